/* Stand-in for the host IDE, not part of the plug-in: the design time context of the open project. */
package oracle.adfdtinternal.model.ide.jdev;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.PageDefinitionService;
import oracle.ide.model.Project;

public class JdevDesignTimeContext implements ModelDesignTimeContext {
  private final Project project;

  public JdevDesignTimeContext(Project project) {
    this.project = project;
  }

  public PageDefinitionService getPageDefintionService() {
    return new PageDefinitionService(project);
  }

  /**
   * The stand-in opens no binding editors, so there is nothing to hold off.
   */
  public void disableBindingEditors() {
  }

  public void enableBindingEditors() {
  }
}
