/* Stand-in for the host IDE, not part of the plug-in: asks for the name and type of a new bean property. */
package oracle.jdevimpl.webapp.inspector.propertyeditor;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.MainWindow;

public class PropertyNameNClassPanel {
  /**
   * The entered name and type, or null when the dialog is cancelled.
   */
  public static PropertyNClass createPropertyNClass(String className, Context context, MainWindow parent) {
    JTextField name = new JTextField(20);
    JTextField type = new JTextField("String", 20);
    JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
    panel.add(new JLabel("Name:"));
    panel.add(name);
    panel.add(new JLabel("Type:"));
    panel.add(type);
    JEWTDialog dialog = JEWTDialog.createDialog(parent, "New Property of " + className, 3);
    dialog.setContent(panel);
    return dialog.runDialog() ? new PropertyNClass(name.getText().trim(), type.getText().trim()) : null;
  }

  public static class PropertyNClass {
    private final String name;
    private final String type;

    PropertyNClass(String name, String type) {
      this.name = name;
      this.type = type;
    }

    public String getName() {
      return name;
    }

    public String getType() {
      return type;
    }
  }
}
