/* Stand-in for the host's binding model, not part of the plug-in: an element under a page definition's executables. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class Executable extends BaseElementObject {
  protected Executable(Element element) {
    super(element);
  }

  public PageDefinition getBindingContainer() {
    return getContainer();
  }
}
