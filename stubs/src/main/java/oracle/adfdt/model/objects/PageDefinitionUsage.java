/* Stand-in for the host's binding model, not part of the plug-in: a page element naming a page definition by its path. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class PageDefinitionUsage extends Executable {
  PageDefinitionUsage(Element element) {
    super(element);
  }

  public String getPath() {
    return attribute("path");
  }
}
