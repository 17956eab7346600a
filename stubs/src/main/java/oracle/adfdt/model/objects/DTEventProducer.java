/* Stand-in for the host's binding model, not part of the plug-in: a binding that publishes events. */
package oracle.adfdt.model.objects;

import java.util.List;

public interface DTEventProducer {
  String getId();

  List getEventDefinitionList();
}
