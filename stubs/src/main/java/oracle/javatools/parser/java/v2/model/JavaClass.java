/* Stand-in for the host IDE, not part of the plug-in: a class of the project, found by its source. */
package oracle.javatools.parser.java.v2.model;

public class JavaClass {
  private final SourceClass source;

  public JavaClass(SourceClass source) {
    this.source = source;
  }

  public Object getSourceElement() {
    return source;
  }
}
