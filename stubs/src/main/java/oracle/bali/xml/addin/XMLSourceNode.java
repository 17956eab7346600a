/* Stand-in for the host IDE, not part of the plug-in: an XML file of the project with its model. */
package oracle.bali.xml.addin;

import java.io.IOException;
import java.net.URL;

import oracle.bali.xml.gui.XmlModel;
import oracle.ide.model.Node;

public class XMLSourceNode extends Node {
  private XmlModel model;

  public XMLSourceNode(URL url) {
    super(url);
  }

  public synchronized XmlModel getXmlModel() {
    if (model == null) {
      model = new XmlModel(getURL());
    }
    return model;
  }

  @Override
  public void save() throws IOException {
    if (model != null) {
      model.save();
    }
  }
}
