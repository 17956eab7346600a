/*
 * Tests subscriptions for region r1 and the naming of producers and handlers across regions and
 * nested task flows. The first test drives the inspector's Add, Edit and Delete buttons and the
 * choosers they open. After each step it compares the saved eventMap, which subscriptions flattens
 * to sorted text lines. The other two tests call EventSelectionPanel and HandlerSelectionPanel
 * directly. The tree helpers walk every node in preorder and label event nodes by their event
 * name.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import static java.util.Arrays.asList;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.button;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.find;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.ok;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.DTEventConsumer;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.adfdtinternal.model.ide.objects.bindpanels.BindPanelsArb;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.javatools.ui.search.SearchField;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RegionSubscriptionTest {
  /**
   * Handler of the nested flow. The table shows it prefixed by "ordersflow1." and the consumer
   * panel by "mainPageDef.ordersflow1.".
   */
  private static final String DETAILS = "ordersPageDef.detailsflow1.detailsPageDef.showDetails";

  /**
   * The region r1 lists only its own subscriptions; Add, Edit and Delete through the choosers
   * write the page definition's eventMap.
   */
  @Test
  public void regionSubscribesThroughTheEventAndHandlerChoosers() throws Exception {
    IdeFixture ide = new IdeFixture();
    Container inspector = ide.selectElement("r1");
    final JTable table = find(inspector, JTable.class, null);
    assertEquals(1, table.getRowCount());
    // Column 2 holds the handler of the region's one existing subscription.
    assertEquals("ordersflow1.ordersPageDef.showOrder", table.getValueAt(0, 2));
    // the same with a row of a plain element before the region's row
    assertEquals(1, find(ide.inspectAfterPlainRow(new ConsumerPanelCustomGUIComponent()), JTable.class, null).getRowCount());

    IdeFixture.Expected add = answer("Subscribe to Contextual Event", dialog -> {
      AbstractButton okButton = button(dialog, "OK");
      // OK stays disabled until both an event and a handler are chosen; the checks below follow it
      // through each step.
      assertFalse(okButton.isEnabled());
      IdeFixture.Expected events = answer("Select Contextual Event", chooser -> {
        JTree tree = find(chooser, JTree.class, null);
        // Kept so the tree can be compared after the filter is cleared.
        List<String> all = labels(tree);
        List<String> matching = new ArrayList<String>();
        // The expected filter result comes from the tree's own event nodes: those whose names
        // start with "order", in tree order.
        for (String event : events(tree)) {
          if (event.startsWith("order")) {
            matching.add(event);
          }
        }
        // The text goes into the text field inside the search field.
        find(find(chooser, SearchField.class, null), JTextField.class, null).setText("order");
        assertEquals(matching, events(tree));
        assertTrue(matching.contains("ordersRefreshed"));
        // A page definition with no matching event is hidden by the filter.
        assertFalse(labels(tree).contains("summaryPageDef"));
        // The "x" button clears the filter and brings the full tree back.
        button(chooser, "x").doClick(0);
        assertEquals(all, labels(tree));
        select(tree, "orderSelected");
        ok(chooser);
      });
      button(dialog, "Launch Event Selection Dialog [ Press <Alt+E> to launch ].").doClick(0);
      events.check();
      assertFalse(okButton.isEnabled());
      JComboBox publisher = find(dialog, JComboBox.class, null);
      // The publisher combo offers the "any" entry followed by the single publisher of
      // orderSelected.
      assertEquals(asList(ConsumerPanel.PRODUCER_ANY, "mainPageDef.Orders"), items(publisher));
      publisher.setSelectedItem("mainPageDef.Orders");

      IdeFixture.Expected handlers = answer("Select Handler", chooser -> {
        select(find(chooser, JTree.class, null), "showDetails");
        ok(chooser);
      });
      button(dialog, "Launch Handler Selection Dialog [ Press <Alt+D> to launch ].").doClick(0);
      handlers.check();
      assertTrue(okButton.isEnabled());

      JTable params = find(find(dialog, ConsumerPanel.class, null), JTable.class, null);
      for (String[] p : new String[][] { { "orderId", "#{payLoad.id}" }, { "mode", "#{payLoad.mode}" } }) {
        // Each click appends a row, so the new name and value go into the last row, columns 0 and
        // 1.
        button(dialog, BindPanelsArb.getString(411)).doClick(0);
        params.setValueAt(p[0], params.getRowCount() - 1, 0);
        params.setValueAt(p[1], params.getRowCount() - 1, 1);
      }
      IdeFixture.Expected condition = answer("Expression Builder", picker -> {
        find(picker, JTextArea.class, null).setText("#{payLoad.id > 0}");
        ok(picker);
      });
      button(dialog, "Define the Handle Condition.").doClick(0);
      condition.check();
      ok(dialog);
    });
    IdeFixture.press(button(inspector, "Add a New Subscription."));
    add.check();
    // The new subscription becomes row 1 and shows the short publisher name "Orders".
    assertEquals(asList("orderSelected", "Orders", "ordersflow1." + DETAILS), row(table, 1));
    String showOrder = "orderSelected Orders ordersflow1 ordersPageDef.showOrder #{payLoad != null} order=#{payLoad}";
    // The total consumer has no region and no condition, which leaves two spaces and a trailing
    // space in its line.
    String total = "totalChanged summaryPageDef.Total  Commit ";
    // the consumer is split at the task flow nested in the region's view
    String details = "ordersflow1.ordersPageDef.detailsflow1 detailsPageDef.showDetails #{payLoad.id > 0} "
                     + "orderId=#{payLoad.id} mode=#{payLoad.mode}";
    assertEquals(sorted(showOrder, total, "orderSelected Orders " + details),
                 subscriptions(ide.saved("view/pageDefs/mainPageDef.xml")));

    // Selection is changed on the event thread before Edit is pressed.
    selectRow(table, 1);
    IdeFixture.Expected edit = answer("Edit Subscription Contextual Event", dialog -> {
      ConsumerPanel panel = find(dialog, ConsumerPanel.class, null);
      assertEquals("mainPageDef.ordersflow1." + DETAILS, panel.getHandlerName());
      // Both parameters added above are loaded back into the panel.
      assertEquals(2, panel.getParameterMap().size());
      // Choosing "any" saves the producer region as "*".
      find(dialog, JComboBox.class, null).setSelectedItem(ConsumerPanel.PRODUCER_ANY);
      ok(dialog);
    });
    IdeFixture.press(button(inspector, "Edit Selected Subscription."));
    edit.check();
    assertEquals(sorted(showOrder, total, "orderSelected * " + details),
                 subscriptions(ide.saved("view/pageDefs/mainPageDef.xml")));

    selectRow(table, 0);
    IdeFixture.press(button(inspector, "Delete Selected Subscription."));
    // Deleting row 0 removes the original showOrder subscription, so the edited one moves up to
    // row 0.
    assertEquals(asList("orderSelected", "*", "ordersflow1." + DETAILS), row(table, 0));
    assertEquals(sorted(total, "orderSelected * " + details), subscriptions(ide.saved("view/pageDefs/mainPageDef.xml")));
    ide.close();
  }

  /**
   * The publishers of an event are named by their path from the page: through a region page, a
   * task flow's view and a task flow nested in that view.
   */
  @Test
  public void producerNamesFollowRegionsAndNestedTaskFlows() throws Exception {
    File project = IdeFixture.copy(new File("../stubs/sample"));
    // Turns the self-closing findOrder methodAction of detailsPageDef into one that publishes
    // ordersRefreshed.
    IdeFixture.edit(new File(project, "view/pageDefs/detailsPageDef.xml"), "MethodName=\"findOrder\"/>",
                    "MethodName=\"findOrder\"><events><event name=\"ordersRefreshed\"/></events></methodAction>");
    IdeFixture ide = new IdeFixture(project, null);
    PageDefinition main = PageDefinitionManager.findPageDefinition(Ide.getActiveProject(), "view.pageDefs.mainPageDef");
    assertEquals(asList("mainPageDef.summaryPageDef.Total"), EventSelectionPanel.getProducerNamesOfEvent(main, "totalChanged"));
    // ordersRefreshed now has two publishers. The second is reached through the task flow nested
    // in the region's view.
    assertEquals(asList("mainPageDef.ordersflow1.ordersPageDef.refresh",
                        "mainPageDef.ordersflow1.ordersPageDef.detailsflow1.detailsPageDef.showDetails"),
                 EventSelectionPanel.getProducerNamesOfEvent(main, "ordersRefreshed"));
    // An unknown event yields an empty list rather than an error.
    assertEquals(asList(), EventSelectionPanel.getProducerNamesOfEvent(main, "noSuchEvent"));
    ide.close();
  }

  /**
   * The handler chooser names a handler by the path of its tree node, the same for the region's
   * tree and the page's; a page or task flow node is no handler.
   */
  @Test
  public void handlerChooserNamesHandlersByTheirPath() throws Exception {
    IdeFixture ide = new IdeFixture();
    // Panels are built and queried on the event thread; null is returned because the body must
    // return a value.
    onEdt(() -> {
      PageDefinition main = PageDefinitionManager.findPageDefinition(Ide.getActiveProject(), "view.pageDefs.mainPageDef");
      DTTaskFlowBinding region = null;
      // Picks the executable with id ordersflow1; with several matches the last one would win.
      for (Object executable : main.getExecutables()) {
        if ("ordersflow1".equals(((Executable) executable).getId())) {
          region = (DTTaskFlowBinding) executable;
        }
      }
      String flow = "mainPageDef.ordersflow1.ordersPageDef.";
      HandlerSelectionPanel inRegion = new HandlerSelectionPanel(region);
      JEWTDialog dialog = JEWTDialog.createDialog(null, "Select Handler", 7);
      // The panel gets its dialog so that its OK button can be checked below.
      inRegion.setDialog(dialog);
      assertEquals(asList(flow + "showOrder", flow + "refresh", flow + "detailsflow1.detailsPageDef.showDetails"),
                   handlerPaths(inRegion));
      select(find(inRegion, JTree.class, null), "detailsflow1");
      // Selecting a task flow node leaves OK disabled, since that node is no handler.
      assertFalse(button(dialog, "OK").isEnabled());
      // The page's tree adds its own Commit and summaryPageDef's recalculate around the region's
      // handlers, in tree order.
      assertEquals(asList("mainPageDef.Commit", flow + "showOrder", flow + "refresh",
                          flow + "detailsflow1.detailsPageDef.showDetails", "mainPageDef.summaryPageDef.recalculate"),
                   handlerPaths(new HandlerSelectionPanel(main)));
      return null;
    });
    ide.close();
  }

  /** Expects the dialog; it is cancelled if the action fails before closing it. */
  private static IdeFixture.Expected answer(String title, final IdeFixture.DialogAction action) {
    return IdeFixture.expect(title, dialog -> {
      try {
        action.run(dialog);
      } finally {
        if (dialog.isShowing()) {
          IdeFixture.cancel(dialog);
        }
      }
    });
  }

  private static List<String> handlerPaths(HandlerSelectionPanel panel) {
    JTree tree = find(panel, JTree.class, null);
    List<String> paths = new ArrayList<String>();
    for (DefaultMutableTreeNode node : nodes(tree)) {
      if (node.getUserObject() instanceof DTEventConsumer) {
        // The panel derives its handler name from the current selection, so each consumer node is
        // selected before the name is read.
        tree.setSelectionPath(new TreePath(node.getPath()));
        paths.add(panel.getselHandlerName());
      }
    }
    return paths;
  }

  private static List<DefaultMutableTreeNode> nodes(JTree tree) {
    List<DefaultMutableTreeNode> nodes = new ArrayList<DefaultMutableTreeNode>();
    // A preorder walk of the model covers the root and collapsed nodes, not just visible rows.
    Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
    while (e.hasMoreElements()) {
      nodes.add((DefaultMutableTreeNode) e.nextElement());
    }
    return nodes;
  }

  private static String label(DefaultMutableTreeNode node) {
    Object o = node.getUserObject();
    // Event nodes are labelled by their event name; other nodes by String.valueOf of the user
    // object.
    return o instanceof EventDefinition ? ((EventDefinition) o).getEventName() : String.valueOf(o);
  }

  private static List<String> labels(JTree tree) {
    List<String> labels = new ArrayList<String>();
    for (DefaultMutableTreeNode node : nodes(tree)) {
      labels.add(label(node));
    }
    return labels;
  }

  private static List<String> events(JTree tree) {
    List<String> events = new ArrayList<String>();
    for (DefaultMutableTreeNode node : nodes(tree)) {
      if (node.getUserObject() instanceof EventDefinition) {
        events.add(label(node));
      }
    }
    return events;
  }

  private static void select(JTree tree, String label) {
    for (DefaultMutableTreeNode node : nodes(tree)) {
      // Selects the first node in preorder with the label; an unmatched label fails the test.
      if (label.equals(label(node))) {
        tree.setSelectionPath(new TreePath(node.getPath()));
        return;
      }
    }
    throw new AssertionError("No node " + label);
  }

  private static List<Object> items(JComboBox box) {
    List<Object> items = new ArrayList<Object>();
    for (int i = 0; i < box.getItemCount(); i++) {
      items.add(box.getItemAt(i));
    }
    return items;
  }

  private static List<Object> row(JTable table, int row) {
    return asList(table.getValueAt(row, 0), table.getValueAt(row, 1), table.getValueAt(row, 2));
  }

  private static void selectRow(final JTable table, final int row) throws Exception {
    onEdt(() -> {
      table.setRowSelectionInterval(row, row);
      return null;
    });
  }

  private static List<String> sorted(String... lines) {
    // Copied first, because sorting the asList view would reorder the caller's varargs array.
    List<String> list = new ArrayList<String>(asList(lines));
    Collections.sort(list);
    return list;
  }

  /** Each consumer of the eventMap: event, producer, region, handler, condition and parameters. */
  private static List<String> subscriptions(Document pageDef) {
    List<String> lines = new ArrayList<String>();
    NodeList consumers = pageDef.getElementsByTagNameNS("*", "consumer");
    for (int i = 0; i < consumers.getLength(); i++) {
      Element consumer = (Element) consumers.item(i);
      Element producer = (Element) consumer.getParentNode();
      // A consumer's parent is its producer, and the producer's parent is the event element
      // holding the name. Attributes that are absent give empty strings, as in "totalChanged
      // summaryPageDef.Total  Commit ".
      String line = ((Element) producer.getParentNode()).getAttribute("name") + " " + producer.getAttribute("region") + " "
                    + consumer.getAttribute("region") + " " + consumer.getAttribute("handler") + " "
                    + consumer.getAttribute("handleCondition");
      NodeList params = consumer.getElementsByTagNameNS("*", "parameter");
      for (int j = 0; j < params.getLength(); j++) {
        // Parameters are appended in document order as " name=value".
        line += " " + ((Element) params.item(j)).getAttribute("name") + "=" + ((Element) params.item(j)).getAttribute("value");
      }
      lines.add(line);
    }
    // Sorting makes the comparison independent of where consumers sit in the file.
    Collections.sort(lines);
    return lines;
  }
}
