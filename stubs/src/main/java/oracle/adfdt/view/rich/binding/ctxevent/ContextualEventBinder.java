/* Stand-in for the host IDE, not part of the plug-in: runs a worker and points the element's listener at the event binding it made. */
package oracle.adfdt.view.rich.binding.ctxevent;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.bali.xml.share.TransactionToken;

import org.w3c.dom.Element;

public class ContextualEventBinder {
  private final Element element;

  ContextualEventBinder(Element element) {
    this.element = element;
  }

  /**
   * A command button gets an actionListener, any other component a valueChangeListener.
   */
  public void bindEvent(ContextualEventBindingWorker worker) {
    TransactionToken token = new TransactionToken(worker.getTransactionName());
    ControlBinding binding = worker.configureEventBindingImpl(token);
    if (binding == null) {
      return;
    }
    worker.configureEventBindingImpl(token, binding);
    if (element.getLocalName().equals("commandButton")) {
      element.setAttribute("actionListener", "#{bindings." + binding.getId() + ".listener.processAction}");
    } else {
      element.setAttribute("valueChangeListener", "#{bindings." + binding.getId() + ".listener.processValueChange}");
    }
  }
}
