/* Stand-in for the data-binding framework, not part of the plug-in: questions about data control definitions. */
package oracle.adfdt.model.util;

import oracle.binding.meta.Definition;
import oracle.binding.meta.OperationDefinition;

public class JSR227Util {
  /**
   * An operation of a collection works on its current row, so it needs an iterator; an operation
   * of the data control itself (definition type 10) does not.
   */
  public static boolean operationRequiresIterator(OperationDefinition operation) {
    Definition parent = operation.getDefinitionParent();
    return parent != null && parent.getDefinitionType() != 10;
  }
}
