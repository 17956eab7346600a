/* Stand-in for the host IDE, not part of the plug-in: reads a bean's properties from the getters in its source. */
package oracle.jdevimpl.webapp.faces.backingfile.introspection;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.java.JavaManager;

public class DesigntimeIntrospectionUtils {
  private static final Pattern GETTER = Pattern.compile("public\\s+[\\w.<>\\[\\]]+\\s+(?:get|is)(\\w+)\\s*\\(\\s*\\)");

  public static PropertyDescriptor[] getPropertyDescriptors(JavaClass javaClass, JavaManager manager) {
    List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
    try {
      SourceClass source = (SourceClass) javaClass.getSourceElement();
      String text = new String(Files.readAllBytes(source.getOwningSourceFile().getFile().toPath()), "UTF-8");
      Matcher getter = GETTER.matcher(text);
      while (getter.find()) {
        String name = getter.group(1);
        properties.add(new PropertyDescriptor(Character.toLowerCase(name.charAt(0)) + name.substring(1)));
      }
    } catch (IOException e) {
      return null;
    }
    return properties.toArray(new PropertyDescriptor[properties.size()]);
  }
}
