/* Stand-in for the host's binding model, not part of the plug-in: the design time has no runtime binding context here. */
package oracle.adfdt.model.util;

import oracle.adf.model.BindingContext;

public class PageDefinitionProviderUtil {
  public static BindingContext getBindingContext() {
    return null;
  }
}
