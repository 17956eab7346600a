/* Stand-in for the host's binding model, not part of the plug-in: gives a new binding an id that its page definition does not use yet. */
package oracle.adfdt.model.binding;

import java.util.HashSet;
import java.util.Set;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;

public class NameGenerator {
  /**
   * base, or base1, base2 and so on: the first that no binding or executable of the container has
   * as its id.
   */
  public String generateBindingId(PageDefinition container, ControlBinding binding, String base) {
    Set<String> used = new HashSet<String>();
    for (Object existing : container.getControlDefs()) {
      used.add(((ControlBinding) existing).getId());
    }
    for (Object existing : container.getExecutables()) {
      used.add(((Executable) existing).getId());
    }
    String id = base;
    for (int i = 1; used.contains(id); i++) {
      id = base + i;
    }
    return id;
  }
}
