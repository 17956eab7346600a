/* Stand-in for the host IDE, not part of the plug-in: a property of a bean class. */
package oracle.jdevimpl.webapp.faces.backingfile.introspection;

public class PropertyDescriptor {
  private final String name;

  PropertyDescriptor(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
