/* Stand-in for the host's binding model, not part of the plug-in: an element under a page definition's bindings. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class ControlBinding extends BaseElementObject {
  ControlBinding(Element element) {
    super(element);
  }

  public void setId(String id) {
    setAttribute("id", id);
  }

  /**
   * The iterator its IterBinding attribute names in the same page definition.
   */
  public IteratorBinding getIteratorBinding() {
    String id = attribute("IterBinding");
    for (Object e : getContainer().getExecutables()) {
      if (e instanceof IteratorBinding && ((IteratorBinding) e).getId().equals(id)) {
        return (IteratorBinding) e;
      }
    }
    return null;
  }
}
