/* Stand-in for the host's binding model, not part of the plug-in: the user cancelled a binding's editor. */
package oracle.adfdt.model.binding;

public class BindingCreationCancelledException extends Exception {
}
