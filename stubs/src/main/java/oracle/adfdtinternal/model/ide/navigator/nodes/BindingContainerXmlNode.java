/* Stand-in for the host IDE, not part of the plug-in: the node of a page definition file. */
package oracle.adfdtinternal.model.ide.navigator.nodes;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class BindingContainerXmlNode extends XMLSourceNode {
  public BindingContainerXmlNode(URL url) {
    super(url);
  }
}
