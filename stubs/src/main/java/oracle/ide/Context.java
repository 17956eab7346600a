/* Stand-in for the host IDE, not part of the plug-in: the node, project and workspace acted on. */
package oracle.ide;

import oracle.ide.model.Node;
import oracle.ide.model.Project;

public class Context {
  private final Node node;
  private Project project;
  private Workspace workspace;

  /**
   * A context for a node of the open project.
   */
  public Context(Node node) {
    this.node = node;
    project = Ide.getActiveProject();
    workspace = Ide.getActiveWorkspace();
  }

  public static Context newIdeContext() {
    return new Context(null);
  }

  public void setProject(Project project) {
    this.project = project;
  }

  public void setWorkspace(Workspace workspace) {
    this.workspace = workspace;
  }

  public Project getProject() {
    return project;
  }

  public Node getNode() {
    return node;
  }
}
