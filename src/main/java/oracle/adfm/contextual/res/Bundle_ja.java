/*
 * Supplies Japanese display text for the contextual-event editing screens as a
 * java.util.ListResourceBundle. getContents hands the bundle machinery one static table of
 * key/value pairs, and ListResourceBundle builds its lookup map from that table the first time a
 * key is requested. Every public String constant below the table holds its own field name as its
 * value, matching the key spellings used in the table, so callers can pass a constant to getString
 * instead of typing the key. The table and the constants are two separate lists kept in step by
 * hand, and no code here checks that they agree.
 */
package oracle.adfm.contextual.res;

import java.util.ListResourceBundle;

/**
 * The _ja suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle selects this
 * class when the requested locale is Japanese. It needs no constructor or state of its own: all
 * behaviour comes from ListResourceBundle, which calls getContents and answers getString and
 * getObject from the resulting map.
 */
public class Bundle_ja extends ListResourceBundle {
    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it into
     * a HashMap in array order, so a repeated key would silently replace the earlier pair. A null
     * key or value anywhere in the table makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a two-element array: the key string first and the localized value second. Values
     * are returned exactly as written, with no trimming, so any leading or trailing spaces reach
     * the caller. Several values contain an ampersand before a Latin letter, and the bundle passes
     * that character through unchanged; how it is shown is left to the caller. Two different keys
     * can share the same text, as ADDCREATEEVENT_EVENTTYPE and EVENT_TYPE_LABEL do. Adding a row
     * here without a matching constant still works with a literal key, but the reverse fails at
     * lookup.
     */
    static final Object[][] contents =
    { { "EXTENSION_NAME",
   "oracle.adfm.contextual"}
    , { "EXTENSION_OWNER",
   "Oracle"}
    , { "PUBLISHPANELUI_SUBSCRIBE_LABEL",
   "イベントのサブスクライブ:"}
    , { "PUBLISHPANELUI_SUBSCRIBE_BUTTON",
   "サブスクライブ(&S)"}
    , { "PUBLISHPANELUI_TITLE",
   "公開イベント(&P)"}
    , { "PUBLISHPANELUI_ADDEVENTDIALOG_TITLE",
   "コンテキスト・イベントの公開"}
    , { "PUBLISHPANELUI_SUBSCRIBEDIALOG_TITLE",
   "コンテキスト・イベントのサブスクライブ"}
    , { "ADDCREATEEVENT_HELPTEST",
   "新規コンテキスト・イベントを公開するか、既存のコンテキスト・イベントを選択してこの使用方法のために構成します。"}
    , { "ADDCREATEEVENT_CHECK_BOXLABEL",
   "次からカスタム値を渡す(&P):"}
    , { "ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT",
   "カスタム・ペイロード値の追加"}
    , { "ADDCREATEEVENT_PAGEDATA",
   "ページ・データ"}
    , { "ADDCREATEEVENT_DCMETHODTREE",
   "データ・コントロール・メソッド・リターン"}
    , { "ADDCREATEEVENT_MANAGEDBEAN",
   "マネージドBeanメソッド・リターン"}
    , { "ADDCREATEEVENT_STRINGLITERAL",
   "文字列リテラル"}
    , { "ADDCREATEEVENT_OTHEREXPR",
   "その他の式"}
    , { "ADDCREATEEVENT_RAISECONDITION",
   "呼出し条件(&R):"}
    , { "ADDCREATEEVENT_EVENTTYPE",
   "タイプ(&T):"}
    , { "ADDCREATEEVENT_EVENTNAME",
   "名前(&N):"}
    , { "ADDCREATEEVENT_NODENAME",
   "ノード(&O):"}
    , { "ADDCREATEEVENT_CREATEEVENT",
   "新規イベントの作成(&C)"}
    , { "ADDCREATEEVENT_SELECTEVENT",
   "既存のイベントの選択(&S)"}
    , { "ADDCREATEEVENT_SELECTEXPRTOOLTIP",
   "EL式の選択"}
    , { "ADDCREATEEVENT_SELECTRAISECONDTOOLTIP",
   "呼出し条件の選択"}
    , { "ADDCREATEEVENT_SELECTMANAGEDBEAN",
   "マネージドBeanメソッドの選択"}
    , { "ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP",
   "メソッド・バインディングの追加"}
    , { "SELTEXTRESTOOLTIP",
   "テキスト・リソースの選択..."}
    , { "SEARCHEVENTPROMPT",
   "検索"}
    , { "ADDCREATEEVENT_DCVIEWTITLE",
   "使用可能なデータ・バインディング(&D):"}
    , { "ADDCREATEEVENT_DCMETHODSTITLE",
   "使用可能なメソッド・バインディング(&M):"}
    , { "ADDCREATEEVENT_STRINGLITERALTITLE",
   "文字列リテラル値(&L): "}
    , { "ADDCREATEEVENT_EXPRESSIONTITLE",
   "式(&E):"}
    , { "ADDCREATEEVENT_MANAGEDEXPRESSION",
   "マネージドBean式(&B)"}
    , { "ADDCREATEEVENT_PAYLOADTAB",
   "ペイロード"}
    , { "ADDCREATEEVENT_RAISECONDTAB",
   "呼出し条件"}
    , { "ADDCREATEEVENT_DOCTAB",
   "ドキュメント"}
    , { "ADDCREATEEVENT_SELECTCTXEVENT",
   "コンテキスト・イベントの選択"}
    , { "EVENTTYPE_ACTION",
   "アクション・イベント"}
    , { "EVENTTYPE_VALUECHANGE",
   "値変更イベント"}
    , { "EVENTTYPE_CURRCHANGEEVENT",
   "通貨変更イベント"}
    , { "ADDCREATEEVENT_MANAGEDBEANDIALOG",
   "マネージドBeanダイアログ"}
    , { "ADDCREATEEVENT_MANAGEDBEANHELPTEXT",
   "マネージドBeanの選択"}
    , { "MBEAN_PROPERTIES_LABEL",
   "プロパティ(&R):"}
    , { "SUBSCRIBED_EVENT_TITTLE",
   "サブスクライブするイベント(&S):"}
    , { "SUBSCRIBE_TITLE",
   "コンテキスト・イベントのサブスクライブ"}
    , { "SUBSCRIBE_EDIT_TITLE",
   "サブスクリプション・コンテキスト・イベントの編集"}
    , { "CREATE_SUBSCRIPTION_DESC",
   "新規サブスクリプションを追加します。"}
    , { "EDIT_SUBSCRIPTION_DESC",
   "選択したサブスクリプションを編集します。"}
    , { "DELETE_SUBSCRIPTION_DESC",
   "選択したサブスクリプションを削除します。"}
    , { "CREATE_PUBLISHER_DESC",
   "新規パブリッシャを追加します。"}
    , { "EDIT_PUBLISHER_DESC",
   "選択したパブリッシャを編集します。"}
    , { "DELETE_PUBLISHER_DESC",
   "選択したパブリッシャを削除します。"}
    , { "CONSUMER_PANEL_INSTRUCTION",
   "パブリッシャ・イベントのサブスクライブとハンドラの選択"}
    , { "HANDLER_SELECTION_PANEL_INSTRUCTION",
   "イベントを使用するイベント・ハンドラの選択"}
    , { "EVENT_DEFAULT_HELP_TXT",
   "<イベントの選択>"}
    , { "HANDLER_DEFAULT_HELP_TXT",
   "<ハンドラの選択>"}
    , { "PRODUCER_ANY_TXT",
   "< 任意 > "}
    , { "EVENT_SELECTION_DLG_TITLE",
   "コンテキスト・イベントの選択"}
    , { "HANDLER_SELECTION_DLG_TITLE",
   "ハンドラの選択"}
    , { "NAME",
   "名前"}
    , { "HIER_NODE_NAME",
   "ノード名"}
    , { "VALUE",
   "値"}
    , { "CONSUMER_PARAMETERS",
   "コンシューマ・パラメータ(&C)"}
    , { "PARAMETERS",
   "パラメータ(&M)"}
    , { "PARAMETERS_TITLE",
   "パラメータ:"}
    , { "HANDLE_CONDITION",
   "ハンドル条件(&C):"}
    , { "HANDLE_CONDITION_LABEL",
   "ハンドル条件"}
    , { "HANDLE_CONDITION_ICON_LABEL",
   "ハンドル条件を定義します。"}
    , { "EVENT_LABEL",
   "イベント(&E):"}
    , { "EVENTS_LABEL",
   "イベント:"}
    , { "EVENT_TYPE_LABEL",
   "タイプ(&T):"}
    , { "PUBLISHER_LABEL",
   "パブリッシャ(&P):"}
    , { "HANDLER_LABEL",
   "ハンドラ(&D):"}
    , { "EVENT_TYPE",
   "イベント・タイプ:"}
    , { "OVERVIEW_DOC_LABEL",
   "ドキュメント:"}
    , { "COLNAME_EVENTNAME_LABEL",
   "イベント名"}
    , { "COLNAME_PUBLISHER_LABEL",
   "パブリッシャ"}
    , { "COLNAME_HANDLER_LABEL",
   "ハンドラ"}
    , { "LAUNCH_EVENT_SELECTION_DESC",
   "イベント選択ダイアログを起動します[<Alt+E>を押して起動](&E)。"}
    , { "LAUNCH_HANDLER_SELECTION_DESC",
   "ハンドラ選択ダイアログを起動します[<Alt+D>を押して起動](&D)。"}
    , { "AVAILABLE_EVENTS_TITLE",
   "使用可能なコンテキスト・イベント"}
    , { "AVAILABLE_HANDLER_TITLE",
   "使用可能なハンドラ"}
    , { "SUBSCRIBERS_LABEL",
   "サブスクライバ"}
    , { "PUBLISHERS_LABEL",
   "パブリッシャ"}
    , { "CUSTOM_PAYLOAD_VALUE_LABEL",
   "カスタム・ペイロード値:"}
    , { "CUSTOM_PAYLOAD_COLUMN_LABEL",
   "カスタム・ペイロード"}
    , { "EVENT_SUBSCRIBERS",
   "イベント・サブスクライバ:"}
    , { "EVENT_PUBLISHERS",
   "イベント・パブリッシャ:"}
    , { "PROPERTY_CREATE_ERROR_TITLE",
   "プロパティ作成エラー"}
    , { "DUPLICATE_EVENT_ERROR_TITLE",
   "イベント定義の複製"}
    , { "DUPLICATE_EVENT_ERROR",
   "イベント''{0}''はすでに存在します。一意の名前を指定してください"}
    };
  /**
   * The extension name and owner values are kept in Latin text rather than translated. Each
   * constant's value must equal a key in contents character for character. If the two disagree,
   * getString throws MissingResourceException at run time, because nothing checks the match at
   * compile time.
   */
  public static final String EXTENSION_NAME =
   "EXTENSION_NAME";
  public static final String EXTENSION_OWNER =
   "EXTENSION_OWNER";
  public static final String PUBLISHPANELUI_SUBSCRIBE_LABEL =
   "PUBLISHPANELUI_SUBSCRIBE_LABEL";
  public static final String PUBLISHPANELUI_SUBSCRIBE_BUTTON =
   "PUBLISHPANELUI_SUBSCRIBE_BUTTON";
  public static final String PUBLISHPANELUI_TITLE =
   "PUBLISHPANELUI_TITLE";
  public static final String PUBLISHPANELUI_ADDEVENTDIALOG_TITLE =
   "PUBLISHPANELUI_ADDEVENTDIALOG_TITLE";
  public static final String PUBLISHPANELUI_SUBSCRIBEDIALOG_TITLE =
   "PUBLISHPANELUI_SUBSCRIBEDIALOG_TITLE";
  /**
   * The ADDCREATEEVENT group holds keys for the dialog that publishes a new event or reuses an
   * existing one. These cover its payload choices, its raise condition and its tabs.
   */
  public static final String ADDCREATEEVENT_HELPTEST =
   "ADDCREATEEVENT_HELPTEST";
  public static final String ADDCREATEEVENT_CHECK_BOXLABEL =
   "ADDCREATEEVENT_CHECK_BOXLABEL";
  public static final String ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT =
   "ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT";
  public static final String ADDCREATEEVENT_PAGEDATA =
   "ADDCREATEEVENT_PAGEDATA";
  public static final String ADDCREATEEVENT_DCMETHODTREE =
   "ADDCREATEEVENT_DCMETHODTREE";
  public static final String ADDCREATEEVENT_MANAGEDBEAN =
   "ADDCREATEEVENT_MANAGEDBEAN";
  public static final String ADDCREATEEVENT_STRINGLITERAL =
   "ADDCREATEEVENT_STRINGLITERAL";
  public static final String ADDCREATEEVENT_OTHEREXPR =
   "ADDCREATEEVENT_OTHEREXPR";
  public static final String ADDCREATEEVENT_RAISECONDITION =
   "ADDCREATEEVENT_RAISECONDITION";
  public static final String ADDCREATEEVENT_EVENTTYPE =
   "ADDCREATEEVENT_EVENTTYPE";
  public static final String ADDCREATEEVENT_EVENTNAME =
   "ADDCREATEEVENT_EVENTNAME";
  public static final String ADDCREATEEVENT_NODENAME =
   "ADDCREATEEVENT_NODENAME";
  public static final String ADDCREATEEVENT_CREATEEVENT =
   "ADDCREATEEVENT_CREATEEVENT";
  public static final String ADDCREATEEVENT_SELECTEVENT =
   "ADDCREATEEVENT_SELECTEVENT";
  public static final String ADDCREATEEVENT_SELECTEXPRTOOLTIP =
   "ADDCREATEEVENT_SELECTEXPRTOOLTIP";
  public static final String ADDCREATEEVENT_SELECTRAISECONDTOOLTIP =
   "ADDCREATEEVENT_SELECTRAISECONDTOOLTIP";
  public static final String ADDCREATEEVENT_SELECTMANAGEDBEAN =
   "ADDCREATEEVENT_SELECTMANAGEDBEAN";
  public static final String ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP =
   "ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP";
  public static final String SELTEXTRESTOOLTIP =
   "SELTEXTRESTOOLTIP";
  public static final String SEARCHEVENTPROMPT =
   "SEARCHEVENTPROMPT";
  public static final String ADDCREATEEVENT_DCVIEWTITLE =
   "ADDCREATEEVENT_DCVIEWTITLE";
  public static final String ADDCREATEEVENT_DCMETHODSTITLE =
   "ADDCREATEEVENT_DCMETHODSTITLE";
  /**
   * The matching value in contents ends with a space after the colon. Any label built from this
   * key therefore carries that trailing space.
   */
  public static final String ADDCREATEEVENT_STRINGLITERALTITLE =
   "ADDCREATEEVENT_STRINGLITERALTITLE";
  public static final String ADDCREATEEVENT_EXPRESSIONTITLE =
   "ADDCREATEEVENT_EXPRESSIONTITLE";
  public static final String ADDCREATEEVENT_MANAGEDEXPRESSION =
   "ADDCREATEEVENT_MANAGEDEXPRESSION";
  public static final String ADDCREATEEVENT_PAYLOADTAB =
   "ADDCREATEEVENT_PAYLOADTAB";
  public static final String ADDCREATEEVENT_RAISECONDTAB =
   "ADDCREATEEVENT_RAISECONDTAB";
  public static final String ADDCREATEEVENT_DOCTAB =
   "ADDCREATEEVENT_DOCTAB";
  public static final String ADDCREATEEVENT_SELECTCTXEVENT =
   "ADDCREATEEVENT_SELECTCTXEVENT";
  /**
   * These three keys give display names for event kinds. Only the text is localized here; how an
   * event kind maps to one of these keys is decided by the caller.
   */
  public static final String EVENTTYPE_ACTION =
   "EVENTTYPE_ACTION";
  public static final String EVENTTYPE_VALUECHANGE =
   "EVENTTYPE_VALUECHANGE";
  public static final String EVENTTYPE_CURRCHANGEEVENT =
   "EVENTTYPE_CURRCHANGEEVENT";
  public static final String ADDCREATEEVENT_MANAGEDBEANDIALOG =
   "ADDCREATEEVENT_MANAGEDBEANDIALOG";
  public static final String ADDCREATEEVENT_MANAGEDBEANHELPTEXT =
   "ADDCREATEEVENT_MANAGEDBEANHELPTEXT";
  public static final String MBEAN_PROPERTIES_LABEL =
   "MBEAN_PROPERTIES_LABEL";
  /**
   * The constant name and its key share the same unusual spelling. Correcting the spelling in only
   * one of the two places would make getString fail for this label.
   */
  public static final String SUBSCRIBED_EVENT_TITTLE =
   "SUBSCRIBED_EVENT_TITTLE";
  public static final String SUBSCRIBE_TITLE =
   "SUBSCRIBE_TITLE";
  public static final String SUBSCRIBE_EDIT_TITLE =
   "SUBSCRIBE_EDIT_TITLE";
  public static final String CREATE_SUBSCRIPTION_DESC =
   "CREATE_SUBSCRIPTION_DESC";
  public static final String EDIT_SUBSCRIPTION_DESC =
   "EDIT_SUBSCRIPTION_DESC";
  public static final String DELETE_SUBSCRIPTION_DESC =
   "DELETE_SUBSCRIPTION_DESC";
  public static final String CREATE_PUBLISHER_DESC =
   "CREATE_PUBLISHER_DESC";
  public static final String EDIT_PUBLISHER_DESC =
   "EDIT_PUBLISHER_DESC";
  public static final String DELETE_PUBLISHER_DESC =
   "DELETE_PUBLISHER_DESC";
  public static final String CONSUMER_PANEL_INSTRUCTION =
   "CONSUMER_PANEL_INSTRUCTION";
  public static final String HANDLER_SELECTION_PANEL_INSTRUCTION =
   "HANDLER_SELECTION_PANEL_INSTRUCTION";
  public static final String EVENT_DEFAULT_HELP_TXT =
   "EVENT_DEFAULT_HELP_TXT";
  public static final String HANDLER_DEFAULT_HELP_TXT =
   "HANDLER_DEFAULT_HELP_TXT";
  /**
   * The value begins and ends with a space inside the angle brackets. Code that compares the
   * displayed text against this string must use the exact value, spaces included.
   */
  public static final String PRODUCER_ANY_TXT =
   "PRODUCER_ANY_TXT";
  public static final String EVENT_SELECTION_DLG_TITLE =
   "EVENT_SELECTION_DLG_TITLE";
  public static final String HANDLER_SELECTION_DLG_TITLE =
   "HANDLER_SELECTION_DLG_TITLE";
  /**
   * NAME and VALUE are generic keys with no prefix. A new key with the same spelling added to the
   * table would replace their text, since the later row wins when the map is built.
   */
  public static final String NAME =
   "NAME";
  public static final String HIER_NODE_NAME =
   "HIER_NODE_NAME";
  public static final String VALUE =
   "VALUE";
  public static final String CONSUMER_PARAMETERS =
   "CONSUMER_PARAMETERS";
  public static final String PARAMETERS =
   "PARAMETERS";
  public static final String PARAMETERS_TITLE =
   "PARAMETERS_TITLE";
  public static final String HANDLE_CONDITION =
   "HANDLE_CONDITION";
  public static final String HANDLE_CONDITION_LABEL =
   "HANDLE_CONDITION_LABEL";
  public static final String HANDLE_CONDITION_ICON_LABEL =
   "HANDLE_CONDITION_ICON_LABEL";
  public static final String EVENT_LABEL =
   "EVENT_LABEL";
  public static final String EVENTS_LABEL =
   "EVENTS_LABEL";
  public static final String EVENT_TYPE_LABEL =
   "EVENT_TYPE_LABEL";
  public static final String PUBLISHER_LABEL =
   "PUBLISHER_LABEL";
  public static final String HANDLER_LABEL =
   "HANDLER_LABEL";
  public static final String EVENT_TYPE =
   "EVENT_TYPE";
  public static final String OVERVIEW_DOC_LABEL =
   "OVERVIEW_DOC_LABEL";
  public static final String COLNAME_EVENTNAME_LABEL =
   "COLNAME_EVENTNAME_LABEL";
  public static final String COLNAME_PUBLISHER_LABEL =
   "COLNAME_PUBLISHER_LABEL";
  public static final String COLNAME_HANDLER_LABEL =
   "COLNAME_HANDLER_LABEL";
  /**
   * The value names the Alt key combination in its text and also carries an ampersand before the
   * same letter. Editing one of these without the other leaves the described shortcut and the
   * marked letter out of step.
   */
  public static final String LAUNCH_EVENT_SELECTION_DESC =
   "LAUNCH_EVENT_SELECTION_DESC";
  public static final String LAUNCH_HANDLER_SELECTION_DESC =
   "LAUNCH_HANDLER_SELECTION_DESC";
  public static final String AVAILABLE_EVENTS_TITLE =
   "AVAILABLE_EVENTS_TITLE";
  public static final String AVAILABLE_HANDLER_TITLE =
   "AVAILABLE_HANDLER_TITLE";
  public static final String SUBSCRIBERS_LABEL =
   "SUBSCRIBERS_LABEL";
  public static final String PUBLISHERS_LABEL =
   "PUBLISHERS_LABEL";
  public static final String CUSTOM_PAYLOAD_VALUE_LABEL =
   "CUSTOM_PAYLOAD_VALUE_LABEL";
  public static final String CUSTOM_PAYLOAD_COLUMN_LABEL =
   "CUSTOM_PAYLOAD_COLUMN_LABEL";
  public static final String EVENT_SUBSCRIBERS =
   "EVENT_SUBSCRIBERS";
  public static final String EVENT_PUBLISHERS =
   "EVENT_PUBLISHERS";
  public static final String PROPERTY_CREATE_ERROR_TITLE =
   "PROPERTY_CREATE_ERROR_TITLE";
  public static final String DUPLICATE_EVENT_ERROR_TITLE =
   "DUPLICATE_EVENT_ERROR_TITLE";
  /**
   * The value uses java.text.MessageFormat pattern syntax. Formatted that way with one argument,
   * each doubled single quote becomes a literal quote and {0} is replaced by the argument. With
   * the name Alpha, for example, the message shows 'Alpha' in quotes. Read raw through getString
   * without formatting, the doubled quotes and the placeholder appear as written.
   */
  public static final String DUPLICATE_EVENT_ERROR =
   "DUPLICATE_EVENT_ERROR";
}
