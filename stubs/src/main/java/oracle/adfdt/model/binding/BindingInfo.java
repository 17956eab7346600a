/* Stand-in for the host's binding model, not part of the plug-in: the element a binding kind is written as. */
package oracle.adfdt.model.binding;

public class BindingInfo {
  private final String tag;

  public BindingInfo(String namespace, String tag) {
    this.tag = tag;
  }

  String getTag() {
    return tag;
  }
}
