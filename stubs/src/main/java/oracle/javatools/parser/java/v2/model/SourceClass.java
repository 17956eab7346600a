/* Stand-in for the host IDE, not part of the plug-in: the class a Java source file declares. */
package oracle.javatools.parser.java.v2.model;

public class SourceClass {
  private final SourceFile file;

  public SourceClass(SourceFile file) {
    this.file = file;
  }

  public SourceFile getOwningSourceFile() {
    return file;
  }
}
