/* Stand-in for the host IDE, not part of the plug-in: makes or returns the one node of a URL. */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NodeFactory {
  private static final Map<String, Node> nodes = new LinkedHashMap<String, Node>();

  public static synchronized Object findOrCreate(Class<?> type, URL url) {
    Node node = nodes.get(url.toString());
    if (node == null) {
      try {
        node = (Node) type.getConstructor(URL.class).newInstance(url);
      } catch (Exception e) {
        throw new IllegalStateException("Cannot open " + url, e);
      }
      nodes.put(url.toString(), node);
    }
    return node;
  }

  /**
   * Every node opened so far, for File > Save.
   */
  public static synchronized List<Node> getNodes() {
    return new ArrayList<Node>(nodes.values());
  }
}
