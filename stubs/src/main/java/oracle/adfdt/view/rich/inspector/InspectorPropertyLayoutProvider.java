/* Stand-in for the host IDE, not part of the plug-in: offers an extra Property Inspector layout for an element. */
package oracle.adfdt.view.rich.inspector;

import java.net.URI;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Element;

public interface InspectorPropertyLayoutProvider {
  URI getAdditionalPropertyLayoutFile(XmlContext context, Element rootElement);
}
