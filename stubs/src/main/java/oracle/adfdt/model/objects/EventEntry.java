/* Stand-in for the host's binding model, not part of the plug-in: an event of the event map. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class EventEntry extends BaseElementObject {
  EventEntry(Element element) {
    super(element);
  }

  public String getEventName() {
    return attribute("name");
  }

  public Object getProducers() {
    ArrayList producers = new ArrayList();
    for (Element producer : children(element, "producer")) {
      producers.add(new Producer(producer));
    }
    return producers;
  }

  public boolean hasProducerByRefName(String ref) {
    return getProducerObjectByRefName(ref) != null;
  }

  public void createProducerTypeObject(String ref) {
    new Producer(addChild(element, "producer")).setAttribute("region", ref);
  }

  public Producer getProducerObjectByRefName(String ref) {
    for (Element producer : children(element, "producer")) {
      if (producer.getAttribute("region").equals(ref)) {
        return new Producer(producer);
      }
    }
    return null;
  }
}
