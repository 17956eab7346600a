/*
 * Checks that the extension manifest names the contextual events addin, that exactly one layout
 * provider is registered, and that its layouts build the right inspector panels. panelFor runs on
 * the event thread. It finds the element by id in the page of the current editor, asks the
 * provider for a layout file, reads the customComponent class named in that file, instantiates it
 * by reflection and initializes it with a property model of just that element. byId and parse
 * locate elements and load classpath XML with namespaces on.
 */
package oracle.adfdtinternal.model.ide.addins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.view.rich.inspector.InspectorPropertyLayoutProvider;
import oracle.adfdt.view.rich.inspector.InspectorPropertyLayoutProviderRegistry;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture;
import oracle.adfdtinternal.model.ide.contextualevents.layout.ContextualPILayoutProvider;
import oracle.adfdtinternal.model.ide.contextualevents.panels.EventConsumerPanel;
import oracle.adfdtinternal.model.ide.contextualevents.panels.EventPublishPanel;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.editor.EditorManager;
import oracle.ide.inspector.layout.CustomGUIComponent;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContextualEventsUIAddinTest {
  /**
   * The stand-in IDE initializes the addin that the manifest names; the provider it registers
   * gives layouts on the classpath whose component builds the panel for the element.
   */
  @Test
  public void manifestAddinRegistersProviderWhoseLayoutsBuildPanels() throws Exception {
    // Building the fixture opens the IDE window on a project copy, and panelFor later reads its
    // page through the current editor, so the fixture must exist first.
    final IdeFixture ide = new IdeFixture();
    Document manifest = parse("/META-INF/extension.xml");
    // The wildcard namespace matches the addin element whatever namespace the manifest declares;
    // only the first match is compared.
    assertEquals(ContextualEventsUIAddin.class.getName(),
                 manifest.getElementsByTagNameNS("*", "addin").item(0).getTextContent().trim());
    List<InspectorPropertyLayoutProvider> providers = InspectorPropertyLayoutProviderRegistry.getProviders();
    // Exactly one provider is expected, so a duplicate registration fails here.
    assertEquals(1, providers.size());
    assertTrue(providers.get(0) instanceof ContextualPILayoutProvider);

    // r1 must get the consumer panel; cb1's panel must show its existing event, ordersSaved, in
    // the first cell of its table.
    assertTrue(panelFor(providers.get(0), "r1") instanceof EventConsumerPanel);
    JComponent publish = panelFor(providers.get(0), "cb1");
    JTable events = IdeFixture.find(publish, JTable.class, null);
    assertEquals("ordersSaved", events.getValueAt(0, 0).toString());

    // as the user sees it: the inspector shows these panels, and nothing for other elements
    assertEquals(1, IdeFixture.findAll(ide.selectElement("r1"), EventConsumerPanel.class).size());
    assertEquals(1, IdeFixture.findAll(ide.selectElement("cb1"), EventPublishPanel.class).size());
    // ot1 gets no layout, so the inspector container has no children at all.
    assertEquals(0, ide.selectElement("ot1").getComponentCount());
    ide.close();
  }

  private static JComponent panelFor(final InspectorPropertyLayoutProvider provider, final String id) throws Exception {
    return IdeFixture.onEdt(new Callable<JComponent>() {
      public JComponent call() throws Exception {
        // The page comes from whatever editor is current, so this depends on the fixture having
        // opened the page editor.
        XMLSourceNode page = (XMLSourceNode) EditorManager.getEditorManager().getCurrentEditor().getContext().getNode();
        Element element = byId(page.getXmlModel().getDocument(), id);
        // The first argument is null and the choice rests on the element alone; only ids that have
        // a layout are passed here.
        URI layout = provider.getAdditionalPropertyLayoutFile(null, element);
        // The URI's path is read back as a classpath resource, for example the layout package path
        // ending in consumerlayout.xml.
        Element custom = (Element) parse(layout.getPath()).getElementsByTagNameNS("*", "customComponent").item(0);
        // The class named in the layout needs a public no-argument constructor and must implement
        // CustomGUIComponent.
        CustomGUIComponent component = (CustomGUIComponent) Class.forName(custom.getAttribute("class")).newInstance();
        // onInitialize runs before getGUIPanel, with a model holding only this one element.
        component.onInitialize(new PropertyModel(page.getXmlModel(), Collections.singletonList(element)));
        return component.getGUIPanel().getComponent();
      }
    });
  }

  private static Element byId(Document document, String id) {
    // Scans every element in document order and returns the first whose id matches; elements
    // without an id give an empty attribute, which never equals a real id. A missing id fails the
    // test with the id as the message.
    NodeList all = document.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) {
      if (id.equals(((Element) all.item(i)).getAttribute("id"))) {
        return (Element) all.item(i);
      }
    }
    throw new AssertionError(id);
  }

  private static Document parse(String resource) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is what the getElementsByTagNameNS lookups with the * namespace rely on.
    factory.setNamespaceAware(true);
    // The leading slash resolves the path from the classpath root; a missing resource yields a
    // null stream, and parse then throws.
    return factory.newDocumentBuilder().parse(ContextualEventsUIAddinTest.class.getResourceAsStream(resource));
  }
}
