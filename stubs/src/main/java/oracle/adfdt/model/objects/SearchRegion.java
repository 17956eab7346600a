/* Stand-in for the host's binding model, not part of the plug-in: a searchRegion executable. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class SearchRegion extends PageDefinitionUsage {
  SearchRegion(Element element) {
    super(element);
  }
}
