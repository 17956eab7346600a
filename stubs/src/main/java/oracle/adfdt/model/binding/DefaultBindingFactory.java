/* Stand-in for the host's binding model, not part of the plug-in: the binding kinds. */
package oracle.adfdt.model.binding;

public class DefaultBindingFactory {
  public static final BindingInfo METHOD_ACTION = new BindingInfo("http://xmlns.oracle.com/adfm/uimodel", "methodAction");
}
