/* Stand-in for the data-binding framework, not part of the plug-in: what an operation returns. */
package oracle.binding.meta;

public interface OperationReturnDefinition {
  boolean isAccessor();
}
