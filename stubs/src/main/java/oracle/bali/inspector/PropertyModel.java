/* Stand-in for the host IDE, not part of the plug-in: the Property Inspector's rows, one per inspected element. */
package oracle.bali.inspector;

import java.util.List;

import oracle.bali.xml.gui.XmlModel;

import org.w3c.dom.Element;

public class PropertyModel {
  private final XmlModel model;
  private final List<Element> elements;

  public PropertyModel(XmlModel model, List<Element> elements) {
    this.model = model;
    this.elements = elements;
  }

  public void startRead() {
    model.acquireReadLock();
  }

  public void stopRead() {
    model.releaseReadLock();
  }

  public int getRowCount() {
    return elements.size();
  }

  public Element getElement(int row) {
    return elements.get(row);
  }
}
