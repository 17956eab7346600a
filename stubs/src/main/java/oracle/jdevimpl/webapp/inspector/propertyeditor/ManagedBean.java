/* Stand-in for the host IDE, not part of the plug-in: a managed bean the project's faces-config.xml declares. */
package oracle.jdevimpl.webapp.inspector.propertyeditor;

public class ManagedBean {
  private final String name;
  private final String beanClass;

  ManagedBean(String name, String beanClass) {
    this.name = name;
    this.beanClass = beanClass;
  }

  public String getManagedBeanClass() {
    return beanClass;
  }

  @Override
  public String toString() {
    return name;
  }
}
