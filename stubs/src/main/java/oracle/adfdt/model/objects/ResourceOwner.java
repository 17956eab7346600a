/* Stand-in for the host's binding model, not part of the plug-in: the project's resource bundle file. */
package oracle.adfdt.model.objects;

import oracle.javatools.resourcebundle.ResourceBundleWrapper;

public class ResourceOwner {
  private final ResourceBundleWrapper bundle;

  ResourceOwner(ResourceBundleWrapper bundle) {
    this.bundle = bundle;
  }

  /**
   * The bundle's text for the key, or null when it has none.
   */
  public String getResourceString(String key) {
    return bundle.getString(key);
  }

  /**
   * The bundle; its file is written on save even when it did not exist before.
   */
  public ResourceBundleWrapper getResourceBundleWrapper(boolean create) {
    return bundle;
  }
}
