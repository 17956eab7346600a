/* Stand-in for the host IDE, not part of the plug-in: the binding an element's EL points at. */
package oracle.adfdt.view.rich.binding.util;

import oracle.adfdt.model.objects.BaseElementObject;

public class BindingReference {
  private final BaseElementObject binding;

  BindingReference(BaseElementObject binding) {
    this.binding = binding;
  }

  public BaseElementObject getBinding() {
    return binding;
  }
}
