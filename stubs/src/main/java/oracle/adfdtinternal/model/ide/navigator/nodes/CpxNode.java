/* Stand-in for the host IDE, not part of the plug-in: the node of a DataBindings.cpx file. */
package oracle.adfdtinternal.model.ide.navigator.nodes;

import java.net.URL;

import oracle.adfdt.model.objects.Application;
import oracle.bali.xml.addin.XMLSourceNode;

import org.w3c.dom.Element;

public class CpxNode extends XMLSourceNode {
  public CpxNode(URL url) {
    super(url);
  }

  public Application getAppDef() {
    Element root = getXmlModel().getDocument().getDocumentElement();
    return root == null ? null : new Application(root);
  }
}
