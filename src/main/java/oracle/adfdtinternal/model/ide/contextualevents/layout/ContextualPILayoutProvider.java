/*
 * Picks an extra inspector layout file from an element's tag name: region tags get the consumer
 * layout, a fixed list of button, input, selection, tree and table tags get the publish layout,
 * and any other tag gets null.
 */
package oracle.adfdtinternal.model.ide.contextualevents.layout;

import java.net.URI;

import oracle.adfdt.view.rich.inspector.InspectorPropertyLayoutProvider;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Element;

public class ContextualPILayoutProvider implements InspectorPropertyLayoutProvider 
{
   
  public URI getAdditionalPropertyLayoutFile(XmlContext context, Element rootElement)
  {
    try
    {
      URI layoutURI = null;
      // The match is on the text after a colon, so any prefix works, such as af:region, while an
      // unprefixed tag like region matches nothing and yields null.
      if(rootElement.getTagName().endsWith(":region"))
      {
          layoutURI = new URI("/oracle/adfdtinternal/model/ide/contextualevents/layout/consumerlayout.xml");
          
      }
      else if(rootElement.getTagName().endsWith(":commandButton") ||
              rootElement.getTagName().endsWith(":inputComboboxListOfValues") ||
              rootElement.getTagName().endsWith(":inputListOfValues") ||
              rootElement.getTagName().endsWith(":inputText") ||
              rootElement.getTagName().endsWith(":selectBooleanCheckbox") ||
              rootElement.getTagName().endsWith(":selectOneListbox") ||
              rootElement.getTagName().endsWith(":selectOneChoice") ||
              rootElement.getTagName().endsWith(":selectOneRadio") ||
              rootElement.getTagName().endsWith(":tree") ||
              rootElement.getTagName().endsWith(":table") ) 
      {
        layoutURI = new URI("/oracle/adfdtinternal/model/ide/contextualevents/layout/publishlayout.xml");
      }
      return layoutURI;
    }
    catch(Exception e)
    {
      // Any exception, such as a null element or tag name, gives the same null as an unmatched
      // tag.
      return null;
    }
  }

}
