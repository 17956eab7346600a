/* Stand-in for the host's binding model, not part of the plug-in: marks a task flow binding whose events the editors walk. */
package oracle.adfdt.model.objects;

public interface EventEditorHelper {
}
