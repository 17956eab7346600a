/* Stand-in for the host IDE, not part of the plug-in: texts whose "&" marks the mnemonic letter. */
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public class StringUtils {
  public static String stripMnemonic(String text) {
    int i = text.indexOf('&');
    return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
  }

  /**
   * The key code of the letter after "&", or 0 when the text has none.
   */
  public static int getMnemonicKeyCode(String text) {
    int i = text.indexOf('&');
    return i < 0 || i + 1 >= text.length() ? 0 : KeyEvent.getExtendedKeyCodeForChar(text.charAt(i + 1));
  }
}
