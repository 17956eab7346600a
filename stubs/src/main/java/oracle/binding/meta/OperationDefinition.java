/* Stand-in for the data-binding framework, not part of the plug-in: an operation of a data control or collection. */
package oracle.binding.meta;

public interface OperationDefinition {
  String getName();

  Definition getDefinitionParent();
}
