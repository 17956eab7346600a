/* Stand-in for the host's binding model, not part of the plug-in: a value binding, which publishes value change events. */
package oracle.adfdt.model.objects;

import java.util.List;

import org.w3c.dom.Element;

public class CtrlValue extends ControlBinding implements DTEventProducer {
  CtrlValue(Element element) {
    super(element);
  }

  public List getEventDefinitionList() {
    return eventList();
  }

  public void addEventDefinition(String name, String customPayLoad, String raiseCondition, String eventType) {
    addEvent(name, customPayLoad, raiseCondition, eventType);
  }
}
