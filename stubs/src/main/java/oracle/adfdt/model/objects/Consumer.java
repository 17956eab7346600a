/* Stand-in for the host's binding model, not part of the plug-in: a consumer of an event map producer. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class Consumer extends BaseElementObject {
  Consumer(Element element) {
    super(element);
  }

  public String getRef() {
    return attribute("region");
  }

  public String getHandler() {
    return attribute("handler");
  }

  public String getHandleCondition() {
    return attribute("handleCondition");
  }

  public Object getParameters() {
    ArrayList parameters = new ArrayList();
    for (Element parameter : children(child(element, "parameters"), "parameter")) {
      parameters.add(new Parameter(parameter));
    }
    return parameters;
  }

  public void clearParameters() {
    Element parameters = child(element, "parameters");
    if (parameters != null) {
      element.removeChild(parameters);
    }
  }

  public void addParameter(String name, String value) {
    Element parameter = addChild(childOrNew(element, "parameters"), "parameter");
    parameter.setAttribute("name", name);
    parameter.setAttribute("value", value);
  }
}
