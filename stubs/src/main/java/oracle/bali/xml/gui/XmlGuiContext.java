/* Stand-in for the host IDE, not part of the plug-in: reaches the model behind an XML editor. */
package oracle.bali.xml.gui;

public class XmlGuiContext {
  private final XmlModel model;

  XmlGuiContext(XmlModel model) {
    this.model = model;
  }

  public XmlModel getModel() {
    return model;
  }
}
