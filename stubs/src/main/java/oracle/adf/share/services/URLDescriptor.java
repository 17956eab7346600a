/* Stand-in for the host's runtime, not part of the plug-in: a resource found on a class path. */
package oracle.adf.share.services;

import java.net.URL;

public class URLDescriptor {
  private final URL url;

  URLDescriptor(URL url) {
    this.url = url;
  }

  public URL getUrl() {
    return url;
  }
}
