/* Stand-in for the host IDE, not part of the plug-in: a row of small buttons. */
package oracle.javatools.ui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public class ControlBar extends JComponent {
  public ControlBar() {
    setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
  }

  /**
   * A button added here is no larger than its icon and border.
   */
  @Override
  protected void addImpl(Component component, Object constraints, int index) {
    if (component instanceof AbstractButton) {
      ((AbstractButton) component).setMargin(new Insets(0, 0, 0, 0));
    }
    super.addImpl(component, constraints, index);
  }
}
