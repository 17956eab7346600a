/* Stand-in for the host's binding model, not part of the plug-in: the root of a DataBindings.cpx file. */
package oracle.adfdt.model.objects;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;

public class Application extends BaseElementObject {
  public Application(Element element) {
    super(element);
  }

  public String getClientType() {
    return attribute("ClientType");
  }

  /**
   * The page definition usages by id.
   */
  public HashMap getPageDefinitionUsages() {
    HashMap usages = new LinkedHashMap();
    for (Element page : children(child(element, "pageDefinitionUsages"), "page")) {
      usages.put(page.getAttribute("id"), new PageDefinitionUsage(page));
    }
    return usages;
  }

  public PageDefinitionUsage findPageDefinitionUsage(String id) {
    return (PageDefinitionUsage) getPageDefinitionUsages().get(id);
  }

  public DataControl findDataControl(String id) {
    for (Element dc : children(child(element, "dataControlUsages"), "dc")) {
      if (dc.getAttribute("id").equals(id)) {
        return new DataControl(dc);
      }
    }
    return null;
  }
}
