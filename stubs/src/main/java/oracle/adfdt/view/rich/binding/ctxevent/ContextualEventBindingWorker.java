/* Stand-in for the host IDE, not part of the plug-in: creates the event binding that a binder runs it for. */
package oracle.adfdt.view.rich.binding.ctxevent;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.EventBinding;
import oracle.bali.xml.share.TransactionToken;

public abstract class ContextualEventBindingWorker {
  protected ContextualEventBindingWorker() {
  }

  protected abstract String getTransactionName();

  protected abstract ControlBinding configureEventBindingImpl(TransactionToken token);

  protected abstract void configureEventBindingImpl(TransactionToken token, ControlBinding binding);

  public abstract EventBinding getEventBinding();
}
