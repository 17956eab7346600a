/* Stand-in for the host's binding model, not part of the plug-in: where a new binding's editor would open. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.binding.meta.OperationDefinition;

public class ModelContext {
  /**
   * The stand-in has no binding editors; a method action needs nothing beyond its operation.
   */
  public void showObjectEditorIfNecessary(OperationDefinition operation, CtrlMethodAction binding)
    throws BindingCreationCancelledException {
  }
}
