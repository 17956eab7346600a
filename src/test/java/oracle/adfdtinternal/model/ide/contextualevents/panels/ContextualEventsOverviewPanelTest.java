/*
 * Drives the page definition editor's contextual events overview through the IDE fixture and
 * checks the panel and the saved XML. It also exercises the static EventConsumerPanel helpers that
 * turn an event map into entries and back. Modal dialogs are answered by expect on a background
 * thread; each expectation is armed before the press that opens the dialog and checked after it.
 * The two model tests compare describe() of the eventMap before and after rebuild, which replaces
 * the map and refills it from the entries.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.button;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.expect;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.find;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.findAll;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.ok;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.onEdt;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.adfdt.model.objects.EventMap;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContextualEventsOverviewPanelTest {
  /**
   * The path of the page definition relative to the project copy, used both to save it and to load
   * its model.
   */
  private static final String DEF = "view/pageDefs/mainPageDef.xml";

  /**
   * The page definition editor lists the page's events and edits events and subscriptions; a
   * Source edit reloads the list, and File > Save writes the page definition and the bundle.
   */
  @Test
  public void overviewShowsAndEditsEventsAndSubscriptions() throws Exception {
    IdeFixture ide = new IdeFixture();
    JTabbedPane editor = (JTabbedPane) ide.showPageDefinition();
    ContextualEventsOverviewPanel overview = find(editor, ContextualEventsOverviewPanel.class, null);
    List<JTable> tables = findAll(overview, JTable.class);
    // Tables are taken by their order in the component tree: 0 lists the events and 2 the
    // subscribers, while 1 and 3 are read by index in the assertions below.
    JTable events = tables.get(0), subscribers = tables.get(2);
    // The expected order is the panel's own, not alphabetical.
    assertEquals("[pageReady, orderSelected, totalChanged, ordersSaved, customerChanged]", rows(events));
    // Selecting a row fills the detail fields that field() reads next.
    select(events, "orderSelected");
    // The details are joined with | into one string, so a single failed assertion shows every
    // mismatch at once.
    assertEquals("Currency Change Event|[Orders]|#{bindings.OrdersIterator.currentRow}|"
                 + "#{bindings.OrdersIterator.estimatedRowCount > 0}|Raised when the user selects an order.|"
                 + "ordersflow1.ordersPageDef.showOrder|#{payLoad != null}|[order]",
                 field(overview, "Event Type:") + "|" + rows(tables.get(1)) + "|" + field(overview, "Custom Payload Value:")
                 + "|" + field(overview, "Raise Condition:") + "|" + field(overview, "Documentation:") + "|"
                 + field(overview, "Handler:") + "|" + field(overview, "Handle Condition:") + "|" + rows(tables.get(3)));
    // The button is found by its bundle description, which button() matches against the text, the
    // tooltip or the action's short description.
    press(button(overview, Bundle.get("DELETE_SUBSCRIPTION_DESC")));
    select(events, "orderSelected");
    assertEquals(0, subscribers.getRowCount());

    // subscribe ordersflow1's showOrder to ordersSaved of any publisher, then pick Commit instead
    select(events, "ordersSaved");
    // The expectation starts before the press below, because press waits on the event thread until
    // the modal dialog it opens is closed.
    IdeFixture.Expected subscribe = expect(Bundle.get("SUBSCRIBE_TITLE"), d -> {
      // choose opens a nested modal chooser from inside this handler and waits for it, so the
      // chooser's expectation runs within this one.
      choose(d, "LAUNCH_EVENT_SELECTION_DESC", "EVENT_SELECTION_DLG_TITLE", "ordersSaved");
      choose(d, "LAUNCH_HANDLER_SELECTION_DESC", "HANDLER_SELECTION_DLG_TITLE", "showOrder");
      // Add Parameter adds the row that the two setValueAt calls fill: column 0 with the name and
      // column 1 with the value.
      button(d, "Add Parameter").doClick(0);
      find(d, JTable.class, null).setValueAt("ord", 0, 0);
      find(d, JTable.class, null).setValueAt("#{payLoad}", 0, 1);
      // The first editable text area of the dialog takes the condition that is saved below as
      // handleCondition.
      editable(d).setText("#{payLoad != null}");
      ok(d);
    });
    press(button(overview, Bundle.get("CREATE_SUBSCRIPTION_DESC")));
    subscribe.check();
    select(events, "ordersSaved");
    // No publisher was chosen, so the subscription shows <ANY>.
    assertEquals("<ANY>|ordersflow1.ordersPageDef.showOrder|[ord]", field(overview, "Publisher:") + "|"
                 + field(overview, "Handler:") + "|" + rows(tables.get(3)));
    IdeFixture.Expected edit = expect(Bundle.get("SUBSCRIBE_EDIT_TITLE"), d -> {
      // Items read page.binding; mainPageDef.Commit shows afterwards as just Commit and is saved
      // as producer region=Commit.
      find(d, JComboBox.class, null).setSelectedItem("mainPageDef.Commit");
      ok(d);
    });
    press(button(overview, Bundle.get("EDIT_SUBSCRIPTION_DESC")));
    edit.check();
    select(events, "ordersSaved");
    assertEquals("Commit", field(overview, "Publisher:"));

    // a new event: OK needs a name
    IdeFixture.Expected add = expect(Bundle.get("PUBLISHPANELUI_ADDEVENTDIALOG_TITLE"), d -> {
      // OK is checked empty, named and emptied again, so it must follow the Name text and not only
      // its first change.
      JTextComponent name = labelled(d, "Name:");
      boolean okAtFirst = button(d, "OK").isEnabled();
      name.setText("itemAdded");
      boolean okNamed = button(d, "OK").isEnabled();
      name.setText("");
      // An assertion error here is thrown on the event thread and carried back to check() through
      // the expectation's thread.
      assertEquals("false true false", okAtFirst + " " + okNamed + " " + button(d, "OK").isEnabled());
      name.setText("itemAdded");
      labelled(d, "Type:").setText("Action Event");
      find(d, JCheckBox.class, null).doClick(0);
      // The other-expression choice makes tab 0's text the custom payload, which is saved below as
      // customPayLoad.
      find(d, JComboBox.class, null).setSelectedItem(Bundle.get("ADDCREATEEVENT_OTHEREXPR"));
      // Tabs 0 to 2 hold the payload, the raise condition and the documentation; the documentation
      // goes to the bundle, not to the page definition.
      tab(d, 0).setText("#{pageFlowScope.item}");
      tab(d, 1).setText("#{true}");
      tab(d, 2).setText("Raised when an item is added.");
      ok(d);
    });
    press(button(overview, "Add"));
    add.check();
    select(events, "itemAdded");
    assertEquals("Action Event", field(overview, "Event Type:"));
    // Edit opens the dialog with the same title, here to change only the raise condition of
    // itemAdded, which is saved below as #{false}.
    edit = expect(Bundle.get("PUBLISHPANELUI_ADDEVENTDIALOG_TITLE"), d -> {
      tab(d, 1).setText("#{false}");
      ok(d);
    });
    press(button(overview, "Edit"));
    edit.check();

    // binding events stay; a direct event and an event map event go
    select(events, "customerChanged");
    assertFalse(button(overview, "Delete").isEnabled());
    select(events, "pageReady");
    press(button(overview, "Delete"));
    select(events, "totalChanged");
    press(button(overview, "Delete"));
    // The list reorders, with itemAdded first and orderSelected last, which is why rows are always
    // selected by name and never by index.
    assertEquals("[itemAdded, ordersSaved, customerChanged, orderSelected]", rows(events));

    // an event added in the Source tab shows in the list
    onEdt(() -> {
      // Editor tab 1 is the Source view; its text is changed and applied in one event-thread task.
      editor.setSelectedIndex(1);
      JTextArea source = find((Container) editor.getComponentAt(1), JTextArea.class, null);
      StringBuilder text = new StringBuilder(source.getText());
      // The new event is inserted before the last closing events tag, so it lands at the end of
      // that element.
      source.setText(text.insert(text.lastIndexOf("</events>"), "<event name=\"sourceAdded\"/>").toString());
      button((Container) editor.getComponentAt(1), "Apply").doClick(0);
      return null;
    });
    // An empty event-thread task returns only after the events that Apply posted have run, so the
    // list has reloaded before rows are read.
    onEdt(() -> null);
    // Only the start of the list is checked, and the full list is the failure message.
    assertTrue(rows(events), rows(events).startsWith("[itemAdded, sourceAdded, ordersSaved"));

    Element saved = ide.saved(DEF).getDocumentElement();
    // describe sorts the attributes, so the expected strings list them alphabetically, for example
    // customPayLoad before eventType.
    assertEquals("events(event[customPayLoad=#{pageFlowScope.item}, eventType=Action Event, name=itemAdded, "
                 + "raiseCondition=#{false}]event[name=sourceAdded])", describe(child(saved, "events")));
    // The dialog's ordersflow1.ordersPageDef.showOrder is saved split at the task flow region:
    // region ordersflow1, handler ordersPageDef.showOrder.
    assertEquals("eventMap(event[name=ordersSaved](producer[region=Commit](consumer[handleCondition=#{payLoad != null}, "
                 + "handler=ordersPageDef.showOrder, region=ordersflow1](parameters(parameter[name=ord, value=#{payLoad}])))))",
                 describe(child(saved, "eventMap")));
    Properties bundle = new Properties();
    try (FileInputStream in = new FileInputStream(new File(ide.project, "view/ViewControllerBundle.properties"))) {
      bundle.load(in);
    }
    // The bundle key is the page definition's path without .xml, with / replaced by _, and then
    // the event name: view/pageDefs/mainPageDef and itemAdded give
    // view_pageDefs_mainPageDef_itemAdded.
    assertEquals("Raised when an item is added.",
                 bundle.getProperty("view_pageDefs_mainPageDef_itemAdded"));
    ide.close();
  }

  /**
   * Saving rebuilds the event map from its entries: a consumer in a task flow region is split at
   * the region (the executable consumer path), any other at the ref's last dot.
   */
  @Test
  public void eventMapRoundTripsThroughEntriesSplittingConsumersAtTaskFlowRegions() throws Exception {
    // No window is opened: a Project on a fresh copy is made active so that PageDefinitionManager
    // and NodeFactory resolve against it.
    Project project = new Project(IdeFixture.copy(new File("../stubs/sample")));
    Ide.setActiveProject(project);
    PageDefinition main = PageDefinitionManager.findPageDefinition(project, "view.pageDefs.mainPageDef");
    // root is the file's XML model, the document that the rebuilds below are compared through.
    Element root = ((XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, project.getURL(DEF))).getXmlModel()
                     .getDocument().getDocumentElement();
    String before = describe(child(root, "eventMap"));
    ArrayList entries = EventConsumerPanel.initializeEventEntryStore(main.getEventMap());
    // The sample's event map yields two entries.
    assertEquals(2, entries.size());

    // With the executable consumer paths taken from main, a consumer in a task flow region is
    // split at that region, and the rebuild reproduces the file exactly.
    EventConsumerPanel.setExecutableConsumerPathSet(main);
    rebuild(main, entries);
    assertEquals(before, describe(child(root, "eventMap")));

    // With null there are no task flow paths, so ordersflow1.ordersPageDef.showOrder is split at
    // its last dot: region ordersflow1.ordersPageDef and handler showOrder.
    EventConsumerPanel.setExecutableConsumerPathSet(null);
    rebuild(main, entries);
    assertEquals(before.replace("handler=ordersPageDef.showOrder, region=ordersflow1",
                                "handler=showOrder, region=ordersflow1.ordersPageDef"),
                 describe(child(root, "eventMap")));

    // the dialog's names lose their first part (the page); a name without one means any producer
    assertEquals("ordersflow1.ordersPageDef.showOrder",
                 EventConsumerPanel.getRefName("mainPageDef.ordersflow1.ordersPageDef.showOrder"));
    assertEquals("*", EventConsumerPanel.getRefName(ConsumerPanel.PRODUCER_ANY));
  }

  /**
   * A consumer keeps its region when task flows nest, below the page or below a page region, and
   * when a task flow's id begins the name of another region.
   */
  @Test
  public void consumersKeepTheirRegionsWhenTaskFlowsNestOrShareAPrefix() throws Exception {
    File copy = IdeFixture.copy(new File("../stubs/sample"));
    // summaryPageDef gets a task flow tf1 running orders-flow, so
    // summaryPageDef.tf1.ordersPageDef.detailsflow1 is a nested task flow path below a page
    // region.
    IdeFixture.edit(new File(copy, "view/pageDefs/summaryPageDef.xml"), "<executables/>",
         "<executables><taskFlow id=\"tf1\" taskFlowId=\"/flows/orders-flow.xml#orders-flow\"/></executables>");
    // The page region summary is renamed summaryRegion, and a task flow with id summary is added;
    // summary is then a prefix of both summaryRegion and the consumer region summaryPageDef.
    IdeFixture.edit(new File(copy, DEF), "<page id=\"summary\"",
         "<taskFlow id=\"summary\" taskFlowId=\"/flows/details-flow.xml#details-flow\"/><page id=\"summaryRegion\"");
    // Three consumers follow the Commit one: one in summaryPageDef, whose name begins with the
    // task flow id summary; one nested below ordersflow1; and one nested below the summary page's
    // tf1.
    IdeFixture.edit(new File(copy, DEF), "<consumer handler=\"Commit\"/>", "<consumer handler=\"Commit\"/>"
         + "<consumer region=\"summaryPageDef\" handler=\"recalculate\"/>"
         + "<consumer region=\"ordersflow1.ordersPageDef.detailsflow1\" handler=\"detailsPageDef.showDetails\"/>"
         + "<consumer region=\"summaryPageDef.tf1.ordersPageDef.detailsflow1\" handler=\"detailsPageDef.showDetails\"/>");
    Project project = new Project(copy);
    Ide.setActiveProject(project);
    PageDefinition main = PageDefinitionManager.findPageDefinition(project, "view.pageDefs.mainPageDef");
    Element root = ((XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, project.getURL(DEF))).getXmlModel()
                     .getDocument().getDocumentElement();
    String before = describe(child(root, "eventMap"));
    EventConsumerPanel.setExecutableConsumerPathSet(main);
    rebuild(main, EventConsumerPanel.initializeEventEntryStore(main.getEventMap()));
    // Each consumer must come back with its region unchanged, so the whole map describes the same
    // as before.
    assertEquals(before, describe(child(root, "eventMap")));
  }

  private static void rebuild(PageDefinition pageDefinition, ArrayList entries) {
    // Replaces the page definition's event map with an empty one and refills it from the entries,
    // so any difference from the file comes from the entry conversion alone.
    pageDefinition.removeEventMap(pageDefinition.getEventMap());
    EventMap map = new EventMap();
    pageDefinition.internalAddEventMap(map);
    EventConsumerPanel.updateEventMapFromEventStore(map, pageDefinition, entries);
  }

  /** Opens a chooser with the button of the dialog and picks the tree node of that name. */
  private static void choose(JEWTDialog dialog, String button, String title, String name) throws Exception {
    // The chooser is modal and is opened from inside the outer dialog's handler, so its
    // expectation starts first and check() waits until it has been answered.
    IdeFixture.Expected chooser = expect(Bundle.get(title), c -> {
      JTree tree = find(c, JTree.class, null);
      // A depth-first walk over all nodes; when several nodes share the name, the last match stays
      // selected.
      for (Object n : Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration())) {
        if (name.equals(n.toString())) {
          tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) n).getPath()));
        }
      }
      ok(c);
    });
    // The mnemonic marker is stripped from the bundle text so that it matches the plain button
    // text.
    button(dialog, StringUtils.stripMnemonic(Bundle.get(button))).doClick(0);
    chooser.check();
  }

  private static void select(JTable table, String name) throws Exception {
    // Runs on the event thread. If several rows have the name, the last one is selected; if none
    // has it, the previous selection stays.
    onEdt(() -> {
      for (int i = 0; i < table.getRowCount(); i++) {
        if (name.equals(table.getValueAt(i, 0).toString())) {
          table.setRowSelectionInterval(i, i);
        }
      }
      return null;
    });
  }

  private static String rows(JTable table) {
    List<String> rows = new ArrayList<String>();
    for (int i = 0; i < table.getRowCount(); i++) {
      // String.valueOf turns a null cell into "null" instead of throwing.
      rows.add(String.valueOf(table.getValueAt(i, 0)));
    }
    return rows.toString();
  }

  /** The text of the component a label is for, or else of the one after it. */
  private static String field(Container root, String label) {
    return labelled(root, label).getText();
  }

  private static JTextComponent labelled(Container root, String label) {
    for (JLabel l : findAll(root, JLabel.class)) {
      if (label.equals(l.getText())) {
        Container parent = l.getParent();
        Component next = parent.getComponent(Arrays.asList(parent.getComponents()).indexOf(l) + 1);
        return (JTextComponent) (l.getLabelFor() != null ? l.getLabelFor() : next);
      }
    }
    throw new AssertionError("No label " + label);
  }

  /** The editable text area on a tab of the dialog. */
  private static JTextArea tab(JEWTDialog dialog, int index) {
    // Takes the component at the tab index rather than the selected tab, so the tab need not be
    // showing.
    return editable((Container) find(dialog, JTabbedPane.class, null).getComponentAt(index));
  }

  private static JTextArea editable(Container root) {
    // Returns the first editable area in component order, skipping read-only ones.
    for (JTextArea area : findAll(root, JTextArea.class)) {
      if (area.isEditable()) {
        return area;
      }
    }
    throw new AssertionError("No text area");
  }

  private static Element child(Element parent, String name) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Compares local names, so the element's prefix does not matter; the method returns null
      // when no child has the name.
      if (name.equals(n.getLocalName())) {
        return (Element) n;
      }
    }
    return null;
  }

  /** An element as name[attributes](children), leaving out namespace declarations and text. */
  private static String describe(Element e) {
    List<String> attributes = new ArrayList<String>();
    for (int i = 0; i < e.getAttributes().getLength(); i++) {
      Node a = e.getAttributes().item(i);
      // The xmlns prefix test covers both the default declaration and prefixed xmlns:
      // declarations.
      if (!a.getNodeName().startsWith("xmlns")) {
        attributes.add(a.getNodeName() + "=" + a.getNodeValue());
      }
    }
    // Sorting makes the string independent of the attribute order the DOM reports.
    Collections.sort(attributes);
    StringBuilder children = new StringBuilder();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        children.append(describe((Element) n));
      }
    }
    // For example, an element a with y=2 and x=1 and one empty child b gives a[x=1, y=2](b).
    return e.getLocalName() + (attributes.isEmpty() ? "" : attributes.toString())
           + (children.length() == 0 ? "" : "(" + children + ")");
  }
}
