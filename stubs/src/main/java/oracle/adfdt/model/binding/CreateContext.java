/* Stand-in for the host's binding model, not part of the plug-in: what a new binding is made for. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;

public class CreateContext {
  private final DataControl dataControl;
  private final PageDefinition pageDefinition;
  private final BindingInfo bindingInfo;

  public CreateContext(ModelDesignTimeContext context, DataControl dataControl, PageDefinition pageDefinition,
                       BindingInfo bindingInfo) {
    this.dataControl = dataControl;
    this.pageDefinition = pageDefinition;
    this.bindingInfo = bindingInfo;
  }

  public DataControl getDataControl() {
    return dataControl;
  }

  public NameGenerator getNameGenerator() {
    return new DefaultNameGenerator();
  }

  public ModelContext getModelContext() {
    return new ModelContext();
  }

  public PageDefinition getPageDefinition() {
    return pageDefinition;
  }

  BindingInfo getBindingInfo() {
    return bindingInfo;
  }
}
