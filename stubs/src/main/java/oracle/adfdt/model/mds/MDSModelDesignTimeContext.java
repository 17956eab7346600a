/* Stand-in for the host's binding model, not part of the plug-in: a design time context over a runtime binding context. */
package oracle.adfdt.model.mds;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.PageDefinitionService;
import oracle.ide.Ide;

public class MDSModelDesignTimeContext implements ModelDesignTimeContext {
  public MDSModelDesignTimeContext(BindingContext context, DCBindingContainer container, Object a, Object b) {
  }

  public PageDefinitionService getPageDefintionService() {
    return new PageDefinitionService(Ide.getActiveProject());
  }
}
