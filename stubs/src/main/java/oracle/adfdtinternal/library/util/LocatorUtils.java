/* Stand-in for the host IDE, not part of the plug-in: a class loader over library jars. */
package oracle.adfdtinternal.library.util;

import java.net.URL;
import java.net.URLClassLoader;

public class LocatorUtils {
  public static ClassLoader newJRLClassLoader(URL[] urls, Object parent) {
    return new URLClassLoader(urls, null);
  }
}
