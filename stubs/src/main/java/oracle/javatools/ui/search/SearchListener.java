/* Stand-in for the host IDE, not part of the plug-in: listens to a search field. */
package oracle.javatools.ui.search;

public interface SearchListener {
  void searchCategoryChanged(SearchEvent event);

  void searchPerformed(SearchEvent event);
}
