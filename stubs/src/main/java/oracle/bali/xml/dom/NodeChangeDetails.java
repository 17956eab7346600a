/* Stand-in for the host IDE, not part of the plug-in: the nodes a DOM change touched. */
package oracle.bali.xml.dom;

import java.util.Collections;
import java.util.Set;

public class NodeChangeDetails {
  public static final NodeChangeDetails NO_DETAILS_AVAILABLE = new NodeChangeDetails(null, null, null, null);

  private final Set added;
  private final Set removed;
  private final Set changed;
  private final Set moved;

  public NodeChangeDetails(Set added, Set removed, Set changed, Set moved) {
    this.added = orEmpty(added);
    this.removed = orEmpty(removed);
    this.changed = orEmpty(changed);
    this.moved = orEmpty(moved);
  }

  private static Set orEmpty(Set nodes) {
    return nodes == null ? Collections.emptySet() : nodes;
  }

  public Set getAddedNodes() {
    return added;
  }

  public Set getRemovedNodes() {
    return removed;
  }

  public Set getChangedNodes() {
    return changed;
  }

  public Set getMovedNodes() {
    return moved;
  }
}
