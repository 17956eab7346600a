/* Stand-in for the host IDE, not part of the plug-in: a modal dialog to edit an EL expression. */
package oracle.adfdtinternal.model.ide.objects.bindpanels;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public class ELCellEditor {
  /**
   * The edited expression, or the given one when the dialog is cancelled.
   */
  public static String showELPicker(String expression) {
    JTextArea text = new JTextArea(expression);
    JScrollPane pane = new JScrollPane(text);
    pane.setPreferredSize(new Dimension(400, 150));
    JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Expression Builder", 3);
    dialog.setContent(pane);
    return dialog.runDialog() ? text.getText() : expression;
  }
}
