/* Stand-in for the data-binding framework, not part of the plug-in: a collection of a data control. */
package oracle.binding.meta;

public interface AccessorDefinition {
  AccessorDefinition getParentAccessor();
}
