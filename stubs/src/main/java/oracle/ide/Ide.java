/* Stand-in for the host IDE, not part of the plug-in: the main window and the open project. */
package oracle.ide;

import oracle.ide.model.Project;

public class Ide {
  private static MainWindow mainWindow;
  private static Project activeProject;
  private static Workspace activeWorkspace;

  public static MainWindow getMainWindow() {
    return mainWindow;
  }

  public static Project getActiveProject() {
    return activeProject;
  }

  public static Workspace getActiveWorkspace() {
    return activeWorkspace;
  }

  public static void setMainWindow(MainWindow window) {
    mainWindow = window;
  }

  public static void setActiveProject(Project project) {
    activeProject = project;
    activeWorkspace = new Workspace();
  }
}
