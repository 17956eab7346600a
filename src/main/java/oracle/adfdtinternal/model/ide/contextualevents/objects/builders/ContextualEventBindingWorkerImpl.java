/*
 * Builds one event binding inside a given page definition by overriding the hooks of
 * ContextualEventBindingWorker. The created binding is kept in a field, so getEventBinding returns
 * it only after a successful configureEventBindingImpl call.
 */
package oracle.adfdtinternal.model.ide.contextualevents.objects.builders;

import oracle.adfdt.model.binding.DefaultNameGenerator;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.EventBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.rich.binding.ctxevent.ContextualEventBindingWorker;
import oracle.bali.xml.share.TransactionToken;

public class ContextualEventBindingWorkerImpl extends ContextualEventBindingWorker
{
   PageDefinition bndContainer = null;
   /**
    * Holds the binding from the latest creation attempt, or null if none ran or it failed.
    */
   ControlBinding eventBinding = null;
    public ContextualEventBindingWorkerImpl(PageDefinition pageDef)
    {
       bndContainer = pageDef;        
    }

    @Override
    protected String getTransactionName()
    {
        return "eventBindingTrans";
    }

    @Override
    protected ControlBinding configureEventBindingImpl(TransactionToken tt)
    {
        try
        {
          eventBinding =
              (ControlBinding) bndContainer.createControlBinding("DCEventBinding",
                                                                    null);


        DefaultNameGenerator nameGen = new DefaultNameGenerator();
        // The id is generated from the container, the new binding and the base name eventBinding,
        // and it is set before the binding is added.
        String bndId =
              nameGen.generateBindingId(bndContainer, eventBinding, "eventBinding");
        eventBinding.setId(bndId);

        // add the binding to the container
        bndContainer.addControlBinding(eventBinding);
            
            return eventBinding;
        }
        catch( Exception e)
        {
            // Any failure returns null and leaves no binding that was created but never added.
            eventBinding = null;
            return null;
        }
    }

    /**
     * This overload leaves the given binding unchanged, because all setup happens in the
     * one-argument form.
     */
    @Override
    protected void configureEventBindingImpl(TransactionToken tt, ControlBinding controlBinding)
    {
    }

    @Override
    public EventBinding getEventBinding()
    {
     // Returns the field as it stands, which is null before any creation or after a failed one.
     return (EventBinding)(Object)eventBinding;
    }
}
