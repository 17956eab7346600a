package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.Consumer;
import oracle.adfdt.model.objects.EventEditorHelper;
import oracle.adfdt.model.objects.EventEntry;
import oracle.adfdt.model.objects.EventMap;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.Parameter;
import oracle.adfdt.model.objects.Producer;
import oracle.adfdtinternal.model.ide.objects.bindpanels.EventEntryStore;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;

/**
 * Displays the event subscriptions of a binding region. Each entry in the list maps to a single consumer.
 *
 * @see ConsumerPanel
 */
public class EventConsumerPanel extends JPanel implements ListSelectionListener {
  private ArrayList _eventEntryList = new ArrayList();
  /**
   * This is static, so the last panel initialised decides the paths used by the static save
   * helpers of all panels.
   */
  private static HashSet executableConsumerPathSet = new HashSet();
  private ControlBar cbToolBar = new ControlBar();
  private JButton addBtn = new JButton(new ConsumerEntryAction());
  private JButton editBtn = new JButton(new ConsumerEditAction());
  private JButton deleteBtn = new JButton(new DeleteEventEntryAction());

  JScrollPane spConsumerPane = new JScrollPane();
  PageDefinition _mBindingContext = null;
  DTTaskFlowBinding _bindingRegion = null;

  private String evtNamelabel = Bundle.get("COLNAME_EVENTNAME_LABEL");
  private String pubColLabel = Bundle.get("COLNAME_PUBLISHER_LABEL");
  private String handCollabel = Bundle.get("COLNAME_HANDLER_LABEL");

  Object[] _columnNames = { evtNamelabel, pubColLabel, handCollabel };

  public class EventColumnCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      String tooltip = null;
      if (value != null) {
        setName((String) value);
        tooltip = (String) value;
      }

      // Every cell in the event column gets the same icon, whatever its value.
      setIcon(OracleIcons.getIcon("events.png"));
      setToolTipText(tooltip);

      return this;
    }

  }

  public class PITableDefaultCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if (value != null) {
        setName((String) value);
        setToolTipText((String) value);
      }

      return this;
    }
  }

  /**
   * If the producer reference ends with an '*', shows ConsumerPanel.PRODUCER_ANY instead.
   */
  private class ProducerCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object producer, boolean isSelected,
        boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, producer, isSelected, hasFocus, row, column);

      if (producer != null) {
        // a reference ending with '*' stands for any producer
        if (((String) producer).endsWith("*")) {
          setText(ConsumerPanel.PRODUCER_ANY);
        } else {
          setText((String) producer);
        }
        // The tooltip always shows the raw producer ref, even when the text shows PRODUCER_ANY.
        setToolTipText((String) producer);
      }

      return this;
    }
  }

  private DefaultTableModel _tmTableData = new DefaultTableModel(_columnNames, 0) {
    /**
     * Return false for cellEditable so table cannot be directly edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // The table is read-only. All changes go through the add, edit and delete dialogs so that
      // _eventEntryList and the page definition stay in step with the rows.
      return false;
    }

  };

  JTable table = new JTable(_tmTableData);

  /**
   * Creates a new EventConsumerPanel for a particular page definition.
   *
   * @param container The page definition associated with this event panel.
   */
  public EventConsumerPanel(PageDefinition container) {
    this._mBindingContext = container;

    init();
  }

  /**
   * Creates a new EventConsumerPanel for a particular binding region.
   *
   * @param region the task flow binding whose event subscriptions are shown.
   */
  public EventConsumerPanel(DTTaskFlowBinding region) {
    this._bindingRegion = region;
    if (this._bindingRegion != null) {
      // The region's binding container becomes the page definition that is read and saved. A null
      // region leaves both null, so nothing is loaded or saved.
      this._mBindingContext = this._bindingRegion.getBindingContainer();
    }

    init();
  }

  /**
   * Creates a new EventConsumerPanel
   */
  public EventConsumerPanel() {
    init();
  }

  /**
   * Sets the binding region for this event panel.
   *
   * @param region the task flow binding associated with this event panel.
   */
  public void setBindingRegion(DTTaskFlowBinding region) {
    // This only stores the region. The table was filled in init(), so it is not reloaded here.
    this._bindingRegion = region;
  }

  /**
   * Returns the list of event entries.
   *
   * @return The list of event entries.
   */
  public ArrayList getEventEntryList() {
    return _eventEntryList;
  }

  /**
   * Builds a list of EventEntryStore objects from the given EventMap.
   * 
   * @param eventMap the event map to read, may be null
   * @return ArrayList
   */
  public static ArrayList initializeEventEntryStore(EventMap eventMap) {
    ArrayList eventEntryList = new ArrayList();

    if (eventMap != null) {
      // The lists from the model are cast to ArrayList, and a null list at any level counts as
      // empty.
      ArrayList eventList = (ArrayList) eventMap.getEvents();

      for (int i = 0; eventList != null && i < eventList.size(); ++i) {
        EventEntry event = (EventEntry) eventList.get(i);
        ArrayList prodList = (ArrayList) event.getProducers();

        for (int j = 0; prodList != null && j < prodList.size(); ++j) {
          Producer producer = (Producer) prodList.get(j);
          ArrayList consumerList = (ArrayList) producer.getConsumers();

          for (int k = 0; consumerList != null && k < consumerList.size(); ++k) {
            Consumer consumer = (Consumer) consumerList.get(k);

            EventEntryStore eventStore = new EventEntryStore();

            // Example: event "e", producer "p" and consumer ref "r2" give the store name "e.p.r2".
            eventStore.setEventStoreName(event.getEventName() + "." + producer.getRef() + "." + consumer.getRef());
            eventStore.setEventName(event.getEventName());
            eventStore.setProducerRefName(producer.getRef());
            eventStore.setHandleCondition(consumer.getHandleCondition());

            // update ref name for consumer
            if (consumer.getRef() != null && consumer.getRef().length() > 0) {
              eventStore.setConsumerRefName(consumer.getRef() + "." + consumer.getHandler());
            } else {
              eventStore.setConsumerRefName(consumer.getHandler());
            }

            ArrayList paramsList = (ArrayList) consumer.getParameters();
            LinkedHashMap paramsMap = new LinkedHashMap();

            for (int p = 0; paramsList != null && p < paramsList.size(); ++p) {
              Parameter parameterObj = (Parameter) paramsList.get(p);
              // A repeated parameter name replaces the earlier value but keeps its first position,
              // because the map is a LinkedHashMap.
              paramsMap.put(parameterObj.getParameterName(), parameterObj.getExpression());
            }

            eventStore.setParamMap(paramsMap);

            eventEntryList.add(eventStore);
          }
        }
      }
    }

    return eventEntryList;
  }

  /**
   * Remove eventEntry from eventEntryList.
   * 
   * @param row the table row (event, publisher, handler) to remove
   */
  private void removeEventEntry(Vector row) {
    String event = (String) row.get(0);
    String publisher = (String) row.get(1);
    String handler = (String) row.get(2);

    for (int i = 0; _eventEntryList != null && i < _eventEntryList.size(); ++i) {
      EventEntryStore eventStore = (EventEntryStore) _eventEntryList.get(i);
      String eventName = eventStore.getEventName();
      String pubName = eventStore.getProducerRefName();
      String handlerName = eventStore.getConsumerRefName();
      if (event.equals(eventName) && publisher.equals(pubName) && handler.equals(handlerName)) {
        _eventEntryList.remove(i);
      }
    }
  }

  /**
   * This method loops through eventEntyList add the entries associated with binding region to table data.
   */
  private void initEventEntries() {
    // get the bindigng container
    if (_mBindingContext == null || _bindingRegion == null) {
      // Without both a page definition and a region, the table stays empty and _eventEntryList
      // keeps its empty list.
      return;
    }

    EventMap eMap = _mBindingContext.getEventMap();
    // _eventEntryList holds every entry of the page, not just this region's rows. saveToDef writes
    // all of them back.
    _eventEntryList = initializeEventEntryStore(eMap);

    // loop through the eventHanlderList and add the entries
    // associated with binding region to table data
    for (int i = 0; _eventEntryList != null && i < _eventEntryList.size(); ++i) {
      EventEntryStore eventStore = (EventEntryStore) _eventEntryList.get(i);
      String eventName = eventStore.getEventName();
      String pubName = eventStore.getProducerRefName();
      String handlerName = eventStore.getConsumerRefName();

      // add only the entries that belong to this region
      if (handlerName != null && handlerName.startsWith(_bindingRegion.getId() + ".")) {
        _tmTableData.addRow(new Object[] { eventName, pubName, handlerName });
      }
    }
  }

  /**
   * look for eventeditor handlers under unbounded taskflow in mLineage
   *
   * @param execConsumerPathSet
   * @param handlers
   * @param handlerList
   * @param path
   */
  private static void lookHandlerInTaskFlow(HashSet execConsumerPathSet, List<String> handlers, HashMap handlerList,
      String path) {
    // This walks a nested map of consumers. A PageDefinition key only extends the path. A key
    // treated as a task flow binding extends the path by its container id and then its own id, and
    // that path is recorded. Example: path "p1.r1", container "pd2" and binding "tf2" record
    // "p1.r1.pd2.tf2".
    Iterator pageIter = handlerList.keySet().iterator();
    while (pageIter != null && pageIter.hasNext()) {
      Object key = pageIter.next();
      String tfPath = path;

      if (key instanceof PageDefinition) {
        // it means that the node is a bounded taskflow or a page.
        tfPath = tfPath + "." + ((PageDefinition) key).getId();
      } else if (key instanceof EventEditorHelper) {
        // it means that the node is an unbounded taskflow.
        tfPath = tfPath + "." + ((DTTaskFlowBinding) key).getBindingContainer().getId();
        tfPath = tfPath + "." + ((DTTaskFlowBinding) key).getId();
        //add a execonsumer path
        execConsumerPathSet.add(tfPath);
      }

      Object handlerObj = handlerList.get(key);
      // Basically handler should be a hashmap
      if (handlerObj instanceof HashMap) {
        HashMap prodList = (HashMap) handlerList.get(key);
        //recurse into the nodes below the current one
        lookHandlerInTaskFlow(execConsumerPathSet, handlers, prodList, tfPath);
      }
    }
  }

  /**
   * A null container adds nothing. Top-level PageDefinition keys are skipped here, and only task
   * flow binding keys add paths to execConsumerPathSet.
   */
  public static void lookForTaskFlowInPage(HashSet execConsumerPathSet, PageDefinition container, String path) {
    if (container == null) {
      return;
    }

    List<String> consumers = new ArrayList<String>();
    HashMap consumerMap = (HashMap) container.getAllEventConsumers(container);
    String topPath = path;
    if (consumerMap != null && !consumerMap.isEmpty()) {
      Iterator itrKey = consumerMap.keySet().iterator();

      while (itrKey != null && itrKey.hasNext()) {
        Object key = itrKey.next();
        String pPath = topPath;
        if (key instanceof PageDefinition) {
          //means that children pattern under current page is a bounded taskflow or page, skipped here.
          pPath = pPath + "." + ((PageDefinition) key).getId();
          continue;
        } else if (key instanceof EventEditorHelper) {
          //means that children pattern under current page is an unbounded taskflow, and this taskflow is
          //first node so far under this current page.
          pPath = pPath + "." + ((DTTaskFlowBinding) key).getId();
          //add a execonsumer path
          execConsumerPathSet.add(pPath);

          Map<PageDefinition, Object> allConsumers = ((DTTaskFlowBinding) key).getAllEventConsumers();
          Iterator pageIter = allConsumers.keySet().iterator();

          while (pageIter != null && pageIter.hasNext()) {
            Object prodKey = pageIter.next();
            Object producerObj = allConsumers.get(prodKey);
            // currentPath+page or taskflow id are consumers of current page.
            String ePath = pPath;

            if (prodKey instanceof PageDefinition) {
              // it means that the node is a bounded taskflow or page, ignoring.
              ePath = ePath + "." + ((PageDefinition) prodKey).getId();
            } else if (prodKey instanceof EventEditorHelper) {
              // it means that the node is an unbounded taskflow.
              ePath = ePath + "." + ((DTTaskFlowBinding) prodKey).getBindingContainer().getId();
              ePath = ePath + "." + ((DTTaskFlowBinding) prodKey).getId();
              //add a execonsumer path
              execConsumerPathSet.add(ePath);
            }

            // Basically producerObj should be a hashmap
            if (producerObj instanceof HashMap) {
              //get handlerList of current producer
              HashMap producerList = (HashMap) allConsumers.get(prodKey);
              lookHandlerInTaskFlow(execConsumerPathSet, consumers, producerList, ePath);
            }
          }
        }
      }
    }
  }

  /**
   * get executable consumer path set in current container .
   *
   * @param container
   * @return HashSet
   */
  public static HashSet initExecConsumerPathSet(PageDefinition container) {
    // For a null container the result is an empty set, so every consumer ref is later split at its
    // last dot. Every path starts with the container's id.
    HashSet execConsumerPathSet = new HashSet();
    if (container == null) {
      return execConsumerPathSet;
    }

    List<String> consumers = new ArrayList<String>();
    HashMap consumerMap = (HashMap) container.getAllEventConsumers(container);
    String topPath = container.getId();

    if (consumerMap != null && !consumerMap.isEmpty()) {
      Iterator itrKey = consumerMap.keySet().iterator();

      while (itrKey != null && itrKey.hasNext()) {
        Object key = itrKey.next();
        String pPath = topPath;
        // A nested page or bounded task flow adds no path itself. Its own unbounded task flows are
        // collected through lookForTaskFlowInPage, using "pageId.childId" as their base path.
        if (key instanceof PageDefinition) {
          //means that fisrt node under current page is a bounded taskflow or page.
          pPath = pPath + "." + ((PageDefinition) key).getId();
          //Need to loop through taskflows within this page.
          lookForTaskFlowInPage(execConsumerPathSet, (PageDefinition) key, pPath);

          //get consumer list
          List consumerList = (List) consumerMap.get(key);
          continue;

        } else if (key instanceof EventEditorHelper) {
          //means that fisrt node under current page is an unbounded taskflow.
          pPath = pPath + "." + ((DTTaskFlowBinding) key).getId();
          //add a execonsumer path
          execConsumerPathSet.add(pPath);

          Map<PageDefinition, Object> allConsumers = ((DTTaskFlowBinding) key).getAllEventConsumers();
          Iterator pageIter = allConsumers.keySet().iterator();

          while (pageIter != null && pageIter.hasNext()) {
            Object prodKey = pageIter.next();
            Object producerObj = allConsumers.get(prodKey);
            // currentPath+page or taskflow id are consumers of current page.
            String ePath = pPath;

            if (prodKey instanceof PageDefinition) {
              // it means that the node is a bounded taskflow or page, ignoring.
              ePath = ePath + "." + ((PageDefinition) prodKey).getId();
            } else if (prodKey instanceof EventEditorHelper) {
              // it means that the node is an unbounded taskflow.
              ePath = ePath + "." + ((DTTaskFlowBinding) prodKey).getBindingContainer().getId();
              ePath = ePath + "." + ((DTTaskFlowBinding) prodKey).getId();
              //add a execonsumer path
              execConsumerPathSet.add(ePath);
            }
            // Basically producerObj is a hashmap
            if (producerObj instanceof HashMap) {
              //get handlerList of current producer
              HashMap producerList = (HashMap) allConsumers.get(prodKey);
              lookHandlerInTaskFlow(execConsumerPathSet, consumers, producerList, ePath);
            }
          }
        }
      }
    }

    return execConsumerPathSet;
  }

  /**
   * Initializes the dialog.
   */
  public void init() {
    this.setLayout(new BorderLayout(5, 5));

    spConsumerPane.setMinimumSize(new Dimension(350, 75));
    spConsumerPane.setPreferredSize(new Dimension(350, 75));
    spConsumerPane.getViewport().add(table, null);
    cbToolBar.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));

    cbToolBar.removeAll();
    cbToolBar.add(addBtn);
    cbToolBar.add(editBtn);
    cbToolBar.add(deleteBtn);
    JLabel lblToolbar = new JLabel();
    ComponentWithTitlebar compTitleBar = new ComponentWithTitlebar(spConsumerPane, lblToolbar, cbToolBar);

    ResourceUtils.resLabel(lblToolbar, compTitleBar, Bundle.get("SUBSCRIBED_EVENT_TITTLE"));

    this.add(compTitleBar, BorderLayout.CENTER);

    cbToolBar.setOpaque(false);
    addBtn.setOpaque(false);
    editBtn.setOpaque(false);
    deleteBtn.setOpaque(false);
    compTitleBar.setOpaque(false);

    table.getSelectionModel().addListSelectionListener(this);
    // With single selection, getSelectedRow names the one row that edit and delete act on.
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Edit and delete start disabled because no row is selected yet.
    enableButtons(false);
    initEventEntries();

    //collect the paths of executable consumers under the current page.
    executableConsumerPathSet = initExecConsumerPathSet(_mBindingContext);

    // Columns 0, 1 and 2 are event, publisher and handler, in the order of _columnNames.
    TableColumn eventColumn = table.getColumnModel().getColumn(0);
    eventColumn.setCellRenderer(new EventColumnCellRenderer());
    TableColumn PIColumn = table.getColumnModel().getColumn(1);
    PIColumn.setCellRenderer(new ProducerCellRenderer());
    PIColumn = table.getColumnModel().getColumn(2);
    PIColumn.setCellRenderer(new PITableDefaultCellRenderer());
  }

  /**
   * Recomputes the executable consumer path set for the given page definition.
   *
   * @param pageDef
   */
  public static void setExecutableConsumerPathSet(PageDefinition pageDef) {
    //set a consumer path set between current page and all unbounded taskflows in current page
    executableConsumerPathSet = initExecConsumerPathSet(pageDef);
  }

  /**
   * Adds a new event entry to the event list.
   *
   * @param params The parameters for the event.
   * @param publisher The producer reference.
   * @param event The event name.
   * @param consumer The consumer reference.
   * @param handleCond The handle condition.
   */
  private void addEventEntry(HashMap params, String publisher, String event, String consumer, String handleCond) {
    EventEntryStore eventEntry = new EventEntryStore();
    eventEntry.setProducerRefName(publisher);
    eventEntry.setEventName(event);
    eventEntry.setConsumerRefName(consumer);
    eventEntry.setHandleCondition(handleCond);
    eventEntry.setParamMap(params);
    _eventEntryList.add(eventEntry);

    _tmTableData.addRow(new Object[] {
        event, publisher, consumer
    });
    // Every add rewrites the page definition's event map at once. No separate save step exists.
    saveToDef();
  }

  /**
   * return the refname in producer or consumer string.
   * <p>
   * The refname is the part after the first '.', or "*" if there is no '.'.
   * </p>
   * @param name
   * @return String
   */
  public static String getRefName(String name) {
    String refName = "";
    // Only the first segment is dropped: "a.b.c" gives "b.c", while "abc" gives "*". A null name
    // throws.
    if (name.indexOf(".") != -1) {
      refName = name.substring(name.indexOf(".") + 1);
    } else {
      refName = "*";
    }

    return refName;
  }


  /**
   * This method saves the data from the table to the binding def
   */
  public void saveToDef() {
    if (_mBindingContext == null) {
      return;
    }

    ArrayList evententryList = getEventEntryList();
    PageDefinition container = _mBindingContext;
    if (evententryList != null && evententryList.size() > 0) {
      EventMap eventMapObj = container.getEventMap();
      if (eventMapObj == null) {
        // create a eventMap
        eventMapObj = new EventMap();
        // setEventMap
        container.internalAddEventMap(eventMapObj);
      } else {
        // The existing map is dropped and rebuilt from _eventEntryList. Anything not in the list,
        // including entries hidden from this region's table, disappears from the page definition.
        container.removeEventMap(eventMapObj);
        eventMapObj = new EventMap();
        container.internalAddEventMap(eventMapObj);
      }

      // fill the new eventMap from the event entry list
      updateEventMapFromEventStore(eventMapObj, container, evententryList);

    } else {
      // An empty entry list removes the whole event map from the page definition rather than
      // leaving an empty one.
      EventMap eventMapObj = container.getEventMap();
      // This is for deleting event from Event Maps
      if (eventMapObj != null) {
        container.removeEventMap(eventMapObj);
      }
    }
  }

  public static void updateEventMapFromEventStore(EventMap eventMapObj, PageDefinition _mBindingContext,
      ArrayList eventStoreValues) {
    // The order is required. Producers are only attached to events that already exist, consumers
    // to existing producers, and parameters to existing consumers. Each step looks up what the
    // step before it created.
    addEvents(eventMapObj, eventStoreValues);
    addEventProducers(eventMapObj, eventStoreValues);
    addEventConsumers(eventMapObj, _mBindingContext, eventStoreValues);
    addEventConsumersParameters(eventMapObj, _mBindingContext, eventStoreValues);
  }

  public static void addEvents(EventMap eventMapObj, ArrayList eventStoreValues) {
    for (int i = 0; i < eventStoreValues.size(); i++) {
      String eventName = ((EventEntryStore) eventStoreValues.get(i)).getEventName();
      // Each event name is created once, even when several entries share it.
      if (!eventMapObj.hasEventByName(eventName)) {
        // create a new event
        eventMapObj.createEventTypeObject(eventName);
      }
    }

  }

  public static void addEventProducers(EventMap eventMapObj, ArrayList eventStoreValues) {
    for (int i = 0; i < eventStoreValues.size(); i++) {
      String eventName = ((EventEntryStore) eventStoreValues.get(i)).getEventName();
      if (eventMapObj.hasEventByName(eventName)) {
        EventEntry event = eventMapObj.getEventObjectByName(eventName);
        // Each producer ref is created once per event.
        if (!event.hasProducerByRefName(((EventEntryStore) eventStoreValues.get(i)).getProducerRefName())) {
          // create new producer
          event.createProducerTypeObject(((EventEntryStore) eventStoreValues.get(i)).getProducerRefName());
        }
      }
    }
  }

  public static void addEventConsumers(EventMap eventMapObj, PageDefinition _mBindingContext, ArrayList eventStoreValues) {
    for (int i = 0; i < eventStoreValues.size(); i++) {
      String eventName = ((EventEntryStore) eventStoreValues.get(i)).getEventName();
      // With no page definition, no consumers are created.
      if (eventMapObj.hasEventByName(eventName) && _mBindingContext != null) {
        EventEntry event = eventMapObj.getEventObjectByName(eventName);
        if (event.hasProducerByRefName(((EventEntryStore) eventStoreValues.get(i)).getProducerRefName())) {
          Producer producer =
              event.getProducerObjectByRefName(((EventEntryStore) eventStoreValues.get(i)).getProducerRefName());
          String consumerRefName = ((EventEntryStore) eventStoreValues.get(i)).getConsumerRefName();
          String handleCondition = ((EventEntryStore) eventStoreValues.get(i)).getHandleCondition();

          String consumerRegion = null;
          String consumerHandler = null;
          boolean consumerExeFlag = false;

          // executableConsumerPathSet is static and shared by every instance. These static methods
          // use whatever the last init() or setExecutableConsumerPathSet call computed. With an
          // empty set, every ref is split at its last dot.
          if (executableConsumerPathSet != null && executableConsumerPathSet.size() > 0) {
            // The consumer ref is relative to the page, so the page id is prefixed to compare it
            // with the executable paths, which start with the page id. The longest path that the
            // qualified name continues with a dot decides the split, so a nested region wins.
            String consumerRefQualifiedName = _mBindingContext.getId() + "." + consumerRefName;

            //Loop through executable consumers
            Iterator itr = executableConsumerPathSet.iterator();
            String exeConsumerPath = null;
            while (itr.hasNext()) {
              String path = (String) itr.next();
              //pageId.bounded taskflowid.unbounded taskflowid.
              if (consumerRefQualifiedName.startsWith(path + ".")
                  && (exeConsumerPath == null || path.length() > exeConsumerPath.length())) {
                exeConsumerPath = path;
                consumerExeFlag = true;
              }
            }

            if (consumerExeFlag) {
              // The reference is split at the end of the matching executable path instead of at
              // its last dot, so the handler part may keep dots. Example: page id "p1", consumer
              // ref "r1.tf1.h1" and path "p1.r1" give the qualified name "p1.r1.tf1.h1", the
              // region "p1.r1" and the handler "tf1.h1".
              consumerRegion = consumerRefQualifiedName.substring(0, exeConsumerPath.length());
              // The +1 skips the dot between the executable path and the handler.
              consumerHandler = consumerRefQualifiedName.substring(exeConsumerPath.length() + 1);
              // This strips the page id and its dot from the region, so "p1.r1" becomes "r1". The
              // region is stored relative to the page, like the consumer refs in _eventEntryList.
              consumerRegion = consumerRegion.substring(_mBindingContext.getId().length() + 1);
            }
          }

          //if current pattern'consumer isnt executable consumer under current page,
          //use original way to get consumer's region and handlerName.
          if (!consumerExeFlag) {
            if (consumerRefName != null && consumerRefName.indexOf(".") != -1) {
              // This is the fallback split at the last dot: "r1.tf1.h1" gives the region "r1.tf1"
              // and the handler "h1". A ref without a dot keeps a null region and is used whole as
              // the handler.
              consumerRegion = consumerRefName.substring(0, consumerRefName.lastIndexOf("."));
              consumerHandler = consumerRefName.substring(consumerRefName.lastIndexOf(".") + 1);
            } else {
              consumerHandler = consumerRefName;
            }
          }

          // Only one consumer is kept per region and handler under a producer. When entries
          // repeat, the handle condition of the first entry wins.
          if (!producer.hasConsumerByRegionAndHandlerName(consumerRegion, consumerHandler)) {
            // create new consumer object
            producer.createConsumerTypeObject(consumerRegion, consumerHandler, handleCondition);
          }
        }
      }
    }
  }

  public static void addEventConsumersParameters(EventMap eventMapObj, PageDefinition _mBindingContext,
      ArrayList eventStoreValues) {
    for (int i = 0; i < eventStoreValues.size(); i++) {
      String eventName = ((EventEntryStore) eventStoreValues.get(i)).getEventName();
      // With no page definition, no parameters are written.
      if (eventMapObj.hasEventByName(eventName) && _mBindingContext != null) {
        EventEntry event = eventMapObj.getEventObjectByName(eventName);
        if (event.hasProducerByRefName(((EventEntryStore) eventStoreValues.get(i)).getProducerRefName())) {
          Producer producer =
              event.getProducerObjectByRefName(((EventEntryStore) eventStoreValues.get(i)).getProducerRefName());
          String consumerRefName = ((EventEntryStore) eventStoreValues.get(i)).getConsumerRefName();

          String consumerRegion = null;
          String consumerHandler = null;
          boolean consumerExeFlag = false;

          if (executableConsumerPathSet != null && executableConsumerPathSet.size() > 0) {
            String consumerRefQualifiedName = _mBindingContext.getId() + "." + consumerRefName;

            //Loop through executable consumers
            Iterator itr = executableConsumerPathSet.iterator();
            String exeConsumerPath = null;
            while (itr.hasNext()) {
              String path = (String) itr.next();
              //pageId.bounded taskflowid.unbounded taskflowid.
              if (consumerRefQualifiedName.startsWith(path + ".")
                  && (exeConsumerPath == null || path.length() > exeConsumerPath.length())) {
                exeConsumerPath = path;
                consumerExeFlag = true;
              }
            }

            if (consumerExeFlag) {
              // The split must match the one in addEventConsumers exactly, or the consumer created
              // there is not found here and its parameters are not written.
              consumerRegion = consumerRefQualifiedName.substring(0, exeConsumerPath.length());
              consumerHandler = consumerRefQualifiedName.substring(exeConsumerPath.length() + 1);
              consumerRegion = consumerRegion.substring(_mBindingContext.getId().length() + 1);
            }
          }

          //if current pattern'consumer isnt executable consumer under current page,
          //use original way to get consumer's region and handlerName.
          if (!consumerExeFlag) {
            if (consumerRefName != null && consumerRefName.indexOf(".") != -1) {
              consumerRegion = consumerRefName.substring(0, consumerRefName.lastIndexOf("."));
              consumerHandler = consumerRefName.substring(consumerRefName.lastIndexOf(".") + 1);
            } else {
              consumerHandler = consumerRefName;
            }
          }

          if (producer.hasConsumerByRegionAndHandlerName(consumerRegion, consumerHandler)) {
            Consumer consumer = producer.getConsumerObjectByRegionAndHandlerName(consumerRegion, consumerHandler);

            HashMap paramMap = ((EventEntryStore) eventStoreValues.get(i)).getParamMap();
            if (paramMap != null && paramMap.size() > 0) {
              // The parameters are replaced as a whole, never merged. They are cleared and then
              // re-added in the map's iteration order. An empty or null map leaves the consumer
              // with no parameters.
              consumer.clearParameters();
              Iterator itr = paramMap.keySet().iterator();
              while (itr.hasNext()) {
                String paramName = itr.next().toString();
                consumer.addParameter(paramName, paramMap.get(paramName).toString());
              }
            } else {
              consumer.clearParameters();
            }
          }
        }
      }
    }
  }


  /**
   * opens a dialog that allows the end user to subscribe to an event and adds the resulting entry.
   */
  private void invokeConsumerDialog() {
    JEWTDialog dlg = createDialog(Bundle.get("SUBSCRIBE_TITLE"));

    dlg.setOKButtonEnabled(true);
    dlg.setResizable(true);
    dlg.setOKButtonEnabled(true);
    dlg.setResizable(false);

    ConsumerPanel cpEventSel = new ConsumerPanel(_bindingRegion);
    dlg.setContent(cpEventSel);
    cpEventSel.setDialog(dlg);
    dlg.setOKButtonEnabled(false);
    boolean userChoice = dlg.runDialog();
    if (userChoice) {
      String eventName = cpEventSel.getEventName();

      // The names from the dialog lose their first segment, so the stored refs are relative to
      // that segment.
      String pubName = getRefName(cpEventSel.getPublisherName());
      String handlerName = getRefName(cpEventSel.getHandlerName());
      String handleCond = cpEventSel.getHandlerCondition();

      addEventEntry(cpEventSel.getParameterMap(), pubName, eventName, handlerName, handleCond);
    }
  }

  /**
   * opens a dialog that allows the end user to edit the selected event
   */
  private void invokeEditConsumerDialog() {

    int selectedRow = table.getSelectedRow();

    if (_mBindingContext == null || selectedRow < 0) {
      return;
    }

    JEWTDialog dlg = createDialog(Bundle.get("SUBSCRIBE_EDIT_TITLE"));
    dlg.setResizable(false);
    dlg.setOKButtonEnabled(false);

    ConsumerPanel cpEventSel = new ConsumerPanel(_bindingRegion);

    String selProducerName = (String) table.getValueAt(selectedRow, 1);
    // a reference ending with '*' stands for any producer
    if (selProducerName.endsWith("*")) {
      selProducerName = ConsumerPanel.PRODUCER_ANY;
    }

    String selEventName = (String) table.getValueAt(selectedRow, 0);
    String selHandlerName = (String) table.getValueAt(selectedRow, 2);

    for (int i = 0; i < _eventEntryList.size(); ++i) {
      EventEntryStore eventStore = (EventEntryStore) _eventEntryList.get(i);
      String eventName = eventStore.getEventName();
      String producerName = eventStore.getProducerRefName();
      String handlerName = eventStore.getConsumerRefName();

      // a reference ending with '*' stands for any producer
      if (producerName.endsWith("*")) {
        producerName = ConsumerPanel.PRODUCER_ANY;
      }

      // The first matching entry is handed to the dialog. If none matches, the dialog opens
      // without a store.
      if (selEventName.equals(eventName) && selProducerName.equals(producerName)
          && selHandlerName.equals(handlerName)) {
        cpEventSel.setEventStore(eventStore);
        break;
      }
    }

    dlg.setContent(cpEventSel);
    cpEventSel.setDialog(dlg);

    boolean userChoice = dlg.runDialog();
    if (userChoice) {
      // We need to delete the data that it is replaced.
      Vector row = (Vector) _tmTableData.getDataVector().get(selectedRow); //Get the selected row
      removeEventEntry(row); // remove the event entry
      _tmTableData.removeRow(selectedRow); // remove the data from table

      String eventName = cpEventSel.getEventName();

      String pubName = getRefName(cpEventSel.getPublisherName());
      String handlerName = getRefName(cpEventSel.getHandlerName());
      String handleCond = cpEventSel.getHandlerCondition();

      addEventEntry(cpEventSel.getParameterMap(), pubName, eventName, handlerName, handleCond);
    }
  }

  /**
   * deletes the selected entry
   */
  public void deleteEventEntry() {
    int sel = table.getSelectedRow();

    // A row must be selected, since get(-1) throws. The delete button is enabled only while a row
    // is selected.
    Vector row = (Vector) _tmTableData.getDataVector().get(sel); //Get the selected row

    // Now deleted from eventEntryList
    removeEventEntry(row);

    // now delete from table data
    _tmTableData.removeRow(sel);
    saveToDef();
  }

  /**
   * create a new dialog
   *
   * @param title the title for the dialog
   * @return JEWTDialog
   */
  private JEWTDialog createDialog(String title) {
    return JEWTDialog.createDialog(Ide.getMainWindow(), title, 7);
  }

  public void valueChanged(ListSelectionEvent e) {
    int selectedRow = table.getSelectedRow();

    if (selectedRow >= 0) {
      // Add stays enabled whether or not a row is selected. Edit and delete follow the selection.
      addBtn.setEnabled(true);
      enableButtons(true);
    } else {
      addBtn.setEnabled(true);
      enableButtons(false);
    }
  }

  private void enableButtons(boolean flag) {
    editBtn.setEnabled(flag);
    deleteBtn.setEnabled(flag);
  }

  class ConsumerEntryAction extends AbstractAction {
    public ConsumerEntryAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon("add.png"));
      putValue(Action.SHORT_DESCRIPTION, Bundle.get("CREATE_SUBSCRIPTION_DESC"));
    }

    public void actionPerformed(ActionEvent e) {
      invokeConsumerDialog();
    }
  }

  class ConsumerEditAction extends AbstractAction {
    public ConsumerEditAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon("edit.png"));
      putValue(Action.SHORT_DESCRIPTION, Bundle.get("EDIT_SUBSCRIPTION_DESC"));
    }

    public void actionPerformed(ActionEvent e) {
      invokeEditConsumerDialog();
    }
  }

  class DeleteEventEntryAction extends AbstractAction {
    public DeleteEventEntryAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon("delete.png"));
      putValue(Action.SHORT_DESCRIPTION, Bundle.get("DELETE_SUBSCRIPTION_DESC"));
    }

    public void actionPerformed(ActionEvent e) {
      deleteEventEntry();
    }
  }

  /**
   * @param container
   */
  public void setBindingContext(PageDefinition container) {
    // This only stores the page definition. The table and the executable paths were computed in
    // init() and are not recomputed here.
    this._mBindingContext = container;
  }
}
