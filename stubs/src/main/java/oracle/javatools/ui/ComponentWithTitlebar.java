/* Stand-in for the host IDE, not part of the plug-in: a title label and a control bar above a component. */
package oracle.javatools.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ComponentWithTitlebar extends JComponent {
  private final JPanel titlebar = new JPanel(new BorderLayout());
  private final JLabel label;
  private ControlBar controlBar;

  public ComponentWithTitlebar(JComponent component, JLabel label, ControlBar controlBar) {
    this.label = label;
    setLayout(new BorderLayout());
    titlebar.setOpaque(false);
    if (label != null) {
      titlebar.add(label, BorderLayout.WEST);
    }
    setControlBar(controlBar);
    add(titlebar, BorderLayout.NORTH);
    add(component, BorderLayout.CENTER);
  }

  public JLabel getLabel() {
    return label;
  }

  public ControlBar getControlBar() {
    return controlBar;
  }

  public void setControlBar(ControlBar bar) {
    if (controlBar != null) {
      titlebar.remove(controlBar);
    }
    controlBar = bar;
    if (bar != null) {
      titlebar.add(bar, BorderLayout.EAST);
    }
    titlebar.revalidate();
    titlebar.repaint();
  }
}
