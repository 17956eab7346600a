/* Stand-in for the host IDE, not part of the plug-in: a Java source file of the project. */
package oracle.javatools.parser.java.v2.model;

import java.io.File;

import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class SourceFile {
  private final File file;
  private SourceTransaction transaction;

  public SourceFile(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }

  /**
   * Starts collecting edits of the file's text; they reach the file when the transaction is
   * committed.
   */
  public SourceTransaction beginTransaction() {
    transaction = new SourceTransaction(this);
    return transaction;
  }

  public SourceTransaction getTransaction() {
    return transaction;
  }
}
