/* Stand-in for the host IDE, not part of the plug-in: a plug-in's entry point. */
package oracle.ide;

public interface Addin {
  void initialize();
}
