/*
 * Checks that the event chooser builds one library node per jar in the project's lib folder. The
 * test builds three jars on disk, opens the subscription dialog for region r1 and then the nested
 * event chooser inside it. It reads the rendered labels from the chooser's tree and cancels both
 * dialogs. Each dialog's expectation is made before the click that shows it and checked after that
 * click.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import oracle.adfdtinternal.model.ide.contextualevents.IdeFixture;
import oracle.bali.ewt.dialog.JEWTDialog;

import org.junit.Test;

public class EventSelectionLibraryTest {
  /**
   * The event chooser lists, per jar of the project's lib folder, a library node named after the
   * jar with the page definitions of its DataBindings.cpx that have events; a jar whose page
   * definition has none is left out.
   */
  @Test
  public void chooserListsEachLibraryJarWithItsPageDefinitionsAndEvents() throws Exception {
    File project = IdeFixture.copy(new File("../stubs/sample"));
    // The jars are written into this folder before the fixture is built over the project.
    new File(project, "lib").mkdir();
    jar(project, "billing", "<event name=\"invoicePaid\"/>");
    jar(project, "catalog", "<event name=\"itemPicked\"/>");
    // The empty string leaves an empty events element, so this jar's page definition has no events
    // and must not show up in the chooser.
    jar(project, "empty", "");
    final IdeFixture ide = new IdeFixture(project, null);
    final List<String> libraries = new ArrayList<String>();
    // The chooser's expectation is nested inside the subscribe dialog's action, because the
    // chooser can only be launched from that open dialog.
    IdeFixture.Expected subscribe = IdeFixture.expect("Subscribe to Contextual Event", new IdeFixture.DialogAction() {
      public void run(JEWTDialog dialog) throws Exception {
        IdeFixture.Expected chooser = IdeFixture.expect("Select Contextual Event", new IdeFixture.DialogAction() {
          public void run(JEWTDialog chooser) {
            JTree tree = IdeFixture.find(chooser, JTree.class, null);
            TreeNode root = (TreeNode) tree.getModel().getRoot();
            for (int i = 0; i < root.getChildCount(); i++) {
              DefaultMutableTreeNode lib = (DefaultMutableTreeNode) root.getChildAt(i);
              // Only children whose user object is a List are treated as library nodes; other
              // children of the root are skipped. Each library contributes its first page and that
              // page's first event, e.g. "billing/billingPageDef/invoicePaid".
              if (lib.getUserObject() instanceof List) {
                TreeNode page = lib.getChildAt(0);
                libraries.add(text(tree, lib) + "/" + text(tree, page) + "/" + text(tree, page.getChildAt(0)));
              }
            }
            // Cancelling leaves the page definition unchanged.
            IdeFixture.cancel(chooser);
          }
        });
        IdeFixture.button(dialog, "Launch Event Selection Dialog [ Press <Alt+E> to launch ].").doClick(0);
        chooser.check();
        IdeFixture.cancel(dialog);
      }
    });
    IdeFixture.press(IdeFixture.button(ide.selectElement("r1"), "Add a New Subscription."));
    subscribe.check();
    ide.close();
    List<String> expected = new ArrayList<String>();
    expected.add("billing/billingPageDef/invoicePaid");
    expected.add("catalog/catalogPageDef/itemPicked");
    // Equality checks both the order (billing before catalog) and that "empty" is absent.
    assertEquals(expected, libraries);
  }

  private static String text(JTree tree, Object node) {
    // Reads the label the tree actually draws, asking for an unselected, collapsed, non-leaf,
    // unfocused row 0. The cast assumes the renderer returns a JLabel.
    return ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, false, 0, false)).getText();
  }

  /** lib/NAME.jar declaring NAME/DataBindings.cpx, whose page definition NAMEPageDef has an action with events. */
  private static void jar(File project, String name, String events) throws Exception {
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(project, "lib/" + name + ".jar")));
    put(out, "META-INF/ADF_BindingApp", name + "/DataBindings.cpx\n");
    // The page path uses dots, name.pageDefs.namePageDef, and must match the entry written below.
    // For "billing" that is billing.pageDefs.billingPageDef and
    // billing/pageDefs/billingPageDef.xml.
    put(out, name + "/DataBindings.cpx",
        "<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" id=\"DataBindings\" Package=\"" + name
        + "\"><pageDefinitionUsages><page id=\"" + name + "_page\" path=\"" + name + ".pageDefs." + name
        + "PageDef\"/></pageDefinitionUsages></Application>");
    put(out, name + "/pageDefs/" + name + "PageDef.xml",
        "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" id=\"" + name + "PageDef\" Package=\"" + name
        + ".pageDefs\"><bindings><action id=\"act\"><events>" + events + "</events></action></bindings></pageDefinition>");
    out.close();
  }

  private static void put(ZipOutputStream out, String path, String text) throws Exception {
    // Each entry is opened, written as UTF-8 and closed before the next one starts.
    out.putNextEntry(new ZipEntry(path));
    out.write(text.getBytes("UTF-8"));
    out.closeEntry();
  }
}
