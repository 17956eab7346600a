/* Stand-in for the host's binding model, not part of the plug-in: a parameter of an event map consumer. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class Parameter extends BaseElementObject {
  Parameter(Element element) {
    super(element);
  }

  public String getParameterName() {
    return attribute("name");
  }

  public String getExpression() {
    return attribute("value");
  }
}
