/* Stand-in for the host IDE, not part of the plug-in: a label that wraps its text. */
package oracle.ide.controls;

import javax.swing.JTextArea;

public class JMultiLineLabel extends JTextArea {
  public JMultiLineLabel() {
    setEditable(false);
    setFocusable(false);
    setOpaque(false);
    setLineWrap(true);
    setWrapStyleWord(true);
  }
}
