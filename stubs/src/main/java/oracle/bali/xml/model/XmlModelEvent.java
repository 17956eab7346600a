/* Stand-in for the host IDE, not part of the plug-in: a change of an XML model's DOM. */
package oracle.bali.xml.model;

import oracle.bali.xml.dom.NodeChangeDetails;

public class XmlModelEvent {
  private final NodeChangeDetails details;

  public XmlModelEvent(NodeChangeDetails details) {
    this.details = details;
  }

  public boolean isDomTreeChanged() {
    return true;
  }

  public NodeChangeDetails getNodeChangeDetails() {
    return details;
  }
}
