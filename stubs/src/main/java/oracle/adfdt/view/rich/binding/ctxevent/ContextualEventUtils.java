/* Stand-in for the host IDE, not part of the plug-in: the binder of a page element. */
package oracle.adfdt.view.rich.binding.ctxevent;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

import org.w3c.dom.Element;

public class ContextualEventUtils {
  public static ContextualEventBinder getBinder(JDevXmlContext context, Element element) {
    return element == null ? null : new ContextualEventBinder(element);
  }
}
