/* Stand-in for the host IDE, not part of the plug-in: an open .properties file of the project. */
package oracle.javatools.resourcebundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import oracle.ide.model.Node;

public class ResourceBundleWrapper extends Node {
  private final Properties entries = new Properties();
  private boolean dirty;

  public ResourceBundleWrapper(URL url) throws IOException, URISyntaxException {
    super(url);
    if (new File(url.toURI()).exists()) {
      InputStream in = url.openStream();
      try {
        entries.load(in);
      } finally {
        in.close();
      }
    }
  }

  public String getString(String key) {
    return entries.getProperty(key);
  }

  public void setString(String key, String value) {
    entries.setProperty(key, value);
    dirty = true;
  }

  public Map<String, String> getEntries() {
    Map<String, String> map = new TreeMap<String, String>();
    for (String key : entries.stringPropertyNames()) {
      map.put(key, entries.getProperty(key));
    }
    return map;
  }

  @Override
  public void save() throws IOException {
    if (dirty) {
      File file;
      try {
        file = new File(getURL().toURI());
      } catch (URISyntaxException e) {
        throw new IOException(e);
      }
      file.getParentFile().mkdirs();
      OutputStream out = new FileOutputStream(file);
      try {
        entries.store(out, null);
      } finally {
        out.close();
      }
      dirty = false;
    }
  }
}
