/* Stand-in for the host's binding model, not part of the plug-in: a methodAction binding. */
package oracle.adfdt.model.objects;

import oracle.binding.meta.OperationDefinition;

import org.w3c.dom.Element;

public class CtrlMethodAction extends CtrlAction {
  CtrlMethodAction(Element element) {
    super(element);
  }

  public void setIterBindingName(String name) {
    setAttribute("IterBinding", name);
  }

  public void initializeFromOperationDefinition(DataControl dataControl, OperationDefinition operation) {
    setAttribute("DataControl", dataControl.getId());
    setAttribute("MethodName", operation.getName());
  }
}
