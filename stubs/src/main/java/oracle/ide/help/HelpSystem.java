/* Stand-in for the host IDE, not part of the plug-in: records a help topic on a component. */
package oracle.ide.help;

import javax.swing.JComponent;

public class HelpSystem {
  private static final HelpSystem helpSystem = new HelpSystem();

  public static HelpSystem getHelpSystem() {
    return helpSystem;
  }

  public void registerTopic(JComponent component, String topicId) {
    component.putClientProperty("helpTopic", topicId);
  }
}
