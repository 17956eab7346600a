/* Stand-in for the host IDE, not part of the plug-in: which kinds of nodes the data controls tree shows. */
package oracle.adfdtinternal.model.ide.controls;

public class TreeNodesChooser {
  private final DetailAppModelView view;
  boolean showAttrs = true;
  boolean showMethodReturn = true;

  TreeNodesChooser(DetailAppModelView view) {
    this.view = view;
  }

  public void setShowAttrs(boolean show) {
    showAttrs = show;
    view.rebuild();
  }

  /**
   * The data control description has no associations, so there are none to show.
   */
  public void setShowBC4JAssociations(boolean show) {
  }

  /**
   * The data control description has no creator operations, so there is no folder to show.
   */
  public void setShowCreatorsFolder(boolean show) {
  }

  public void setShowMethodReturn(boolean show) {
    showMethodReturn = show;
    view.rebuild();
  }

  /**
   * The data control description has no structured attributes, so there are none to show.
   */
  public void setShowStructAttribute(boolean show) {
  }
}
