/* Stand-in for the host's binding model, not part of the plug-in: a list binding. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class CtrlList extends CtrlValue {
  CtrlList(Element element) {
    super(element);
  }

  /**
   * 1 for a navigation list, 0 otherwise.
   */
  public int getListOperMode() {
    return "navigation".equals(attribute("ListOperMode")) ? 1 : 0;
  }

  public String getListIteratorBindingName() {
    return attribute("ListIter");
  }
}
