/* Stand-in for the host IDE, not part of the plug-in: the jars a project runs with. */
package oracle.adfdtinternal.library.util;

import java.net.URL;

public class LibraryPath {
  private final URL[] entries;

  LibraryPath(URL[] entries) {
    this.entries = entries;
  }

  public URL[] getEntries() {
    return entries;
  }
}
