/* Stand-in for the host's binding model, not part of the plug-in: finds a page definition by its path in the project or on its library path. */
package oracle.adfdt.model;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.library.util.WorkspaceProject;
import oracle.adfdtinternal.model.ide.navigator.nodes.BindingContainerXmlNode;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Element;

public class PageDefinitionService {
  private final Project project;

  public PageDefinitionService(Project project) {
    this.project = project;
  }

  /**
   * A path such as "view.pageDefs.mainPageDef" names the file view/pageDefs/mainPageDef.xml.
   */
  public PageDefinition findPageDefinition(String path) {
    if (path == null) {
      return null;
    }
    String file = path.replace('.', '/') + ".xml";
    URL url = new File(project.getDirectory(), file).exists() || isOpen(project.getURL(file)) ? project.getURL(file)
              : new URLClassLoader(WorkspaceProject.getRunLibraryPath(project).getEntries(), null).findResource(file);
    if (url == null) {
      return null;
    }
    BindingContainerXmlNode node = (BindingContainerXmlNode) NodeFactory.findOrCreate(BindingContainerXmlNode.class, url);
    Element root = node.getXmlModel().getDocument().getDocumentElement();
    return root == null ? null : new PageDefinition(root);
  }

  /**
   * A page definition created in this session has an open node before its file is saved.
   */
  private static boolean isOpen(URL url) {
    for (Node node : NodeFactory.getNodes()) {
      if (node.getURL().toString().equals(url.toString())) {
        return true;
      }
    }
    return false;
  }
}
