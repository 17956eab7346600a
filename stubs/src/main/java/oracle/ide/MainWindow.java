/* Stand-in for the host IDE, not part of the plug-in: the IDE's main window. */
package oracle.ide;

import javax.swing.JFrame;

public class MainWindow extends JFrame {
  private View lastActiveView;

  public MainWindow(String title) {
    super(title);
  }

  public View getLastActiveView() {
    return lastActiveView;
  }

  public void setLastActiveView(View view) {
    lastActiveView = view;
  }
}
