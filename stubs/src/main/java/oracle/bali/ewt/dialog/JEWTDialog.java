/* Stand-in for the host IDE, not part of the plug-in: a modal dialog with OK and Cancel (and Help). */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JEWTDialog extends JDialog {
  /** Button masks: OK 1, Cancel 2, Help 4. */
  private static final int BUTTON_HELP = 4;

  private final VetoableChangeSupport vetoSupport = new VetoableChangeSupport(this);
  private final JButton okButton = new JButton("OK");
  private final JButton cancelButton = new JButton("Cancel");
  private Component content;
  private boolean accepted;

  private JEWTDialog(Component parent, String title, int buttons) {
    super(parent instanceof Window || parent == null ? (Window) parent : SwingUtilities.getWindowAncestor(parent),
          title, ModalityType.APPLICATION_MODAL);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((buttons & BUTTON_HELP) != 0) {
      buttonBar.add(new JButton("Help"));
    }
    buttonBar.add(okButton);
    buttonBar.add(cancelButton);
    getContentPane().add(buttonBar, BorderLayout.SOUTH);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          vetoSupport.fireVetoableChange(new PropertyChangeEvent(JEWTDialog.this, "closed", Boolean.FALSE, Boolean.TRUE));
        } catch (PropertyVetoException veto) {
          return;
        }
        accepted = true;
        dispose();
      }
    });
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
  }

  public static JEWTDialog createDialog(Component parent, String title, int buttons) {
    return new JEWTDialog(parent, title, buttons);
  }

  public void setOKButtonEnabled(boolean enabled) {
    okButton.setEnabled(enabled);
  }

  public void setContent(Component component) {
    if (content != null) {
      getContentPane().remove(content);
    }
    content = component;
    getContentPane().add(component, BorderLayout.CENTER);
  }

  /**
   * Shows the dialog and waits until it is closed; true when it was closed with OK.
   */
  public boolean runDialog() {
    accepted = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return accepted;
  }

  public void addVetoableChangeListener(VetoableChangeListener listener) {
    vetoSupport.addVetoableChangeListener(listener);
  }
}
