/*
 * Adds contextual event forms to the property inspector by registering a
 * ContextualPILayoutProvider with the inspector layout registry when the IDE initializes this
 * add-in.
 */
package oracle.adfdtinternal.model.ide.addins;

import oracle.adfdt.view.rich.inspector.InspectorPropertyLayoutProviderRegistry;
import oracle.adfdtinternal.model.ide.contextualevents.layout.ContextualPILayoutProvider;
import oracle.ide.Addin;

public final class ContextualEventsUIAddin implements Addin
{
  
  public void initialize() 
  {
   // initialize contextual eventing display property layout provider     
   InspectorPropertyLayoutProviderRegistry.registerExtraPropertyFormLayoutProvider(
                                           new ContextualPILayoutProvider());             
  }

}
