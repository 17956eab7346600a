/* Stand-in for the host's binding model, not part of the plug-in: its log. */
package oracle.adfdt.model.log;

public class LogUtil {
  private static final Logger logger = new Logger();

  public static Logger getLogger() {
    return logger;
  }
}
