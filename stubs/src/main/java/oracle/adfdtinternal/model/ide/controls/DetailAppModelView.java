/* Stand-in for the host IDE, not part of the plug-in: a tree of the data controls in the project's DataControls.dcx. */
package oracle.adfdtinternal.model.ide.controls;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdtinternal.model.ide.managers.ApplicationManager;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DetailAppModelView extends JTree {
  private final Context context;
  private final TreeNodesChooser chooser = new TreeNodesChooser(this);
  private final TreeNodesSelecter selecter = new TreeNodesSelecter();

  public DetailAppModelView(Context context) {
    this.context = context;
    // Nodes of a refused kind are dropped from every selection.
    setSelectionModel(new DefaultTreeSelectionModel() {
      @Override
      public void setSelectionPaths(TreePath[] paths) {
        List<TreePath> allowed = new ArrayList<TreePath>();
        for (int i = 0; paths != null && i < paths.length; i++) {
          Object node = paths[i].getLastPathComponent();
          if (node instanceof DataControlTreeNode &&
              selecter.isSelectionAllowed(((DataControlDefinition) ((DataControlTreeNode) node).getUserObject()).getDefinitionType())) {
            allowed.add(paths[i]);
          }
        }
        super.setSelectionPaths(allowed.toArray(new TreePath[allowed.size()]));
      }
    });
    getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
    rebuild();
  }

  void rebuild() {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Data Controls");
    XMLSourceNode description =
      (XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, context.getProject().getURL("DataControls.dcx"));
    Element top = description.getXmlModel().getDocument().getDocumentElement();
    Application application = ApplicationManager.getDTApplication(context.getProject());
    for (Node n = top == null ? null : top.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && application != null) {
        DataControl dataControl = application.findDataControl(((Element) n).getAttribute("id"));
        DataControlDefinition definition = DataControlDefinition.of((Element) n, null);
        if (dataControl != null && definition != null) {
          root.add(build((Element) n, definition, dataControl));
        }
      }
    }
    setRootVisible(false);
    setModel(new DefaultTreeModel(root));
  }

  private DataControlTreeNode build(Element e, DataControlDefinition definition, DataControl dataControl) {
    DataControlTreeNode node = new DataControlTreeNode(definition, dataControl);
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      DataControlDefinition child = n instanceof Element ? DataControlDefinition.of((Element) n, definition) : null;
      if (child != null && (chooser.showAttrs || child.getDefinitionType() != DataControlDefinition.ATTRIBUTE) &&
          (chooser.showMethodReturn || child.getDefinitionType() != DataControlDefinition.METHOD_RETURN)) {
        node.add(build((Element) n, child, dataControl));
      }
    }
    return node;
  }

  public TreeNodesChooser getTreeNodesChooser() {
    return chooser;
  }

  public TreeNodesSelecter getTreeNodesSelecter() {
    return selecter;
  }

  public DataControlTreeNode getSelectedNode() {
    Object node = getLastSelectedPathComponent();
    return node instanceof DataControlTreeNode ? (DataControlTreeNode) node : null;
  }
}
