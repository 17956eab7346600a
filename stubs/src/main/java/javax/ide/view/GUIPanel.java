/* Stand-in for the host IDE, not part of the plug-in: a component and the part of it that takes focus. */
package javax.ide.view;

import javax.swing.JComponent;

public class GUIPanel {
  private final JComponent component;

  public GUIPanel(JComponent component, JComponent focusComponent) {
    this.component = component;
  }

  public JComponent getComponent() {
    return component;
  }
}
