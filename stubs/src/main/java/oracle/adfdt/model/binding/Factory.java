/* Stand-in for the host's binding model, not part of the plug-in: makes detached bindings. */
package oracle.adfdt.model.binding;

public class Factory {
  private static final Factory factory = new Factory();

  public static Factory getInstance() {
    return factory;
  }

  /**
   * A detached binding of the context's kind in the context's page definition.
   */
  public Object create(CreateContext context) {
    String tag = context.getBindingInfo().getTag();
    return context.getPageDefinition().createControlBinding("DC" + Character.toUpperCase(tag.charAt(0)) + tag.substring(1),
                                                            null);
  }
}
