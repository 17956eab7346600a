/* Stand-in for the host's binding model, not part of the plug-in: an attributeValues binding. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class CtrlAttrs extends CtrlValue {
  CtrlAttrs(Element element) {
    super(element);
  }
}
