/* Stand-in for the host IDE, not part of the plug-in: edits of a Java source's text, written only on commit. */
package oracle.javatools.parser.java.v2.write;

import java.io.IOException;
import java.nio.file.Files;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTransaction {
  private final SourceFile file;
  private String text;

  public SourceTransaction(SourceFile file) {
    this.file = file;
  }

  /**
   * The file's text with the edits made so far.
   */
  public String getText() throws IOException {
    if (text == null) {
      text = new String(Files.readAllBytes(file.getFile().toPath()), "UTF-8");
    }
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void commit() throws IOException {
    Files.write(file.getFile().toPath(), getText().getBytes("UTF-8"));
  }

  public void abort() {
    text = null;
  }
}
