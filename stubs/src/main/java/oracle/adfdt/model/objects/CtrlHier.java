/* Stand-in for the host's binding model, not part of the plug-in: a tree or table binding, whose node definitions publish its events. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class CtrlHier extends ControlBinding implements DTEventProducer {
  CtrlHier(Element element) {
    super(element);
  }

  public List getTypeBindings() {
    List list = new ArrayList();
    for (Element node : children(element, "nodeDefinition")) {
      list.add(new CtrlHierTypeBinding(node));
    }
    return list;
  }

  public List getEventDefinitionList() {
    List list = new ArrayList();
    for (Object node : getTypeBindings()) {
      list.addAll(((CtrlHierTypeBinding) node).getEventDefinitionList());
    }
    return list;
  }
}
