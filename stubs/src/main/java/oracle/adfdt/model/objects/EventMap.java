/* Stand-in for the host's binding model, not part of the plug-in: a page definition's eventMap element. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class EventMap extends BaseElementObject {
  private static final String NAMESPACE = "http://xmlns.oracle.com/adfm/contextualEvent";

  /**
   * A detached event map, which PageDefinition.internalAddEventMap puts into a page definition.
   */
  public EventMap() {
    super(newElement());
  }

  EventMap(Element element) {
    super(element);
  }

  private static Element newElement() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElementNS(NAMESPACE, "eventMap");
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Moves this map into the page definition whose root element is given.
   */
  void attachTo(Element root) {
    element = (Element) root.appendChild(root.getOwnerDocument().importNode(element, true));
  }

  void detach() {
    if (element.getParentNode() != null) {
      element.getParentNode().removeChild(element);
    }
  }

  public Object getEvents() {
    ArrayList events = new ArrayList();
    for (Element event : children(element, "event")) {
      events.add(new EventEntry(event));
    }
    return events;
  }

  public boolean hasEventByName(String name) {
    return getEventObjectByName(name) != null;
  }

  public void createEventTypeObject(String name) {
    addChild(element, "event").setAttribute("name", name);
  }

  public EventEntry getEventObjectByName(String name) {
    for (Element event : children(element, "event")) {
      if (event.getAttribute("name").equals(name)) {
        return new EventEntry(event);
      }
    }
    return null;
  }
}
