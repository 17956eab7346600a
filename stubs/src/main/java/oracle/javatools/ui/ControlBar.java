/* Stand-in for the host IDE, not part of the plug-in: a row of small buttons. */
package oracle.javatools.ui;

import java.awt.FlowLayout;

import javax.swing.JComponent;

public class ControlBar extends JComponent {
  public ControlBar() {
    setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
  }
}
