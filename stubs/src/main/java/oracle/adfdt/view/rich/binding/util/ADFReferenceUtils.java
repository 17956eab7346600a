/* Stand-in for the host IDE, not part of the plug-in: resolves an element's #{bindings.X...} EL to binding X of the page's page definition. */
package oracle.adfdt.view.rich.binding.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

import org.w3c.dom.Element;

public class ADFReferenceUtils {
  private static final Pattern BINDING_EL = Pattern.compile("#\\{bindings\\.(\\w+)");

  /**
   * The binding or executable named by the first attribute whose EL refers to one; null when the
   * element has none.
   */
  public static BindingReference getRankingBindingReference(JDevXmlContext context, Element element) {
    PageDefinition pageDefinition = element == null ? null : PageDefinitionManager.findPageDefinition(context.createContext());
    if (pageDefinition == null) {
      return null;
    }
    List<Object> bindings = new ArrayList<Object>(pageDefinition.getControlDefs());
    bindings.addAll(pageDefinition.getExecutables());
    for (int i = 0; i < element.getAttributes().getLength(); i++) {
      Matcher el = BINDING_EL.matcher(element.getAttributes().item(i).getNodeValue());
      if (el.find()) {
        for (Object binding : bindings) {
          if (el.group(1).equals(((BaseElementObject) binding).getId())) {
            return new BindingReference((BaseElementObject) binding);
          }
        }
      }
    }
    return null;
  }
}
