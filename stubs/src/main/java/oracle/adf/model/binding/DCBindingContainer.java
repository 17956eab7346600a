/* Stand-in for the host's runtime, not part of the plug-in: a runtime binding container. */
package oracle.adf.model.binding;

public class DCBindingContainer {
  private DCBindingContainer() {
  }
}
