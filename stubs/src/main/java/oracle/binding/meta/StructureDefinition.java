/* Stand-in for the data-binding framework, not part of the plug-in: a structure of attributes and operations. */
package oracle.binding.meta;

public interface StructureDefinition {
  Definition getDefinitionParent();
}
