/* Stand-in for the host IDE, not part of the plug-in: a text field with a button that picks a text of the resource bundle. */
package oracle.jbo.dt.ui.main.misc;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import oracle.adfdt.model.objects.ResourceOwner;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public class ResourcePickerComponent extends JPanel {
  private final JTextField textField = new JTextField();
  private final JButton button = new JButton("...");
  private ResourceOwner owner;

  public ResourcePickerComponent() {
    super(new BorderLayout());
    // One row at the top, however tall the space it is given.
    JPanel row = new JPanel(new BorderLayout());
    row.add(textField, BorderLayout.CENTER);
    row.add(button, BorderLayout.EAST);
    add(row, BorderLayout.NORTH);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        pick();
      }
    });
  }

  /**
   * Lists the bundle's texts; the chosen one goes into the field.
   */
  private void pick() {
    if (owner == null) {
      return;
    }
    Map<String, String> entries = owner.getResourceBundleWrapper(false).getEntries();
    JList list = new JList(entries.values().toArray());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Select Text Resource", 3);
    dialog.setContent(new JScrollPane(list));
    if (dialog.runDialog() && list.getSelectedValue() != null) {
      textField.setText((String) list.getSelectedValue());
    }
  }

  public JButton getButton() {
    return button;
  }

  public String getText() {
    return textField.getText();
  }

  public void useResourceOwner(ResourceOwner owner) {
    this.owner = owner;
  }
}
