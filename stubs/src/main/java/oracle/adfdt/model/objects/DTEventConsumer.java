/* Stand-in for the host's binding model, not part of the plug-in: a binding that handles events. */
package oracle.adfdt.model.objects;

public interface DTEventConsumer {
  String getId();
}
