/* Stand-in for the host IDE, not part of the plug-in: the name of a source edit. */
package oracle.jdeveloper.java;

public class TransactionDescriptor {
  public TransactionDescriptor(String name) {
  }
}
