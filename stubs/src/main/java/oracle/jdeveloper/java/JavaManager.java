/* Stand-in for the host IDE, not part of the plug-in: finds the project's classes by their source, below the project folder. */
package oracle.jdeveloper.java;

import java.io.File;
import java.io.IOException;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class JavaManager {
  private final Project project;

  private JavaManager(Project project) {
    this.project = project;
  }

  public static JavaManager getJavaManager(Project project) {
    return new JavaManager(project);
  }

  /**
   * The class whose source is &lt;package folders&gt;/&lt;Name&gt;.java, or null when there is none.
   */
  public JavaClass getClass(String name) {
    File source = new File(project.getDirectory(), name.replace('.', '/') + ".java");
    return source.exists() ? new JavaClass(new SourceClass(new SourceFile(source))) : null;
  }

  public void commitTransaction(SourceTransaction transaction, TransactionDescriptor descriptor) throws IOException {
    transaction.commit();
  }
}
