/* Stand-in for the host's binding model, not part of the plug-in: a dc element of DataBindings.cpx. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class DataControl extends BaseElementObject {
  DataControl(Element element) {
    super(element);
  }
}
