/* Stand-in for the host IDE, not part of the plug-in: one file of the open project. */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

public class Node {
  private final URL url;

  public Node(URL url) {
    this.url = url;
  }

  public URL getURL() {
    return url;
  }

  /**
   * Writes the node's changes back to its file; a plain node has none.
   */
  public void save() throws IOException {
  }
}
