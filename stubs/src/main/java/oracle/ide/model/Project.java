/* Stand-in for the host IDE, not part of the plug-in: a project is a folder of files. */
package oracle.ide.model;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class Project {
  private final File directory;

  public Project(File directory) {
    this.directory = directory.getAbsoluteFile();
  }

  public File getDirectory() {
    return directory;
  }

  /**
   * The URL of a file given by its path in the project, such as "/main.jspx".
   */
  public URL getURL(String path) {
    try {
      return new File(directory, path).toURI().toURL();
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(path, e);
    }
  }

  /**
   * The path of a project file from the project folder, starting with "/", or null for a file
   * outside the project.
   */
  public String getPath(URL url) {
    String base = directory.toURI().toString();
    String name = url.toString();
    return name.startsWith(base) ? "/" + name.substring(base.length()) : null;
  }
}
