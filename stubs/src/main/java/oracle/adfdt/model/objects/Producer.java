/* Stand-in for the host's binding model, not part of the plug-in: a producer of an event map event; its region is its ref. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class Producer extends BaseElementObject {
  Producer(Element element) {
    super(element);
  }

  public String getRef() {
    return attribute("region");
  }

  public Object getConsumers() {
    ArrayList consumers = new ArrayList();
    for (Element consumer : children(element, "consumer")) {
      consumers.add(new Consumer(consumer));
    }
    return consumers;
  }

  public boolean hasConsumerByRegionAndHandlerName(String region, String handler) {
    return getConsumerObjectByRegionAndHandlerName(region, handler) != null;
  }

  public void createConsumerTypeObject(String region, String handler, String handleCondition) {
    Consumer consumer = new Consumer(addChild(element, "consumer"));
    consumer.setAttribute("region", region);
    consumer.setAttribute("handler", handler);
    consumer.setAttribute("handleCondition", handleCondition);
  }

  /**
   * A null or empty region matches a consumer without one.
   */
  public Consumer getConsumerObjectByRegionAndHandlerName(String region, String handler) {
    for (Element e : children(element, "consumer")) {
      Consumer consumer = new Consumer(e);
      boolean sameRegion = region == null || region.length() == 0 ? consumer.getRef() == null
                                                                  : region.equals(consumer.getRef());
      if (sameRegion && e.getAttribute("handler").equals(handler)) {
        return consumer;
      }
    }
    return null;
  }
}
