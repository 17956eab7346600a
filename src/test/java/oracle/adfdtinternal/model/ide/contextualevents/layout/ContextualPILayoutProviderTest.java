/*
 * Checks which layout file the provider returns for each rich faces tag. A region maps to the
 * consumer layout, ten publishing components map to the publish layout, and anything else, or a
 * null element, maps to null. layoutOf builds a bare namespaced element in an empty document, so
 * only the tag and the namespace drive the choice.
 */
package oracle.adfdtinternal.model.ide.contextualevents.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ContextualPILayoutProviderTest {
  private static final String RICH = "http://xmlns.oracle.com/adf/faces/rich";
  private static final String LAYOUTS = "/oracle/adfdtinternal/model/ide/contextualevents/layout/";

  private static String layoutOf(String tag) throws Exception {
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    // A prefixed qualified name such as af:region gives the element the local name region in the
    // rich namespace.
    Element element = document.createElementNS(RICH, tag);
    Object layout = new ContextualPILayoutProvider().getAdditionalPropertyLayoutFile(null, element);
    return layout == null ? null : layout.toString();
  }

  @Test
  public void regionGetsConsumerLayoutPublishersThePublishLayoutOthersNone() throws Exception {
    assertEquals(LAYOUTS + "consumerlayout.xml", layoutOf("af:region"));
    for (String tag : new String[] { "commandButton", "inputComboboxListOfValues", "inputListOfValues", "inputText",
                                     "selectBooleanCheckbox", "selectOneListbox", "selectOneChoice", "selectOneRadio",
                                     "tree", "table" }) {
      // The tag is passed as the assertion message, so a failure names the component.
      assertEquals(tag, LAYOUTS + "publishlayout.xml", layoutOf("af:" + tag));
    }
    assertNull(layoutOf("af:outputText"));
    assertNull(new ContextualPILayoutProvider().getAdditionalPropertyLayoutFile(null, null));
  }
}
