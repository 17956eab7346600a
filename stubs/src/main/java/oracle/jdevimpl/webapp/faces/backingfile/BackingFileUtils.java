/* Stand-in for the host IDE, not part of the plug-in: adds a property to a bean's source. */
package oracle.jdevimpl.webapp.faces.backingfile;

import java.io.IOException;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class BackingFileUtils {
  /**
   * Adds a private field with its getter and setter before the class's closing brace, inside the
   * source file's open transaction.
   */
  public static void addBinding(SourceClass sourceClass, String type, String name) throws IOException {
    SourceTransaction transaction = sourceClass.getOwningSourceFile().getTransaction();
    String text = transaction.getText();
    String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    String members = "\n  private " + type + " " + name + ";\n\n" +
                     "  public " + type + " get" + property + "() {\n    return " + name + ";\n  }\n\n" +
                     "  public void set" + property + "(" + type + " " + name + ") {\n    this." + name + " = " + name + ";\n  }\n";
    int end = text.lastIndexOf('}');
    transaction.setText(text.substring(0, end) + members + text.substring(end));
  }
}
