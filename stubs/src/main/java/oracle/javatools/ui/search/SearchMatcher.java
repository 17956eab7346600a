/* Stand-in for the host IDE, not part of the plug-in: matches texts that start with a prefix. */
package oracle.javatools.ui.search;

public class SearchMatcher {
  private final String prefix;
  private final boolean ignoreCase;

  private SearchMatcher(String prefix, boolean ignoreCase) {
    this.prefix = prefix;
    this.ignoreCase = ignoreCase;
  }

  public static SearchMatcher getPrefixMatcher(String prefix, boolean ignoreCase, boolean wholeWord) {
    return new SearchMatcher(prefix, ignoreCase);
  }

  public boolean matches(String text) {
    return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }
}
