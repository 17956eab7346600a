/* Stand-in for the data-binding framework, not part of the plug-in: a definition inside another. */
package oracle.binding.meta;

public interface NamedDefinition {
  Definition getDefinitionParent();
}
