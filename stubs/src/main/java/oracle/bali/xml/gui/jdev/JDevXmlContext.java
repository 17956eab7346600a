/* Stand-in for the host IDE, not part of the plug-in: the XML file of a context's node. */
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;

public class JDevXmlContext extends XmlContext {
  public JDevXmlContext(XMLSourceNode node) {
    super(node);
  }

  public static JDevXmlContext getXmlContext(Context context) {
    return new JDevXmlContext((XMLSourceNode) context.getNode());
  }

  public Context createContext() {
    return new Context(getNode());
  }
}
