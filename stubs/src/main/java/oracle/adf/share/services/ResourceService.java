/* Stand-in for the host's runtime, not part of the plug-in: finds the resources that jars declare for a type. */
package oracle.adf.share.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public class ResourceService {
  /**
   * A jar declares its resources of a type, such as "ADF_BindingApp" for its DataBindings.cpx,
   * in the file META-INF/&lt;type&gt;, one path in the jar per line.
   */
  public Collection<URLDescriptor> getResourcesForType(ClassLoader loader, String type) {
    Collection<URLDescriptor> found = new ArrayList<URLDescriptor>();
    try {
      Enumeration<URL> declarations = loader.getResources("META-INF/" + type);
      while (declarations.hasMoreElements()) {
        URL declaration = declarations.nextElement();
        BufferedReader in = new BufferedReader(new InputStreamReader(declaration.openStream(), "UTF-8"));
        try {
          for (String path = in.readLine(); path != null; path = in.readLine()) {
            if (path.trim().length() > 0) {
              found.add(new URLDescriptor(new URL(declaration, "/" + path.trim())));
            }
          }
        } finally {
          in.close();
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return found;
  }
}
