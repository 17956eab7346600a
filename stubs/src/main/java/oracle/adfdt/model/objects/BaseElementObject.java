/* Stand-in for the host's binding model, not part of the plug-in: a thin wrapper over one element of a file's DOM. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BaseElementObject {
  protected Element element;

  protected BaseElementObject(Element element) {
    this.element = element;
  }

  public String getId() {
    return attribute("id");
  }

  protected String attribute(String name) {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  /**
   * Sets the attribute, or leaves it out when the value is null or empty.
   */
  protected void setAttribute(String name, String value) {
    if (value == null || value.length() == 0) {
      element.removeAttribute(name);
    } else {
      element.setAttribute(name, value);
    }
  }

  /**
   * The child elements with the given local name, or all of them for a null name.
   */
  protected static List<Element> children(Element parent, String name) {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
        list.add((Element) n);
      }
    }
    return list;
  }

  protected static Element child(Element parent, String name) {
    List<Element> list = children(parent, name);
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * Appends a new element in the parent's namespace.
   */
  protected static Element addChild(Element parent, String name) {
    String prefix = parent.getPrefix();
    return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(),
                                                                                  prefix == null ? name : prefix + ":" + name));
  }

  protected static Element childOrNew(Element parent, String name) {
    Element child = child(parent, name);
    return child != null ? child : addChild(parent, name);
  }

  /**
   * The page definition whose file holds this element.
   */
  protected PageDefinition getContainer() {
    return new PageDefinition(element.getOwnerDocument().getDocumentElement());
  }

  /**
   * The event definitions under this element's events child.
   */
  ArrayList eventList() {
    ArrayList list = new ArrayList();
    for (Element event : children(child(element, "events"), "event")) {
      list.add(new EventDefinition(event));
    }
    return list;
  }

  void addEvent(String name, String customPayLoad, String raiseCondition, String eventType) {
    EventDefinition event = new EventDefinition(addChild(childOrNew(element, "events"), "event"));
    event.setAttribute("name", name);
    event.setAttribute("customPayLoad", customPayLoad);
    event.setAttribute("raiseCondition", raiseCondition);
    event.setAttribute("eventType", eventType);
  }

  /**
   * The wrapper for a binding or executable element, chosen by its tag.
   */
  static BaseElementObject wrap(Element e) {
    String tag = e.getLocalName();
    if (tag.equals("attributeValues")) {
      return new CtrlAttrs(e);
    } else if (tag.equals("list")) {
      return new CtrlList(e);
    } else if (tag.equals("action")) {
      return new CtrlAction(e);
    } else if (tag.equals("methodAction")) {
      return new CtrlMethodAction(e);
    } else if (tag.equals("tree") || tag.equals("table")) {
      return new CtrlHier(e);
    } else if (tag.equals("eventBinding")) {
      return new EventBinding(e);
    } else if (tag.equals("taskFlow")) {
      return new DTTaskFlowBinding(e);
    } else if (tag.equals("page")) {
      return new PageDefinitionUsage(e);
    } else if (tag.equals("searchRegion")) {
      return new SearchRegion(e);
    } else if (tag.endsWith("terator")) {
      return new IteratorBinding(e);
    }
    return "executables".equals(e.getParentNode().getLocalName()) ? new Executable(e) : new ControlBinding(e);
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && ((BaseElementObject) o).element == element;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(element);
  }

  @Override
  public String toString() {
    return getId();
  }
}
