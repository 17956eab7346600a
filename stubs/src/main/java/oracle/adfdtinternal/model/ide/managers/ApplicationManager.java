/* Stand-in for the host IDE, not part of the plug-in: the project's DataBindings.cpx. */
package oracle.adfdtinternal.model.ide.managers;

import oracle.adfdt.model.objects.Application;
import oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

public class ApplicationManager {
  public static Application getDTApplication(Project project) {
    return getCpxNode(project).getAppDef();
  }

  static CpxNode getCpxNode(Project project) {
    return (CpxNode) NodeFactory.findOrCreate(CpxNode.class, project.getURL("DataBindings.cpx"));
  }
}
