/* Stand-in for the host IDE, not part of the plug-in: a text field that reports each search to its listeners. */
package oracle.javatools.ui.search;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JComponent {
  public enum Style { FILTER }

  private final JTextField textField = new JTextField();
  private final JButton clearButton = new JButton("x");
  private final List<SearchListener> listeners = new CopyOnWriteArrayList<SearchListener>();
  private JComponent keyTarget;
  private boolean clearing;

  public SearchField() {
    setLayout(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(clearButton, BorderLayout.EAST);
    textField.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        fire();
      }

      public void removeUpdate(DocumentEvent e) {
        fire();
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
    clearButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        clearing = true;
        textField.setText("");
        clearing = false;
        fire(new SearchEvent("", true));
      }
    });
    // Up, down and Enter go on to the component the field searches.
    textField.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        if (keyTarget != null && (code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN || code == KeyEvent.VK_ENTER)) {
          keyTarget.dispatchEvent(new KeyEvent(keyTarget, e.getID(), e.getWhen(), e.getModifiers(), code, e.getKeyChar()));
        }
      }
    });
  }

  private void fire() {
    if (!clearing) {
      fire(new SearchEvent(textField.getText(), false));
    }
  }

  private void fire(SearchEvent event) {
    for (SearchListener listener : listeners) {
      listener.searchPerformed(event);
    }
  }

  public void setStyle(Style style) {
  }

  public void setPrompt(String prompt) {
    textField.setToolTipText(prompt);
  }

  public void addSearchListener(SearchListener listener) {
    listeners.add(listener);
  }

  public void setKeyEventTargetComponent(JTree target) {
    keyTarget = target;
  }
}
