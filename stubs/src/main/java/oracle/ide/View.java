/* Stand-in for the host IDE, not part of the plug-in: a view of the main window. */
package oracle.ide;

public class View {
  private final Context context;

  public View(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }
}
