/* Stand-in for the host IDE, not part of the plug-in: the colour of hint texts. */
package oracle.javatools.ui;

import java.awt.Color;

public class Colors {
  public static final Color HINT_TEXT = Color.GRAY;

  public static Color hintText() {
    return HINT_TEXT;
  }
}
