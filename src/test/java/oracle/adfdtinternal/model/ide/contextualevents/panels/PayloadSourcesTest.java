/*
 * Tests each "Pass Custom Value from" source. Every test builds the fixture in the shared ide
 * field and calls add, which runs the publish dialog and hands it to a per-test action before OK.
 * The test then reads the saved page definition and extracts the event's customPayLoad with
 * payload. The After method closes whichever fixture ide holds last.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.button;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.expect;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.find;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.findAll;
import static oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.DialogAction;
import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture.Expected;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each source of "Pass Custom Value from" in the publish dialog, opened with Add on cb1's
 * Published Events, stores the value it gives as the event's customPayLoad.
 */
public class PayloadSourcesTest {
  private static final String PAGE_DEF = "view/pageDefs/mainPageDef.xml";
  /**
   * Assigned by each test; a test that opens a second fixture must close the first itself.
   */
  private IdeFixture ide;

  @After
  public void close() throws Exception {
    ide.close();
  }

  /** The attribute bindings by data control and iterator; only they can be chosen. */
  @Test
  public void pageDataGivesTheAttributeBindingsValue() throws Exception {
    ide = new IdeFixture();
    add("e1", "Page Data", d -> {
      JTree tree = find(d, JTree.class, null);
      List<String> rows = new ArrayList<String>();
      for (int i = 0; i < tree.getRowCount(); i++) {
        // Each row is the path depth followed by the node label; "4CustomerName" is a node at
        // depth 4.
        rows.add(tree.getPathForRow(i).getPathCount() + tree.getPathForRow(i).getLastPathComponent().toString());
      }
      assertEquals("[1mainPageDef, 2OrdersService, 3OrdersIterator, 4CustomerName, 4OrderTotal]", rows.toString());
      select(tree, "OrdersIterator");
      // Selecting the iterator leaves no selection, so only attribute nodes can be picked.
      assertEquals(0, tree.getSelectionCount());
      select(tree, "CustomerName");
    });
    assertEquals("${bindings.CustomerName.inputValue}", payload(ide.saved(PAGE_DEF), "e1"));
  }

  /** The operation's result; its methodAction is made once, over the iterator of its collection. */
  @Test
  public void methodReturnGivesTheResultAndAddsItsMethodActionOnce() throws Exception {
    ide = new IdeFixture();
    // e1 and e2 pick the same operation, so the check below finds a single findOrder methodAction.
    add("e1", "Data Control Method Return", d -> select(find(d, JTree.class, null), "Order"));
    add("e2", "Data Control Method Return", d -> select(find(d, JTree.class, null), "Order"));
    add("e3", "Data Control Method Return", d -> select(find(d, JTree.class, null), "Total"));
    Document pageDef = ide.saved(PAGE_DEF);
    assertEquals("${bindings.findOrder.result}", payload(pageDef, "e2"));
    assertEquals("${bindings.orderTotal.result}", payload(pageDef, "e3"));
    List<String> actions = new ArrayList<String>();
    for (Element a : elements(pageDef, "methodAction")) {
      actions.add(a.getAttribute("id") + " " + a.getAttribute("MethodName") + " " + a.getAttribute("IterBinding"));
    }
    // Exactly two methodActions exist. findOrder has an empty IterBinding, hence the trailing
    // space; orderTotal is bound to OrdersIterator.
    assertEquals("[findOrder findOrder , orderTotal orderTotal OrdersIterator]", actions.toString());
    // One iterator element means orderTotal reuses the existing iterator rather than adding one.
    assertEquals(1, elements(pageDef, "iterator").size());
  }

  /** New adds the property to the bean's source and selects it; JClient projects have no beans. */
  @Test
  public void managedBeanGivesThePropertyAndNewAddsIt() throws Exception {
    ide = new IdeFixture();
    add("e1", "Managed Bean Method Return", d -> {
      List<JComboBox> combos = findAll(d, JComboBox.class);
      // Picking the second entry of the second combo leads the New button to the property dialog
      // of view.backing.OrdersBean.
      combos.get(1).setSelectedIndex(1);
      Expected property = answer("New Property of view.backing.OrdersBean", p -> {
        find(p, JTextField.class, null).setText("note");
        ok(p);
      });
      button(d, "New...").doClick(0);
      property.check();
      assertEquals("note", combos.get(2).getSelectedItem());
      // The third combo now selects the new property and holds two items.
      assertEquals(2, combos.get(2).getItemCount());
    });
    assertEquals("#{ordersBean.note}", payload(ide.saved(PAGE_DEF), "e1"));
    // The generated property is checked in the bean's source file inside the copied project.
    String source = new String(Files.readAllBytes(new File(ide.project, "view/backing/OrdersBean.java").toPath()), "UTF-8");
    assertTrue(source.contains("private String note;"));
    assertTrue(source.contains("public String getNote()"));
    assertTrue(source.contains("public void setNote(String note)"));
    // Closed here so the JClient fixture can take its place; the After method closes that one.
    ide.close();

    File jclient = IdeFixture.copy(new File("../stubs/sample"));
    IdeFixture.edit(new File(jclient, "DataBindings.cpx"), "Generic", "JClient");
    ide = new IdeFixture(jclient, null);
    // A null name cancels the dialog. Four entries, one fewer than the five types used in this
    // class, shows that the managed bean source is missing.
    add(null, "Page Data", d -> assertEquals(4, typeCombo(d).getItemCount()));
  }

  @Test
  public void stringLiteralGivesTheBundleText() throws Exception {
    ide = new IdeFixture();
    add("e1", "String Literal", d -> {
      Expected pick = answer("Select Text Resource", p -> {
        find(p, JList.class, null).setSelectedValue("Orders of the day", false);
        ok(p);
      });
      button(d, "Select Text Resource...").doClick(0);
      pick.check();
    });
    // Unlike the other sources, the stored payload is the resource text itself, not an expression.
    assertEquals("Orders of the day", payload(ide.saved(PAGE_DEF), "e1"));
  }

  /** The builder starts from the typed text and gives back the edited one. */
  @Test
  public void otherExpressionGivesTheTypedAndBuiltExpression() throws Exception {
    ide = new IdeFixture();
    add("e1", "Other Expression", d -> {
      // The unfinished text shows the builder receives what was typed; the builder then appends
      // ".order}".
      expression(d).setText("#{pageFlowScope");
      Expected builder = answer("Expression Builder", b -> {
        JTextArea text = find(b, JTextArea.class, null);
        text.setText(text.getText() + ".order}");
        ok(b);
      });
      button(d, "Select EL Expression").doClick(0);
      builder.check();
    });
    assertEquals("#{pageFlowScope.order}", payload(ide.saved(PAGE_DEF), "e1"));
  }

  /**
   * Opens Add of cb1's Published Events, names the event, passes a custom value of the type
   * and lets choose set it; with a null name the dialog is cancelled.
   */
  private void add(final String name, final String type, final DialogAction choose) throws Exception {
    Container inspector = ide.selectElement("cb1");
    Expected dialog = answer("Publish Contextual Event", d -> {
      labelled(d, "Name:").setText(name);
      // Ticks the first check box in the dialog, enabling the custom value choice.
      find(d, JCheckBox.class, null).doClick(0);
      // The type combo must be fully visible: its visible rectangle is as large as the combo
      // itself.
      assertEquals(typeCombo(d).getSize(), typeCombo(d).getVisibleRect().getSize());
      typeCombo(d).setSelectedItem(type);
      choose.run(d);
      // Without OK, the dialog is still showing and answer cancels it.
      if (name != null) {
        ok(d);
      }
    });
    IdeFixture.press(button(inspector, "Add"));
    dialog.check();
  }

  /** Like expect, but cancels the dialog the action leaves open, so a failed check does not hang. */
  private static Expected answer(String title, DialogAction action) {
    return expect(title, d -> {
      try {
        action.run(d);
      } finally {
        // After a successful OK the dialog is no longer showing, so only a dialog left open is
        // cancelled.
        if (d.isShowing()) {
          IdeFixture.cancel(d);
        }
      }
    });
  }

  private static JComboBox typeCombo(Container d) {
    // The combo is recognised by its first item, "Page Data", not by its position in the dialog.
    for (JComboBox combo : findAll(d, JComboBox.class)) {
      if ("Page Data".equals(combo.getItemAt(0))) {
        return combo;
      }
    }
    throw new AssertionError("No payload type");
  }

  private static JTextComponent labelled(Container d, String label) {
    for (JLabel l : findAll(d, JLabel.class)) {
      if (label.equals(l.getText())) {
        // Returns the component the label is attached to; the cast requires it to be a text
        // component.
        return (JTextComponent) l.getLabelFor();
      }
    }
    throw new AssertionError(label);
  }

  private static JTextComponent expression(Container d) {
    JLabel title = null;
    // The loop does not stop at a match, so the last "Expression:" label wins.
    for (JLabel l : findAll(d, JLabel.class)) {
      if ("Expression:".equals(l.getText())) {
        title = l;
      }
    }
    // The text area is looked up two levels above the label.
    return find(title.getParent().getParent(), JTextArea.class, null);
  }

  private static void select(JTree tree, String node) {
    // Only viewable rows are searched, and the first row whose label matches is selected.
    for (int i = 0; i < tree.getRowCount(); i++) {
      if (node.equals(tree.getPathForRow(i).getLastPathComponent().toString())) {
        tree.setSelectionRow(i);
        return;
      }
    }
    throw new AssertionError("No node " + node);
  }

  private static List<Element> elements(Document document, String tag) {
    List<Element> list = new ArrayList<Element>();
    // The "*" namespace matches the tag in any namespace; the list keeps document order.
    NodeList all = document.getElementsByTagNameNS("*", tag);
    for (int i = 0; i < all.getLength(); i++) {
      list.add((Element) all.item(i));
    }
    return list;
  }

  /** The customPayLoad of the event the publishing binding Commit holds. */
  private static String payload(Document pageDef, String event) {
    for (Element e : elements(pageDef, "event")) {
      // The grandparent of the event, above its events element, must carry the id Commit. Events
      // of the same name on other bindings are ignored.
      if (event.equals(e.getAttribute("name")) && ((Element) e.getParentNode().getParentNode()).getAttribute("id").equals("Commit")) {
        return e.getAttribute("customPayLoad");
      }
    }
    throw new AssertionError("No event " + event);
  }
}
