/* Stand-in for the host IDE, not part of the plug-in: a table cell editor with a text field and an expression builder button. */
package oracle.adfdtinternal.model.ide.objects.bindpanels;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class PayLoadELCellEditor extends JPanel {
  private final JTextField textField = new JTextField();
  private final JButton button = new JButton("...");

  public PayLoadELCellEditor(JTable table, boolean showButton) {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(button, BorderLayout.EAST);
    button.setVisible(showButton);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textField.setText(ELCellEditor.showELPicker(textField.getText()));
      }
    });
  }

  public JTextField getEditorTextField() {
    return textField;
  }

  public void setDisplayFlag(boolean showButton) {
    button.setVisible(showButton);
  }

  public void setExpressionText(String expression) {
    textField.setText(expression);
  }

  /**
   * The stand-in's expression dialog offers no payload hints, so the producer and event are not
   * needed.
   */
  public void setProducerValue(String producer) {
  }

  public void setEventName(String name) {
  }
}
