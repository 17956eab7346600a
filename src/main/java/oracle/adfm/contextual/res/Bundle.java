/*
 * Supplies the user-interface text for the contextual event editors as a list-based resource
 * bundle keyed by string constants. The static table contents pairs each key with its English
 * text, and getContents hands that table to ListResourceBundle, which builds its lookup from it.
 * Callers go through getBundle, which loads the bundle once through ResourceBundle.getBundle and
 * keeps it in a static field. The get and res methods return the plain text, while format runs the
 * text through MessageFormat with arguments. The string constants at the end let callers name keys
 * without repeating the literals.
 */
package oracle.adfm.contextual.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The class is public with a public no-argument constructor because ResourceBundle.getBundle finds
 * it by its fully qualified name and creates it reflectively. A subclass with a language suffix,
 * such as Bundle_en, is picked for a matching default locale and inherits getContents, so it
 * serves the same table.
 */
public class Bundle extends ListResourceBundle {

  /**
   * Holds the bundle from the first successful getBundle call for the life of the class and is
   * never reset. The locale in effect at that first call therefore decides the bundle returned
   * afterwards, even if the default locale changes later.
   */
  private static ResourceBundle instance;

  /**
   * Must stay public and take no arguments; otherwise the reflective load in getBundle could not
   * create an instance of this class or of Bundle_en.
   */
  public Bundle() {
    super();
  }
  
  /**
   * Returns the shared bundle and loads it on the first call. Every lookup in get, res and format
   * comes through here, so the first lookup also pays for the load.
   */
  public static final ResourceBundle getBundle() {
    // The field is null only until a load succeeds; if ResourceBundle.getBundle throws, the
    // assignment never happens and the next call tries again.
    if(instance == null){
      // The base name must match this class's package and name. getBundle resolves it against the
      // default locale, so with an English default it tries Bundle_en before this class, and it
      // throws MissingResourceException if neither can be loaded.
      instance = ResourceBundle.getBundle("oracle.adfm.contextual.res.Bundle"); 
    }
    return instance;
  }
  
  /**
   * Looks up key in the cached bundle and returns its text unchanged, including any '&' and
   * doubled apostrophes. For example, get(Bundle.NAME) returns "Name". An unknown key raises
   * MissingResourceException rather than returning null, and a null key raises
   * NullPointerException.
   */
  public static String get(String key){
    return getBundle().getString(key);
  }
  
  /**
   * Same lookup as get under a second name. It delegates directly, so it throws in the same cases
   * and returns the same raw text.
   */
  public static String res(String key){
    return get(key); 
  }
  
  /**
   * Treats the looked-up text as a MessageFormat pattern and fills {0}, {1} and so on from
   * arguments in order, applying the pattern rules where a doubled apostrophe becomes one. For
   * example, format(DUPLICATE_EVENT_ERROR, "OrderSaved") yields Event 'OrderSaved' already exists.
   * Please provide a unique name, whereas get on the same key keeps both apostrophes.
   */
  public static String format(String key, Object ... arguments){
    // Arguments with no matching placeholder are ignored. A placeholder with no matching argument
    // is written to the output as it stands, so calling with no arguments leaves {0} in the text.
    return MessageFormat.format(get(key), arguments); 
  }

  /**
   * ListResourceBundle calls this when the bundle is first searched and builds its key lookup from
   * the returned rows. Each row must hold a String key followed by a non-null value; otherwise
   * that build fails.
   */
  @Override
  public Object[][] getContents() {
    // Returns the static table itself, so this class and Bundle_en serve the same rows. Lookup is
    // by key, not by row position.
    return contents;
  }

    /** Messages for the contextual event editors. */
    static final Object[][] contents = { 
      {"EXTENSION_NAME", "oracle.adfm.contextual" },
      { "EXTENSION_OWNER", "Oracle" },
      { "PUBLISHPANELUI_SUBSCRIBE_LABEL", "Subscribe To Event :"},
      { "PUBLISHPANELUI_SUBSCRIBE_BUTTON", "&Subscribe"},
      { "PUBLISHPANELUI_TITLE", "&Published Events"},
      { "PUBLISHPANELUI_ADDEVENTDIALOG_TITLE", "Publish Contextual Event"},
      { "PUBLISHPANELUI_SUBSCRIBEDIALOG_TITLE", "Subscribe to Contextual Event"},
      { "ADDCREATEEVENT_HELPTEST", "Publish a new contextual event, or select and configure an existing one for this usage."},
      { "ADDCREATEEVENT_CHECK_BOXLABEL", "&Pass Custom Value from:"},
      { "ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT", "Add Custom PayLoad Value"},
      { "ADDCREATEEVENT_PAGEDATA", "Page Data"},
      { "ADDCREATEEVENT_DCMETHODTREE", "Data Control Method Return"},
      { "ADDCREATEEVENT_MANAGEDBEAN", "Managed Bean Method Return"},
      { "ADDCREATEEVENT_STRINGLITERAL", "String Literal"},
      { "ADDCREATEEVENT_OTHEREXPR", "Other Expression"},
      { "ADDCREATEEVENT_RAISECONDITION", "&Raise Condition:"},
      { "ADDCREATEEVENT_EVENTTYPE", "&Type:"},
      { "ADDCREATEEVENT_EVENTNAME", "&Name:"},
      { "ADDCREATEEVENT_NODENAME", "N&ode:"},
      { "ADDCREATEEVENT_CREATEEVENT", "&Create New Event"},
      { "ADDCREATEEVENT_SELECTEVENT", "&Select Existing Event"},
      { "ADDCREATEEVENT_SELECTEXPRTOOLTIP", "Select EL Expression"},
      { "ADDCREATEEVENT_SELECTRAISECONDTOOLTIP", "Select raise condition"},
      { "ADDCREATEEVENT_SELECTMANAGEDBEAN", "Select managed bean method"},
      { "ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP", "Add Method Binding"},
      { "SELTEXTRESTOOLTIP", "Select Text Resource..."},
      { "SEARCHEVENTPROMPT", "Search"},
      { "ADDCREATEEVENT_DCVIEWTITLE", "Available &Data Bindings:"},
      { "ADDCREATEEVENT_DCMETHODSTITLE", "Available &Method Bindings:"},
      { "ADDCREATEEVENT_STRINGLITERALTITLE", "String &Literal Value: "},
      { "ADDCREATEEVENT_EXPRESSIONTITLE", "&Expression:"},
      { "ADDCREATEEVENT_MANAGEDEXPRESSION", "Managed &Bean Expression"},
      { "ADDCREATEEVENT_PAYLOADTAB", "Payload"},
      { "ADDCREATEEVENT_RAISECONDTAB", "Raise Condition"},
      { "ADDCREATEEVENT_DOCTAB", "Documentation"},
      { "ADDCREATEEVENT_SELECTCTXEVENT", "Select Contextual Event"},
      { "EVENTTYPE_ACTION", "Action Event"},
      { "EVENTTYPE_VALUECHANGE", "Value Change Event"},
      { "EVENTTYPE_CURRCHANGEEVENT", "Currency Change Event"},
      { "ADDCREATEEVENT_MANAGEDBEANDIALOG", "Managed Bean Dialog"},
      { "ADDCREATEEVENT_MANAGEDBEANHELPTEXT", "Select Managed Bean"},
      { "MBEAN_PROPERTIES_LABEL", "P&roperties:"},
      { "SUBSCRIBED_EVENT_TITTLE", "&Subscribed Events:"},
      { "SUBSCRIBE_TITLE", "Subscribe to Contextual Event"},
      { "SUBSCRIBE_EDIT_TITLE", "Edit Subscription Contextual Event"},
      { "CREATE_SUBSCRIPTION_DESC", "Add a New Subscription."},
      { "EDIT_SUBSCRIPTION_DESC", "Edit Selected Subscription."},
      { "DELETE_SUBSCRIPTION_DESC", "Delete Selected Subscription."},
      { "CREATE_PUBLISHER_DESC", "Add a New Publisher."},
      { "EDIT_PUBLISHER_DESC", "Edit Selected Publisher."},
      { "DELETE_PUBLISHER_DESC", "Delete Selected Publisher."},
      { "CONSUMER_PANEL_INSTRUCTION", "Subscribe to Publisher event and select Handler" },
      { "HANDLER_SELECTION_PANEL_INSTRUCTION", "Select the Event Handler to Consume the Event" },
      { "EVENT_DEFAULT_HELP_TXT", "< Select Event >" },
      { "HANDLER_DEFAULT_HELP_TXT", "< Select Handler >" },
      { "PRODUCER_ANY_TXT", "< Any > " },
      { "EVENT_SELECTION_DLG_TITLE", "Select Contextual Event" },
      { "HANDLER_SELECTION_DLG_TITLE", "Select Handler" },
      { "NAME", "Name" },
      { "HIER_NODE_NAME", "Node Name" },
      { "VALUE", "Value" },
      { "CONSUMER_PARAMETERS", "&Consumer Parameters" },
      { "PARAMETERS", "Para&meters" },
      { "PARAMETERS_TITLE", "Parameters:" },
      { "HANDLE_CONDITION", "Handle &Condition:" },
      { "HANDLE_CONDITION_LABEL", "Handle Condition" },
      { "HANDLE_CONDITION_ICON_LABEL", "Define the Handle Condition." },
      { "EVENT_LABEL", "&Event:" },
      { "EVENTS_LABEL", "Events:" },
      { "EVENT_TYPE_LABEL", "&Type:" },
      { "PUBLISHER_LABEL", "&Publisher:" },
      { "HANDLER_LABEL", "Han&dler:" },
      { "EVENT_TYPE", "Event Type:" },
      { "OVERVIEW_DOC_LABEL", "Documentation:" },
      { "COLNAME_EVENTNAME_LABEL", "Event Name" },
      { "COLNAME_PUBLISHER_LABEL", "Publisher" },
      { "COLNAME_HANDLER_LABEL", "Handler" },
      { "LAUNCH_EVENT_SELECTION_DESC", "Launch &Event Selection Dialog [ Press <Alt+E> to launch ]." },
      { "LAUNCH_HANDLER_SELECTION_DESC", "Launch Han&dler Selection Dialog [ Press <Alt+D> to launch ]." },
      { "AVAILABLE_EVENTS_TITLE", "Available Contextual Events" },
      { "AVAILABLE_HANDLER_TITLE", "Available Handlers" },
      { "SUBSCRIBERS_LABEL", "Subscribers" },
      { "PUBLISHERS_LABEL", "Publishers" },
      { "CUSTOM_PAYLOAD_VALUE_LABEL", "Custom Payload Value:" },
      { "CUSTOM_PAYLOAD_COLUMN_LABEL", "Custom Payload" },
      { "EVENT_SUBSCRIBERS", "Event Subscribers:" },
      { "EVENT_PUBLISHERS", "Event Publishers:" },
      { "PROPERTY_CREATE_ERROR_TITLE", "Error Creating Property" },
      { "DUPLICATE_EVENT_ERROR_TITLE", "Duplicate Event Definition" },
      { "DUPLICATE_EVENT_ERROR", "Event ''{0}'' already exists. Please provide a unique name" },
    };

    /**
     * Each key constant holds exactly its own name, which is the key of a row in contents, so
     * passing the constant to get, res or format reaches that row. The match is character for
     * character, so a key renamed in contents must be renamed here too, or the lookup throws
     * MissingResourceException.
     */
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String PUBLISHPANELUI_SUBSCRIBE_LABEL = "PUBLISHPANELUI_SUBSCRIBE_LABEL";
    public static final String PUBLISHPANELUI_SUBSCRIBE_BUTTON = "PUBLISHPANELUI_SUBSCRIBE_BUTTON";
    public static final String PUBLISHPANELUI_TITLE = "PUBLISHPANELUI_TITLE";
    public static final String PUBLISHPANELUI_ADDEVENTDIALOG_TITLE = "PUBLISHPANELUI_ADDEVENTDIALOG_TITLE";
    public static final String PUBLISHPANELUI_SUBSCRIBEDIALOG_TITLE = "PUBLISHPANELUI_SUBSCRIBEDIALOG_TITLE";
    public static final String ADDCREATEEVENT_HELPTEST = "ADDCREATEEVENT_HELPTEST";
    /**
     * Several values, such as the one for this key (&Pass Custom Value from:), contain '&'. get
     * returns the text with the '&' in place and leaves any handling of it to the caller.
     */
    public static final String ADDCREATEEVENT_CHECK_BOXLABEL = "ADDCREATEEVENT_CHECK_BOXLABEL";
    public static final String ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT = "ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT";
    public static final String ADDCREATEEVENT_PAGEDATA = "ADDCREATEEVENT_PAGEDATA";
    public static final String ADDCREATEEVENT_DCMETHODTREE = "ADDCREATEEVENT_DCMETHODTREE";
    public static final String ADDCREATEEVENT_MANAGEDBEAN = "ADDCREATEEVENT_MANAGEDBEAN";
    public static final String ADDCREATEEVENT_STRINGLITERAL = "ADDCREATEEVENT_STRINGLITERAL";
    public static final String ADDCREATEEVENT_OTHEREXPR = "ADDCREATEEVENT_OTHEREXPR";
    public static final String ADDCREATEEVENT_RAISECONDITION = "ADDCREATEEVENT_RAISECONDITION";
    public static final String ADDCREATEEVENT_EVENTTYPE = "ADDCREATEEVENT_EVENTTYPE";
    public static final String ADDCREATEEVENT_EVENTNAME = "ADDCREATEEVENT_EVENTNAME";
    public static final String ADDCREATEEVENT_NODENAME = "ADDCREATEEVENT_NODENAME";
    public static final String ADDCREATEEVENT_CREATEEVENT = "ADDCREATEEVENT_CREATEEVENT";
    public static final String ADDCREATEEVENT_SELECTEVENT = "ADDCREATEEVENT_SELECTEVENT";
    public static final String ADDCREATEEVENT_SELECTEXPRTOOLTIP = "ADDCREATEEVENT_SELECTEXPRTOOLTIP";
    public static final String ADDCREATEEVENT_SELECTRAISECONDTOOLTIP = "ADDCREATEEVENT_SELECTRAISECONDTOOLTIP";
    public static final String ADDCREATEEVENT_SELECTMANAGEDBEAN = "ADDCREATEEVENT_SELECTMANAGEDBEAN";
    public static final String ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP = "ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP";
    public static final String SELTEXTRESTOOLTIP = "SELTEXTRESTOOLTIP";
    public static final String SEARCHEVENTPROMPT = "SEARCHEVENTPROMPT";
    public static final String ADDCREATEEVENT_DCVIEWTITLE = "ADDCREATEEVENT_DCVIEWTITLE";
    public static final String ADDCREATEEVENT_DCMETHODSTITLE = "ADDCREATEEVENT_DCMETHODSTITLE";
    public static final String ADDCREATEEVENT_STRINGLITERALTITLE = "ADDCREATEEVENT_STRINGLITERALTITLE";
    public static final String ADDCREATEEVENT_EXPRESSIONTITLE = "ADDCREATEEVENT_EXPRESSIONTITLE";
    public static final String ADDCREATEEVENT_MANAGEDEXPRESSION = "ADDCREATEEVENT_MANAGEDEXPRESSION";
    public static final String ADDCREATEEVENT_PAYLOADTAB = "ADDCREATEEVENT_PAYLOADTAB";
    public static final String ADDCREATEEVENT_RAISECONDTAB = "ADDCREATEEVENT_RAISECONDTAB";
    public static final String ADDCREATEEVENT_DOCTAB = "ADDCREATEEVENT_DOCTAB";
    public static final String ADDCREATEEVENT_SELECTCTXEVENT = "ADDCREATEEVENT_SELECTCTXEVENT";
    /**
     * The three EVENTTYPE_ keys map to Action Event, Value Change Event and Currency Change Event.
     * They are separate from EVENT_TYPE and EVENT_TYPE_LABEL, which map to Event Type: and &Type:.
     */
    public static final String EVENTTYPE_ACTION = "EVENTTYPE_ACTION";
    public static final String EVENTTYPE_VALUECHANGE = "EVENTTYPE_VALUECHANGE";
    public static final String EVENTTYPE_CURRCHANGEEVENT = "EVENTTYPE_CURRCHANGEEVENT";
    public static final String ADDCREATEEVENT_MANAGEDBEANDIALOG = "ADDCREATEEVENT_MANAGEDBEANDIALOG";
    public static final String ADDCREATEEVENT_MANAGEDBEANHELPTEXT = "ADDCREATEEVENT_MANAGEDBEANHELPTEXT";
    public static final String MBEAN_PROPERTIES_LABEL = "MBEAN_PROPERTIES_LABEL";
    /**
     * The key keeps the spelling TITTLE, matching its row in contents, so the two must change
     * together.
     */
    public static final String SUBSCRIBED_EVENT_TITTLE = "SUBSCRIBED_EVENT_TITTLE";
    public static final String SUBSCRIBE_TITLE = "SUBSCRIBE_TITLE";
    public static final String SUBSCRIBE_EDIT_TITLE = "SUBSCRIBE_EDIT_TITLE";
    public static final String CREATE_SUBSCRIPTION_DESC = "CREATE_SUBSCRIPTION_DESC";
    public static final String EDIT_SUBSCRIPTION_DESC = "EDIT_SUBSCRIPTION_DESC";
    public static final String DELETE_SUBSCRIPTION_DESC = "DELETE_SUBSCRIPTION_DESC";
    public static final String CREATE_PUBLISHER_DESC = "CREATE_PUBLISHER_DESC";
    public static final String EDIT_PUBLISHER_DESC = "EDIT_PUBLISHER_DESC";
    public static final String DELETE_PUBLISHER_DESC = "DELETE_PUBLISHER_DESC";
    public static final String CONSUMER_PANEL_INSTRUCTION = "CONSUMER_PANEL_INSTRUCTION";
    public static final String HANDLER_SELECTION_PANEL_INSTRUCTION = "HANDLER_SELECTION_PANEL_INSTRUCTION";
    public static final String EVENT_DEFAULT_HELP_TXT = "EVENT_DEFAULT_HELP_TXT";
    public static final String HANDLER_DEFAULT_HELP_TXT = "HANDLER_DEFAULT_HELP_TXT";
    /**
     * The value is < Any > followed by a trailing space. get returns it with that space, so any
     * comparison against this text must include the space.
     */
    public static final String PRODUCER_ANY_TXT = "PRODUCER_ANY_TXT";
    public static final String EVENT_SELECTION_DLG_TITLE = "EVENT_SELECTION_DLG_TITLE";
    public static final String HANDLER_SELECTION_DLG_TITLE = "HANDLER_SELECTION_DLG_TITLE";
    public static final String NAME = "NAME";
    public static final String HIER_NODE_NAME = "HIER_NODE_NAME";
    public static final String VALUE = "VALUE";
    public static final String CONSUMER_PARAMETERS = "CONSUMER_PARAMETERS";
    public static final String PARAMETERS = "PARAMETERS";
    public static final String PARAMETERS_TITLE = "PARAMETERS_TITLE";
    public static final String HANDLE_CONDITION = "HANDLE_CONDITION";
    public static final String HANDLE_CONDITION_LABEL = "HANDLE_CONDITION_LABEL";
    public static final String HANDLE_CONDITION_ICON_LABEL = "HANDLE_CONDITION_ICON_LABEL";
    public static final String EVENT_LABEL = "EVENT_LABEL";
    public static final String EVENTS_LABEL = "EVENTS_LABEL";
    public static final String EVENT_TYPE_LABEL = "EVENT_TYPE_LABEL";
    public static final String PUBLISHER_LABEL = "PUBLISHER_LABEL";
    public static final String HANDLER_LABEL = "HANDLER_LABEL";
    public static final String EVENT_TYPE = "EVENT_TYPE";
    public static final String OVERVIEW_DOC_LABEL = "OVERVIEW_DOC_LABEL";
    public static final String COLNAME_EVENTNAME_LABEL = "COLNAME_EVENTNAME_LABEL";
    public static final String COLNAME_PUBLISHER_LABEL = "COLNAME_PUBLISHER_LABEL";
    public static final String COLNAME_HANDLER_LABEL = "COLNAME_HANDLER_LABEL";
    /**
     * These two values contain '&' and angle brackets but no braces or apostrophes, so get and
     * format return the same text for them.
     */
    public static final String LAUNCH_EVENT_SELECTION_DESC = "LAUNCH_EVENT_SELECTION_DESC";
    public static final String LAUNCH_HANDLER_SELECTION_DESC = "LAUNCH_HANDLER_SELECTION_DESC";
    public static final String AVAILABLE_EVENTS_TITLE = "AVAILABLE_EVENTS_TITLE";
    public static final String AVAILABLE_HANDLER_TITLE = "AVAILABLE_HANDLER_TITLE";
    public static final String SUBSCRIBERS_LABEL = "SUBSCRIBERS_LABEL";
    public static final String PUBLISHERS_LABEL = "PUBLISHERS_LABEL";
    public static final String CUSTOM_PAYLOAD_VALUE_LABEL = "CUSTOM_PAYLOAD_VALUE_LABEL";
    public static final String CUSTOM_PAYLOAD_COLUMN_LABEL = "CUSTOM_PAYLOAD_COLUMN_LABEL";
    public static final String EVENT_SUBSCRIBERS = "EVENT_SUBSCRIBERS";
    public static final String EVENT_PUBLISHERS = "EVENT_PUBLISHERS";
    public static final String PROPERTY_CREATE_ERROR_TITLE = "PROPERTY_CREATE_ERROR_TITLE";
    public static final String DUPLICATE_EVENT_ERROR_TITLE = "DUPLICATE_EVENT_ERROR_TITLE";
    /**
     * This is the only key whose value has a {0} placeholder and doubled apostrophes, so format
     * gives the readable message for it, while get keeps the raw pattern.
     * DUPLICATE_EVENT_ERROR_TITLE holds the matching plain title.
     */
    public static final String DUPLICATE_EVENT_ERROR = "DUPLICATE_EVENT_ERROR";
}
