/* Stand-in for the host IDE, not part of the plug-in: finds the page of a page definition through DataBindings.cpx. */
package oracle.adfdtinternal.model.ide.managers;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NodeManager {
  private static final NodeManager manager = new NodeManager();

  public static NodeManager getInstance() {
    return manager;
  }

  public XMLSourceNode findViewNodeFromPageDefinition(PageDefinition pageDefinition) {
    Project project = Ide.getActiveProject();
    Document cpx = PageDefinitionManager.cpx(project);
    Element usage = PageDefinitionManager.find(cpx, "pageDefinitionUsages", "path",
                                               pageDefinition.getPackageName() + "." + pageDefinition.getId());
    Element page = usage == null ? null : PageDefinitionManager.find(cpx, "pageMap", "usageId", usage.getAttribute("id"));
    return page == null ? null
           : (XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, project.getURL(page.getAttribute("path")));
  }
}
