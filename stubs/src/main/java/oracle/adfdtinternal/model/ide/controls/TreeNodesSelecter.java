/* Stand-in for the host IDE, not part of the plug-in: which kinds of nodes of the data controls tree may be selected. */
package oracle.adfdtinternal.model.ide.controls;

import java.util.HashSet;
import java.util.Set;

public class TreeNodesSelecter {
  private final Set<Integer> refused = new HashSet<Integer>();

  public void setSelectionAllowed(int definitionType, boolean allowed) {
    if (allowed) {
      refused.remove(definitionType);
    } else {
      refused.add(definitionType);
    }
  }

  boolean isSelectionAllowed(int definitionType) {
    return !refused.contains(definitionType);
  }
}
