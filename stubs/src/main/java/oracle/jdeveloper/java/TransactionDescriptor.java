/* Stand-in for the host IDE, not part of the plug-in: the name of a source edit. */
package oracle.jdeveloper.java;

public class TransactionDescriptor {
  private final String name;

  public TransactionDescriptor(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
