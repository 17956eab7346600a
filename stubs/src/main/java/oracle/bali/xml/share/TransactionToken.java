/* Stand-in for the host IDE, not part of the plug-in: names the edit a worker runs in. */
package oracle.bali.xml.share;

public class TransactionToken {
  private final String name;

  public TransactionToken(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
