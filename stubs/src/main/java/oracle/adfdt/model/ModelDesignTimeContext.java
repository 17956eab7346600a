/* Stand-in for the host's binding model, not part of the plug-in: where page definitions are found. */
package oracle.adfdt.model;

public interface ModelDesignTimeContext {
  PageDefinitionService getPageDefintionService();
}
