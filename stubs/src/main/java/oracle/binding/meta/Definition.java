/* Stand-in for the data-binding framework, not part of the plug-in: a data control definition. */
package oracle.binding.meta;

public interface Definition {
  int getDefinitionType();
}
