/*
 * Tests the inspector's publish panel for event producers end to end. Each test opens the IDE on a
 * project copy and selects a page element. dialog() then arms the expectation for the Publish
 * Contextual Event dialog, presses the button and waits. The test then checks the table, and the
 * page definition and bundle as written by File > Save. The private helpers fill dialog fields by
 * label or tab title and query the saved XML with XPath.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.DialogAction;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.Expected;
import oracle.bali.ewt.dialog.JEWTDialog;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class EventPublishPanelTest {
  private static final String PUBLISH = "Publish Contextual Event";
  /**
   * The title of the message dialog shown when a name is refused.
   */
  private static final String DUPLICATE = "Duplicate Event Definition";
  private static final String PAGE_DEF = "view/pageDefs/mainPageDef.xml";

  /** An action-bound button lists its events; Add, Edit and Delete write them as the user set them. */
  @Test
  public void publishAddEditDeleteOnActionBinding() throws Exception {
    IdeFixture ide = new IdeFixture();
    Container inspector = ide.selectElement("cb1");
    JTable table = IdeFixture.find(inspector, JTable.class, null);
    // names() casts each first-column cell to EventDefinition, so this table holds model objects
    // rather than strings.
    assertEquals(Arrays.asList("ordersSaved"), names(table));
    // the same with a row of a plain element before the button's row
    assertEquals(Arrays.asList("ordersSaved"),
                 names(IdeFixture.find(ide.inspectAfterPlainRow(new PublishPanelCustomGUIComponent()), JTable.class, null)));

    dialog(inspector, "Add", new DialogAction() {
      public void run(JEWTDialog d) {
        name(d, "orderNotified");
        payload(d, "#{pageFlowScope.order}");
        // area() switches tabs by title, so these calls do not depend on tab positions.
        area(d, "Raise Condition").setText("#{pageFlowScope.ready}");
        area(d, "Documentation").setText("Raised when notified.");
        IdeFixture.ok(d);
      }
    });
    assertEquals(Arrays.asList("ordersSaved", "orderNotified"), names(table));
    Document pageDef = ide.saved(PAGE_DEF);
    // The XPath finds the event two levels below the binding with id Commit; the name of the
    // element in between is not matched.
    Element added = node(pageDef, "//*[@id='Commit']/*/*[@name='orderNotified']");
    assertEquals("#{pageFlowScope.order}", added.getAttribute("customPayLoad"));
    assertEquals("#{pageFlowScope.ready}", added.getAttribute("raiseCondition"));
    // No type was entered, so Action Event here is the type derived from the Commit binding.
    assertEquals("Action Event", added.getAttribute("eventType"));
    // The event is also declared in the page definition's top-level events element, with the same
    // type.
    assertEquals("Action Event", node(pageDef, "/*/*[local-name()='events']/*[@name='orderNotified']").getAttribute("eventType"));
    // The documentation is saved to the project bundle under the path-derived key, not as an
    // attribute.
    assertEquals("Raised when notified.", bundle(ide).getProperty("view_pageDefs_mainPageDef_orderNotified"));

    // Row 1 is the new event, appended after ordersSaved.
    select(table, 1);
    dialog(inspector, "Edit", new DialogAction() {
      public void run(JEWTDialog d) {
        area(d, "Payload").setText("#{pageFlowScope.edited}");
        area(d, "Documentation").setText("Edited.");
        IdeFixture.ok(d);
      }
    });
    Element edited = node(ide.saved(PAGE_DEF), "//*[@id='Commit']/*/*[@name='orderNotified']");
    assertEquals("#{pageFlowScope.edited}", edited.getAttribute("customPayLoad"));
    // The raise condition, untouched in the edit, keeps its earlier value.
    assertEquals("#{pageFlowScope.ready}", edited.getAttribute("raiseCondition"));
    assertEquals("Edited.", bundle(ide).getProperty("view_pageDefs_mainPageDef_orderNotified"));

    select(table, 0);
    // Delete acts on the selected row 0, ordersSaved, which then disappears from the table and
    // from below Commit in the saved XML.
    IdeFixture.press(IdeFixture.button(inspector, "Delete"));
    assertEquals(Arrays.asList("orderNotified"), names(table));
    assertNull(node(ide.saved(PAGE_DEF), "//*[@id='Commit']/*/*[@name='ordersSaved']"));
    ide.close();
  }

  /**
   * A new name is refused when any binding of the page has it; a selected existing event is
   * copied, and refused only when the producer itself has it already.
   */
  @Test
  public void duplicateNamesAreRefusedAndSelectedEventsCopied() throws Exception {
    IdeFixture ide = new IdeFixture();
    final List<Object> messages = new ArrayList<Object>();
    dialog(ide.selectElement("cb1"), "Add", new DialogAction() {
      public void run(JEWTDialog d) throws Exception {
        name(d, "customerChanged");
        okRefused(d, messages);
        name(d, "orderNotified");
        payload(d, "#{pageFlowScope.order}");
        area(d, "Raise Condition").setText("#{pageFlowScope.ready}");
        IdeFixture.ok(d);
      }
    });
    // The refusal message is captured exactly once, from the JOptionPane that expectMessage
    // closes.
    assertEquals(Arrays.asList("Event 'customerChanged' already exists. Please provide a unique name"), messages);

    Container inspector = ide.selectElement("it1");
    dialog(inspector, "Add", new DialogAction() {
      public void run(JEWTDialog d) throws Exception {
        selectExisting(d, "orderNotified");
        IdeFixture.ok(d);
      }
    });
    Document pageDef = ide.saved(PAGE_DEF);
    // The copy from it1 lands below the binding with id CustomerName in the saved XML.
    Element copied = node(pageDef, "//*[@id='CustomerName']/*/*[@name='orderNotified']");
    assertEquals("#{pageFlowScope.order}", copied.getAttribute("customPayLoad"));
    assertEquals("#{pageFlowScope.ready}", copied.getAttribute("raiseCondition"));
    assertEquals("Action Event", copied.getAttribute("eventType"));
    // The copy adds no second declaration to the page's events element. The XPath count comes back
    // as a Double, hence Double.valueOf(1).
    assertEquals(Double.valueOf(1), XPathFactory.newInstance().newXPath()
      .evaluate("count(/*/*[local-name()='events']/*[@name='orderNotified'])", pageDef, XPathConstants.NUMBER));

    dialog(inspector, "Add", new DialogAction() {
      public void run(JEWTDialog d) throws Exception {
        selectExisting(d, "orderNotified");
        // Copying orderNotified to it1 a second time is refused because it1 has it now; the dialog
        // stays open and is cancelled, and the message list grows to two.
        okRefused(d, messages);
        IdeFixture.cancel(d);
      }
    });
    assertEquals(2, messages.size());
    ide.close();
  }

  /** The type a new event gets follows the kind of binding that publishes it. */
  @Test
  public void eventTypeFollowsBindingKind() throws Exception {
    IdeFixture ide = new IdeFixture();
    // A minimal page definition with one binding of each kind; the navigation lists with and
    // without ListIter show that the iterator decides between currency change and value change.
    String xml = "<pageDefinition xmlns='http://xmlns.oracle.com/adfm/uimodel' id='p' Package='view'><bindings>"
                 + "<action id='action'/><methodAction id='method'/><eventBinding id='event'/><attributeValues id='value'/>"
                 + "<list id='navigation' ListOperMode='navigation' ListIter='it'/><list id='navigationNoIter' ListOperMode='navigation'/>"
                 + "<list id='enumeration' ListIter='it'/><tree id='tree'><nodeDefinition Name='n'/></tree></bindings></pageDefinition>";
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    // The PageDefinition is built straight from the parsed DOM, without a project file.
    final PageDefinition pageDef = new PageDefinition(
      factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
    // AddCreateEventPanel is a Swing panel, so it is created on the event thread; only
    // getEventType is read, and no dialog is shown.
    String types = IdeFixture.onEdt(new Callable<String>() {
      public String call() {
        StringBuilder types = new StringBuilder();
        for (ControlBinding binding : pageDef.getControlDefs()) {
          types.append(binding.getId()).append('=')
               .append(new AddCreateEventPanel((DTEventProducer) binding, pageDef, null).getEventType()).append(';');
        }
        return types.toString();
      }
    });
    assertEquals("action=Action Event;method=Action Event;event=Action Event;value=Value Change Event;"
                 + "navigation=Currency Change Event;navigationNoIter=Value Change Event;enumeration=Value Change Event;"
                 + "tree=Currency Change Event;", types);
    ide.close();
  }

  /** A table's event goes on the node definition chosen in the dialog, and an edit keeps it there. */
  @Test
  public void tableEventGoesOnChosenNode() throws Exception {
    File project = IdeFixture.copy(new File("../stubs/sample"));
    // Adds a second node definition, Lines, to the tree binding; Orders0, the existing one, is
    // checked below to stay free of the event.
    IdeFixture.edit(new File(project, PAGE_DEF), "</tree>", "<nodeDefinition Name=\"Lines\"/></tree>");
    IdeFixture ide = new IdeFixture(project, null);
    Container inspector = ide.selectElement("t1");
    dialog(inspector, "Add", new DialogAction() {
      public void run(JEWTDialog d) {
        JComboBox nodes = (JComboBox) labelled(d, "Node:");
        // Index 1 picks Lines, the node appended above; the combo box items are
        // CtrlHierTypeBinding objects named by getTypebindingName.
        nodes.setSelectedIndex(1);
        assertEquals("Lines", ((CtrlHierTypeBinding) nodes.getSelectedItem()).getTypebindingName());
        name(d, "lineSelected");
        IdeFixture.ok(d);
      }
    });
    JTable table = IdeFixture.find(inspector, JTable.class, null);
    // The table lists the events of every node definition: orderSelected and the new lineSelected.
    assertEquals(Arrays.asList("orderSelected", "lineSelected"), names(table));
    select(table, 1);
    dialog(inspector, "Edit", new DialogAction() {
      public void run(JEWTDialog d) {
        area(d, "Raise Condition").setText("#{true}");
        IdeFixture.ok(d);
      }
    });
    Document pageDef = ide.saved(PAGE_DEF);
    Element event = node(pageDef, "//*[@Name='Lines']/*/*[@name='lineSelected']");
    // A table's new event gets Currency Change Event, as the tree binding does in the type test.
    assertEquals("Currency Change Event", event.getAttribute("eventType"));
    assertEquals("#{true}", event.getAttribute("raiseCondition"));
    // Orders0 is checked too, so an event written to both nodes would fail the test.
    assertNull(node(pageDef, "//*[@Name='Orders0']/*/*[@name='lineSelected']"));
    ide.close();
  }

  /**
   * Buttons with no binding on a page with no page definition: the first Add creates the page
   * definition with an eventBinding, the second an eventBinding1; each button points at its own.
   */
  @Test
  public void unboundButtonsGetEventBindings() throws Exception {
    File project = IdeFixture.copy(new File("../stubs/sample"));
    // The extra page has two unbound buttons and no page definition, and the fixture opens it
    // directly in the editor.
    Files.write(new File(project, "extra.jspx").toPath(),
                ("<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page' xmlns:af='http://xmlns.oracle.com/adf/faces/rich'>"
                 + "<af:commandButton id='b1'/><af:commandButton id='b2'/></jsp:root>").getBytes(StandardCharsets.UTF_8));
    IdeFixture ide = new IdeFixture(project, "/extra.jspx");
    // Runs twice, first for b1 and then for b2, so the second Add meets the page definition that
    // the first one created.
    for (final String event : new String[] { "first", "second" }) {
      Container inspector = ide.selectElement(event.equals("first") ? "b1" : "b2");
      dialog(inspector, "Add", new DialogAction() {
        public void run(JEWTDialog d) {
          name(d, event);
          ((JTextField) labelled(d, "Type:")).setText("Action Event");
          IdeFixture.ok(d);
        }
      });
      JTable table = IdeFixture.find(inspector, JTable.class, null);
      assertEquals(Arrays.asList(event), names(table));
      select(table, 0);
      // Edit is enabled with the new row selected, so the button is now tied to a binding that
      // holds its event.
      assertTrue(IdeFixture.button(inspector, "Edit").isEnabled());
    }
    // The page definition is saved as view/pageDefs/extraPageDef.xml, named after the page.
    Document pageDef = ide.saved("view/pageDefs/extraPageDef.xml");
    assertNotNull(node(pageDef, "//*[local-name()='eventBinding'][@id='eventBinding']/*/*[@name='first']"));
    assertNotNull(node(pageDef, "//*[local-name()='eventBinding'][@id='eventBinding1']/*/*[@name='second']"));
    Document page = ide.saved("extra.jspx");
    // The trailing dot after the binding id keeps eventBinding from matching eventBinding1; the
    // method part after it is left open.
    assertTrue(node(page, "//*[@id='b1']").getAttribute("actionListener").startsWith("#{bindings.eventBinding."));
    assertTrue(node(page, "//*[@id='b2']").getAttribute("actionListener").startsWith("#{bindings.eventBinding1."));
    ide.close();
  }

  private static void dialog(Container inspector, String button, DialogAction action) throws Exception {
    // Arms the expectation before the press, because press waits until the modal dialog is closed;
    // check() then rethrows any failure of the action.
    Expected expected = IdeFixture.expect(PUBLISH, action);
    IdeFixture.press(IdeFixture.button(inspector, button));
    expected.check();
  }

  /** Presses OK, closes the duplicate-event message it brings, and checks that the dialog stays. */
  private static void okRefused(JEWTDialog d, List<Object> messages) throws Exception {
    // The message expectation must start before OK, whose press shows the modal message from
    // inside the dialog's handler.
    Expected message = IdeFixture.expectMessage(DUPLICATE, messages);
    IdeFixture.ok(d);
    message.check();
    // A refused OK leaves the publish dialog showing.
    assertTrue(d.isShowing());
  }

  private static void selectExisting(JEWTDialog d, final String event) throws Exception {
    IdeFixture.button(d, "Select Existing Event").doClick(0);
    // Only the launch button below opens a modal chooser, so the expectation can be armed after
    // the Select Existing Event click.
    Expected chooser = IdeFixture.expect("Select Contextual Event", new DialogAction() {
      public void run(JEWTDialog s) {
        JTree tree = IdeFixture.find(s, JTree.class, null);
        // getRowCount counts only visible rows, so the event's node must already be shown; the
        // last match wins.
        for (int i = 0; i < tree.getRowCount(); i++) {
          Object o = ((DefaultMutableTreeNode) tree.getPathForRow(i).getLastPathComponent()).getUserObject();
          if (o instanceof EventDefinition && event.equals(((EventDefinition) o).getEventName())) {
            tree.setSelectionRow(i);
          }
        }
        IdeFixture.ok(s);
      }
    });
    // This label is matched in full, key hint included, against the button's text, tooltip or
    // action description.
    IdeFixture.button(d, "Launch Event Selection Dialog [ Press <Alt+E> to launch ].").doClick(0);
    chooser.check();
  }

  private static void name(Container d, String name) {
    ((JTextField) labelled(d, "Name:")).setText(name);
  }

  /** Passes a custom payload given as an Other Expression. */
  private static void payload(Container d, String expression) {
    // Selects the custom value option, then the Other Expression choice, then writes the
    // expression on the Payload tab; the saved customPayLoad is that text.
    IdeFixture.button(d, "Pass Custom Value from:").doClick(0);
    IdeFixture.find(d, JComboBox.class, null).setSelectedItem("Other Expression");
    area(d, "Payload").setText(expression);
  }

  private static JComponent labelled(Container root, String label) {
    for (JLabel l : IdeFixture.findAll(root, JLabel.class)) {
      if (label.equals(l.getText())) {
        // Unlike the overview test's helper, this one uses only labelFor; when labelFor is unset
        // it returns null.
        return (JComponent) l.getLabelFor();
      }
    }
    throw new AssertionError("No label " + label);
  }

  /** The text area on the dialog's tab with the title. */
  private static JTextArea area(Container d, String tab) {
    JTabbedPane tabs = IdeFixture.find(d, JTabbedPane.class, null);
    // Selecting the tab makes it the selected component, so the search covers only that tab's text
    // areas.
    tabs.setSelectedIndex(tabs.indexOfTab(tab));
    return IdeFixture.find((Container) tabs.getSelectedComponent(), JTextArea.class, null);
  }

  private static void select(final JTable table, final int row) throws Exception {
    IdeFixture.onEdt(new Callable<Object>() {
      public Object call() {
        // Selects a single row by index on the event thread, replacing any earlier selection.
        table.setRowSelectionInterval(row, row);
        return null;
      }
    });
  }

  private static List<String> names(JTable table) {
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < table.getRowCount(); i++) {
      names.add(((EventDefinition) table.getValueAt(i, 0)).getEventName());
    }
    return names;
  }

  private static Element node(Document document, String xpath) throws Exception {
    // No namespace context is set, so the expressions match namespaced elements by attribute or
    // local-name(), never by element name; no match returns null.
    return (Element) XPathFactory.newInstance().newXPath().evaluate(xpath, document, XPathConstants.NODE);
  }

  private static Properties bundle(IdeFixture ide) throws Exception {
    Properties properties = new Properties();
    // Reads the bundle from disk after saved() has written it; the stream is closed even if load
    // fails.
    FileInputStream in = new FileInputStream(new File(ide.project, "view/ViewControllerBundle.properties"));
    try {
      properties.load(in);
    } finally {
      in.close();
    }
    return properties;
  }
}
