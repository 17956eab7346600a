/* Stand-in for the host IDE, not part of the plug-in: a search typed into or cleared from a search field. */
package oracle.javatools.ui.search;

public class SearchEvent {
  private final String searchText;
  private final boolean fromClear;

  public SearchEvent(String searchText, boolean fromClear) {
    this.searchText = searchText;
    this.fromClear = fromClear;
  }

  public boolean isFromClear() {
    return fromClear;
  }

  public String getSearchText() {
    return searchText;
  }
}
