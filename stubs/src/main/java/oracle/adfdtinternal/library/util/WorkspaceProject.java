/* Stand-in for the host IDE, not part of the plug-in: a project's run library path is the jars in its lib folder. */
package oracle.adfdtinternal.library.util;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import oracle.ide.model.Project;

public class WorkspaceProject {
  public static LibraryPath getRunLibraryPath(Project project) {
    File[] jars = new File(project.getDirectory(), "lib").listFiles(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(".jar");
      }
    });
    if (jars == null) {
      jars = new File[0];
    }
    Arrays.sort(jars);
    URL[] urls = new URL[jars.length];
    for (int i = 0; i < jars.length; i++) {
      try {
        urls[i] = jars[i].toURI().toURL();
      } catch (MalformedURLException e) {
        throw new IllegalStateException(e);
      }
    }
    return new LibraryPath(urls);
  }
}
