/* Stand-in for the host IDE, not part of the plug-in: an open editor. */
package oracle.ide.editor;

import oracle.ide.Context;

public class Editor {
  private final Context context;

  public Editor(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }
}
