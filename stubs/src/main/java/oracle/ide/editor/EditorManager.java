/* Stand-in for the host IDE, not part of the plug-in: knows the current editor. */
package oracle.ide.editor;

public class EditorManager {
  private static final EditorManager manager = new EditorManager();
  private Editor currentEditor;

  public static EditorManager getEditorManager() {
    return manager;
  }

  public Editor getCurrentEditor() {
    return currentEditor;
  }

  public void setCurrentEditor(Editor editor) {
    currentEditor = editor;
  }
}
