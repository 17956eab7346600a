/* Stand-in for the host IDE, not part of the plug-in: the element behind a Property Inspector row. */
package oracle.bali.xml.gui.base.inspector;

import oracle.bali.inspector.PropertyModel;

import org.w3c.dom.Node;

public class PropertyModelUtils {
  public static Node getAncestorNode(PropertyModel model, int row) {
    return model.getElement(row);
  }
}
