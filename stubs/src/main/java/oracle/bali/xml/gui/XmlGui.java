/* Stand-in for the host IDE, not part of the plug-in: an XML editor over a model. */
package oracle.bali.xml.gui;

public class XmlGui {
  private final XmlModel model;

  public XmlGui(XmlModel model) {
    this.model = model;
  }

  public XmlGuiContext getGuiContext() {
    return new XmlGuiContext(model);
  }

  public XmlView getView() {
    return new XmlView(model);
  }
}
