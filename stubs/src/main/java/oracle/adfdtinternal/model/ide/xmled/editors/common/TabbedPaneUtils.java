/* Stand-in for the host IDE, not part of the plug-in: a tab's panel is kept as it is. */
package oracle.adfdtinternal.model.ide.xmled.editors.common;

import java.awt.Component;

import javax.swing.JPanel;

public class TabbedPaneUtils {
  public static Component wrapTabPane(JPanel panel) {
    return panel;
  }
}
