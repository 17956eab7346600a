/* Stand-in for the host IDE, not part of the plug-in: names the edit a worker runs in. */
package oracle.bali.xml.share;

public class TransactionToken {
  public TransactionToken(String name) {
  }
}
