/* Stand-in for the host IDE, not part of the plug-in: one subscription of an event map, as the editors hold it. */
package oracle.adfdtinternal.model.ide.objects.bindpanels;

import java.util.HashMap;

public class EventEntryStore {
  private String eventStoreName;
  private String eventName;
  private String producerRefName;
  private String consumerRefName;
  private String handleCondition;
  private HashMap paramMap;

  public String getEventStoreName() {
    return eventStoreName;
  }

  public void setEventStoreName(String eventStoreName) {
    this.eventStoreName = eventStoreName;
  }

  public String getEventName() {
    return eventName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public String getProducerRefName() {
    return producerRefName;
  }

  public void setProducerRefName(String producerRefName) {
    this.producerRefName = producerRefName;
  }

  public String getConsumerRefName() {
    return consumerRefName;
  }

  public void setConsumerRefName(String consumerRefName) {
    this.consumerRefName = consumerRefName;
  }

  public String getHandleCondition() {
    return handleCondition;
  }

  public void setHandleCondition(String handleCondition) {
    this.handleCondition = handleCondition;
  }

  public HashMap getParamMap() {
    return paramMap;
  }

  public void setParamMap(HashMap paramMap) {
    this.paramMap = paramMap;
  }
}
