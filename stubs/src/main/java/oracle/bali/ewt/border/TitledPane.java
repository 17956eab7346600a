/* Stand-in for the host IDE, not part of the plug-in: a title component above a content component. */
package oracle.bali.ewt.border;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class TitledPane extends JPanel {
  public TitledPane(JPanel title, JPanel content) {
    super(new BorderLayout());
    add(title, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
  }
}
