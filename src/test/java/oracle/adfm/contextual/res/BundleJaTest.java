package oracle.adfm.contextual.res;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class BundleJaTest {
  /** Bundle keeps the bundle of the default locale at its first use, so this class runs in its own JVM. */
  @Test
  public void japaneseLocaleGivesJapaneseTextAndFormatFillsTheArgument() {
    Locale.setDefault(Locale.JAPAN);
    assertEquals("コンテキスト・イベントの選択", Bundle.get(Bundle.EVENT_SELECTION_DLG_TITLE));
    assertEquals("イベント'orderSelected'はすでに存在します。一意の名前を指定してください",
                 Bundle.format(Bundle.DUPLICATE_EVENT_ERROR, "orderSelected"));
  }
}
