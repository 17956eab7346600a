/* Stand-in for the host's binding model, not part of the plug-in: its log. */
package oracle.adfdt.model.log;

import java.util.logging.Level;

public class Logger {
  private final java.util.logging.Logger log = java.util.logging.Logger.getLogger("oracle.adfdt.model");

  public void severe(String message, Exception e) {
    log.log(Level.SEVERE, message, e);
  }
}
