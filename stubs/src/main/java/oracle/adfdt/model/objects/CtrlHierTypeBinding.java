/* Stand-in for the host's binding model, not part of the plug-in: a node definition of a tree or table binding. */
package oracle.adfdt.model.objects;

import java.util.List;

import org.w3c.dom.Element;

public class CtrlHierTypeBinding extends BaseElementObject implements DTEventProducer {
  CtrlHierTypeBinding(Element element) {
    super(element);
  }

  public List getEventDefinitionList() {
    return eventList();
  }

  public void addEventDefinition(String name, String customPayLoad, String raiseCondition, String eventType) {
    addEvent(name, customPayLoad, raiseCondition, eventType);
  }

  public String getTypebindingName() {
    return attribute("Name");
  }

  @Override
  public String toString() {
    return getTypebindingName();
  }
}
