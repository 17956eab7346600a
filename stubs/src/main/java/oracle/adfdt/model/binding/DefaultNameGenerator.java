/* Stand-in for the host's binding model, not part of the plug-in: the name generator the editors use. */
package oracle.adfdt.model.binding;

public class DefaultNameGenerator extends NameGenerator {
}
