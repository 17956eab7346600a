/* Stand-in for the host's binding model, not part of the plug-in: an eventBinding, which only publishes events. */
package oracle.adfdt.model.objects;

import java.util.List;

import org.w3c.dom.Element;

public class EventBinding extends ControlBinding implements DTEventProducer {
  EventBinding(Element element) {
    super(element);
  }

  public List getEventDefinitionList() {
    return eventList();
  }

  public void addEventDefinition(String name, String customPayLoad, String raiseCondition, String eventType) {
    addEvent(name, customPayLoad, raiseCondition, eventType);
  }
}
