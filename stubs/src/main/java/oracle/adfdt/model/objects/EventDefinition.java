/* Stand-in for the host's binding model, not part of the plug-in: an event element of a producer or page definition. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class EventDefinition extends BaseElementObject {
  EventDefinition(Element element) {
    super(element);
  }

  public String getEventName() {
    return attribute("name");
  }

  public String getEventType() {
    return attribute("eventType");
  }

  public String getCustomPayLoad() {
    return attribute("customPayLoad");
  }

  public String getRaiseCondition() {
    return attribute("raiseCondition");
  }

  public String getAttribute(String name) {
    return attribute(name);
  }

  public void removeFromParent() {
    if (element.getParentNode() != null) {
      element.getParentNode().removeChild(element);
    }
  }

  @Override
  public String toString() {
    return getEventName();
  }
}
