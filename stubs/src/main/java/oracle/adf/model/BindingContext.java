/* Stand-in for the host's runtime, not part of the plug-in: there is no runtime binding context at design time here. */
package oracle.adf.model;

import oracle.adf.model.binding.DCBindingContainer;

public class BindingContext {
  private BindingContext() {
  }

  public DCBindingContainer findBindingContainerByPath(String path) {
    return null;
  }
}
