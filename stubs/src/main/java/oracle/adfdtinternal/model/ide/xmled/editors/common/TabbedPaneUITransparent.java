/* Stand-in for the host IDE, not part of the plug-in: the plain tabbed pane look. */
package oracle.adfdtinternal.model.ide.xmled.editors.common;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class TabbedPaneUITransparent extends BasicTabbedPaneUI {
}
