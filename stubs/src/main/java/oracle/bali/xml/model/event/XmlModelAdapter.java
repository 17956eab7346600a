/* Stand-in for the host IDE, not part of the plug-in: a listener of an XML model. */
package oracle.bali.xml.model.event;

import oracle.bali.xml.model.XmlModelEvent;

public class XmlModelAdapter {
  protected XmlModelAdapter() {
  }

  public void modelChanged(XmlModelEvent event) {
  }
}
