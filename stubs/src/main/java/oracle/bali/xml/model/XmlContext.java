/* Stand-in for the host IDE, not part of the plug-in: the XML file an editor works on. */
package oracle.bali.xml.model;

import oracle.bali.xml.addin.XMLSourceNode;

public class XmlContext {
  private final XMLSourceNode node;

  public XmlContext(XMLSourceNode node) {
    this.node = node;
  }

  public XMLSourceNode getNode() {
    return node;
  }
}
