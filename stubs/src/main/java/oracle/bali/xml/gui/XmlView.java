/* Stand-in for the host IDE, not part of the plug-in: the view of an XML editor. */
package oracle.bali.xml.gui;

import oracle.bali.xml.model.event.XmlModelAdapter;

public class XmlView {
  private final XmlModel model;

  XmlView(XmlModel model) {
    this.model = model;
  }

  public void addModelListener(XmlModelAdapter listener) {
    model.addModelListener(listener);
  }
}
