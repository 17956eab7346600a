/* Stand-in for the host IDE, not part of the plug-in: writes an entry into a resource bundle. */
package oracle.adfdtinternal.model.ide.objects;

import oracle.javatools.resourcebundle.ResourceBundleWrapper;

public class AdfResourceBundleUtil {
  public static void addEntry(String key, String value, Object comment, ResourceBundleWrapper bundle) {
    bundle.setString(key, value);
  }
}
