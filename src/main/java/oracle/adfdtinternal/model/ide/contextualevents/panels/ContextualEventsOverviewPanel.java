/*
 * Builds a Swing editor for the contextual events of one page definition: a left table lists event
 * names, and a tabbed area on the right shows the publishers and subscribers of the selected
 * event. Names in the event table come from three sources, gathered in a fixed order: the page's
 * direct event definitions, its event map entries, and the event producers of its bindings. The
 * shared `_eventEntryList` holds the event map as `EventEntryStore` rows; every publisher or
 * subscriber edit changes that list, then `saveToDef` rebuilds the page's `EventMap` from it, and
 * finally the event table is reloaded from the model. Selecting an event reloads both side tables,
 * and selecting a row there fills read-only detail fields. While the panel writes to the model
 * itself it sets `_CEChangeUnderProgress`, so `GuiListener` only reacts to outside DOM edits that
 * touch event, producer or consumer elements.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.EventMap;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.objects.AdfResourceBundleUtil;
import oracle.adfdtinternal.model.ide.objects.bindpanels.BindPanelsArb;
import oracle.adfdtinternal.model.ide.objects.bindpanels.EventEntryStore;
import oracle.adfdtinternal.model.ide.xmled.editors.common.TabbedPaneUtils;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.table.GenericTable;
import oracle.javatools.ui.table.GenericTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Top-level editor panel: a GridBag with the event list in column 0 and the event type plus the
 * publisher/subscriber tabs in column 1.
 */
public class ContextualEventsOverviewPanel extends JPanel
  {
    /**
     * Page definition being edited. It stays null when the no-argument constructor is used; then
     * every loader and `saveToDef` return at once, and all tables stay empty.
     */
    private PageDefinition _bindingContainer = null;
    /**
     * GUI of the XML editor. It is used to check, under a read lock, whether the model is
     * read-only, and to register `GuiListener` on its view.
     */
    private XmlGui _gui;

    /**
     * Working copy of the event map as `EventEntryStore` objects. `initEventMapEntries` replaces
     * it on every reload of the event table, the publisher and subscriber tables filter it by
     * event name, and edits change it before `saveToDef` writes it back.
     */
    private ArrayList _eventEntryList = new ArrayList();
      
    /**
     * The three sub-panels are created in `jbInit`. The selection in `eventNamePanel` drives the
     * contents of the other two.
     */
    private PublisherPanel publisherPanel = null;
    private SubscriberPanel subscriberPanel = null;
    private EventTablePanel eventNamePanel = null;
    private JPanel psPanel = new JPanel();
    private JLabel lblEventType = new JLabel();
    /**
     * Read-only field showing the type of the selected event. It is written both by the event
     * selection and by the publisher selection, and the later of the two wins.
     */
    private JTextField tfEventType = new JTextField();
    private JTabbedPane tpPubCon = new JTabbedPane();
    
    /**
     * Resource-bundle documentation of the selected event. It is reset to "" on each event
     * selection change, then copied into the publisher documentation area whenever the publisher
     * selection changes.
     */
    private String _docFromBundle;
    /**
     * Set to true around the panel's own model writes, so the DOM events those writes cause do not
     * queue a second reload. The panel instead reloads explicitly once the write is done.
     */
    private boolean _CEChangeUnderProgress;
    
    /**
     * default ctor
     */
    public ContextualEventsOverviewPanel()
      {
        try
          {
            // An exception during construction is printed rather than rethrown, so the caller can
            // still receive a partly built panel.
            jbInit();
          }
        catch (Exception e)
          {
            e.printStackTrace();
          }
      }

    /**
     * set the PageDefinition as container for the CE metadata
     * @param container
     */
    public ContextualEventsOverviewPanel(PageDefinition container, XmlGui gui)
      {
        // Both fields are assigned before `jbInit`, because the nested panels built there read
        // `_bindingContainer` and `_gui` while being created and loaded.
        _bindingContainer = container;
        _gui = gui;

        try
          {
            jbInit();
          }
        catch (Exception e)
          {
            e.printStackTrace();
          }
      }
      
    /**
     * Builds the bundle key for an event's documentation as package + "_" + page id + "_" + event
     * name, with the dots of the package turned into underscores. For example, package
     * "view.pageDefs", id "mainPageDef" and event "select" give
     * "view_pageDefs_mainPageDef_select". It returns null for a null page or a null or empty event
     * name.
     */
    public static String getEventResourceId(PageDefinition pagedef, String eventName) {
      if( pagedef != null && 
          eventName != null && 
          eventName.length() > 0 ) {
          // remove any dots from the package name first since they are not allowed
          // in java identifiers
          String packName = pagedef.getPackageName().replace(".", "_");
          return packName + "_" + pagedef.getId() + "_" + eventName;
      }
      return null;
    }
      
    /**
     * Stores documentation text for an event in the page's resource bundle, under the key from
     * `getEventResourceId`. It does nothing when the text or the key is null.
     */
    public static void addEventDoc(PageDefinition pagedef, String eventName, String eventDoc)
      {
        String eventResId = getEventResourceId(pagedef, eventName);
        if( eventDoc != null && eventResId != null ) {
          // if they are available, fetch the existing documentation for the event and
          // update that in place instead of adding a new entry every time we modify
          // the documentation
          String docFromBundle = null;
          try {
              // If reading the existing entry fails, the error is printed and the event is treated
              // as having no stored documentation.
              docFromBundle = pagedef.getResourceOwner().getResourceString(eventResId);
          } catch( Exception ex ) {
              ex.printStackTrace();
          }
          // if there is already some doc entry for the selected event then update that, otherwise
          // add a new entry
          if ( ( docFromBundle != null || eventDoc.length() > 0 ) && !eventDoc.equals(docFromBundle) )                      
          {         
            ResourceBundleWrapper resourceWrapper = pagedef.getResourceOwner().getResourceBundleWrapper(true);
            AdfResourceBundleUtil.addEntry(eventResId, eventDoc, null, resourceWrapper);
          }
        }
      }

    /** 
     * commit any changes to the binding container
     */
    public void saveToDef()
      {
        if (_bindingContainer == null)
          {
            return;
          }

        ArrayList evententryList = _eventEntryList;
        PageDefinition container = _bindingContainer;

        if (evententryList != null && evententryList.size() > 0)
          {
            EventMap eventMapObj = container.getEventMap();
            if (eventMapObj == null)
              {
                eventMapObj = new EventMap();
                container.internalAddEventMap(eventMapObj);
              }
            else
              {
                // The old map is removed and a new one added instead of being edited in place. As
                // a result, entries deleted from the list do not survive in the written map.
                container.removeEventMap(eventMapObj);
                eventMapObj = new EventMap();
                container.internalAddEventMap(eventMapObj);
              }
              
              // The container's consumer path set is updated first, then
              // `updateEventMapFromEventStore` copies every list entry into the new map.
              EventConsumerPanel.setExecutableConsumerPathSet(container);
              EventConsumerPanel.updateEventMapFromEventStore(eventMapObj, container, evententryList);
          }
         else
          {
            // With no entries left, the page keeps no event map at all rather than an empty one.
            EventMap eventMapObj = container.getEventMap();
            if (eventMapObj != null)
              {
                container.removeEventMap(eventMapObj);
              }
          }
      }

    /**
     * create a dialog to display our sub panels and set the title
     * @param title dialog title
     * @return the new dialog object
     */
    private JEWTDialog createDialog(String title)
    {
      return JEWTDialog.createDialog(Ide.getMainWindow(), title, 7);
    }

    /**
     * the primary component initializer
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
      // associate help system with oracle help
      try
      {
        // Help registration failures are swallowed, so a missing help system does not stop the
        // panel from being built.
        HelpSystem hs = HelpSystem.getHelpSystem();
        if (hs != null)
          hs.registerTopic(this, "f1_adfmpagedef_contextual_html");
      }
      catch (Exception e)
      {
      }

      setLayout(new GridBagLayout());
      lblEventType.setText(Bundle.get("EVENT_TYPE"));
      tfEventType.setEditable(false);

      JPanel typePanel = new JPanel();
      typePanel.setLayout(new GridBagLayout());

      // put the event type panel together
      typePanel.add(lblEventType, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(15, 10, 10, 5), 0, 0));
      // The type field has horizontal weight 1.0 and fills across, so it stretches while its label
      // keeps its natural width.
      typePanel.add(tfEventType, new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(15, 0, 10, 0), 30, 0));
      // construct the publisher/subscriber tabbed pane
      publisherPanel = new PublisherPanel();
      // Both panels are wrapped in tabs; the tab order puts publishers first and subscribers
      // second.
      subscriberPanel = new SubscriberPanel();
      tpPubCon.addTab(Bundle.get("PUBLISHERS_LABEL"), TabbedPaneUtils.wrapTabPane(publisherPanel));
      tpPubCon.addTab(Bundle.get("SUBSCRIBERS_LABEL"), TabbedPaneUtils.wrapTabPane(subscriberPanel));
      psPanel.setLayout(new GridBagLayout());
      // put the panel together
      psPanel.add(typePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // The type row above has no vertical weight, so this tab row takes any extra height in
      // `psPanel`.
      psPanel.add(tpPubCon, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

      // construct the event names panel
      JPanel leftPanel = new JPanel();
      // The light gray border is drawn only on the top and left edges of the event list area.
      leftPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, Color.lightGray));
      // Created after `publisherPanel` and `subscriberPanel`, because the `initEventEntries` call
      // that follows may select the first row. The listener on that row reloads both side tables.
      eventNamePanel = new EventTablePanel();
      
      // add registered events to the table model
      eventNamePanel.initEventEntries();
      
      leftPanel.setLayout(new GridBagLayout());
      leftPanel.add(eventNamePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      // put the complete panel together
      add(leftPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH, new Insets(15, 15, 15, 15), 0, 0));
      // The right column has vertical weight 0 and horizontal fill only, so it stays at the top
      // while the left event list grows to the full height.
      add(psPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 15), 0, 0));
    }

    /**
     * this sub panel displays the list of events known to the page definition.
     * It also includes an Add/Delete/Edit toolbar.
     */
    private class EventTablePanel extends JPanel
      {
        /**
         * Event list panel: a titled, scrollable, sortable table of `EventDefHolder` rows, with
         * add, edit and delete buttons in its title bar.
         */
        private JScrollPane spEventName = new JScrollPane();
        private JLabel lbEventListPanel = new JLabel();
        
        /**
         * The add, edit and delete buttons each wrap one of the actions defined below. Edit and
         * delete start disabled and are enabled according to the selected row.
         */
        private JButton btnEventAdd = new JButton(new AddEventNamesAction());
        private JButton btnEventEdit = new JButton(new EditEventNamesAction());
        private JButton btnEventDel = new JButton(new DeleteEventNamesAction());
        private ControlBar cbEventTableButtonBar = new ControlBar();

        private String tableNamelabel = Bundle.get("NAME");
        /**
         * The table model is replaced on every `initEventEntries` call. The cast in
         * `addUniqueEvent` depends on the model always being an `EventTableModel`.
         */
        private GenericTable tableEventNames = new GenericTable(new EventTableModel());
        
        /**
         * Returns the name of the selected event, or null when no row is selected. Both
         * `getSelectedRow` and `JTable.getValueAt` use view indices, so the pair stays consistent
         * while the row sorter is active.
         */
        private String getSelectedEventName() {
          if( tableEventNames == null ) {
            return null;
          }
          int sel = tableEventNames.getSelectedRow();
          if (sel < 0)
            {
                return null;
            }
          else {
            return tableEventNames.getValueAt(sel, 0).toString();            
          }
        }

        /**
         * A single-column model whose cells are never editable. Each cell holds a whole
         * `EventDefHolder`, and the renderer shows it through its `toString`.
         */
        private class EventTableModel extends DefaultTableModel implements GenericTableModel
          {
            public EventTableModel()
              {
                super(new String[]{tableNamelabel}, 0);
              }
            public int getColumnAlignment(int column)
              {
                return JLabel.LEFT;
              }
            public boolean canHide(int column)
              {
                return false;
              }
            
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex)
              {
                return false;
              }
            
            @Override
            public Class<?> getColumnClass(int columnIndex) {
              return Object.class;
            }
          }
        public EventTablePanel()
          {
            try
              {
                jbInit();
              }
            catch (Exception e)
              {
                e.printStackTrace();
              }
          }
        
        /**
         * Adds a holder unless another row already has the same event name; it ignores holders
         * whose name is null. On a duplicate, only the deletable flag is merged. For example,
         * "save" first added from the direct definitions (deletable), then added again from a
         * producer (not deletable), leaves one row, and that row becomes undeletable.
         */
        private void addUniqueEvent(EventDefHolder newEventDef) {
          
          boolean duplicate = false;
          
          EventTableModel tmTableData = (EventTableModel)tableEventNames.getModel();
          String newEventName = newEventDef.toString();
          if( newEventName == null ) {
            return;
          }
          
          // Linear scan of the current rows; the scan stops at the first row with the same name.
          for( int i = 0; i < tmTableData.getRowCount(); ++i ) {
            EventDefHolder eventDef = (EventDefHolder)tmTableData.getValueAt(i,0);
            if( newEventName.equals(eventDef.toString()) ) {
              duplicate = true;
              // an undeletable duplicate makes the existing entry undeletable
              if( !newEventDef._deletable )
                {
                  eventDef.makeUndeletable();
                }
            break;
            }
              
          }
          if( !duplicate ) {
            tmTableData.addRow(new Object[]{newEventDef});
          }
        }
        
        /**
         * Direct event definitions can be both deleted and edited from this table.
         */
        private void initDirectEventDefEntries() {
          if (_bindingContainer == null)
            {
              return;
            }
          
          addEventsFromList(_bindingContainer.getDirectEventDefinitionList(), true, true);
        }
        
        /**
         * Rebuilds `_eventEntryList` from the page's current event map, dropping whatever the list
         * held before. Edits survive this reset only because every edit path calls `saveToDef`
         * before reloading. Events from the map are deletable but not editable.
         */
        private void initEventMapEntries() {
          if (_bindingContainer == null)
            {
              return;
            }

          EventMap eMap = _bindingContainer.getEventMap();
          _eventEntryList = EventConsumerPanel.initializeEventEntryStore(eMap);
          
          addEventsFromList(_eventEntryList, true, false);
        }
        
        /**
         * Flattens mixed input recursively. Nested lists are walked, and each `DTEventProducer` is
         * expanded into its event definitions. Any other item is wrapped as a row, so it must be
         * an `EventDefinition` or an `EventEntryStore` for `EventDefHolder.toString` to work. A
         * null list is ignored.
         */
        private void addEventsFromList(List eventList, boolean deletable, boolean editable) {
          if( eventList == null ) {
            return;
          }
          for( int i = 0; i < eventList.size(); ++i ) {
            if( eventList.get(i) instanceof List ) {
              addEventsFromList((List)eventList.get(i),deletable, editable);
            }
            else if( eventList.get(i) instanceof DTEventProducer ){
              DTEventProducer producer = (DTEventProducer)eventList.get(i);
              addEventsFromList(producer.getEventDefinitionList(),deletable, editable);
            }
            else {
              addUniqueEvent(new EventDefHolder(eventList.get(i), deletable, editable));
            }
          }
        }
        
        /**
         * Events published by binding producers are neither deletable nor editable. They are
         * loaded last, so they can mark an earlier row with the same name as undeletable.
         */
        private void initBindingEventEntries() {
          if (_bindingContainer == null)
            {
              return;
            }
          addEventsFromList(_bindingContainer.getEventProducers(), false, false);
          }

        /**
         * reload the event table from the direct event definitions, the event map
         * and the event producers of the bindings
         */
        private void initEventEntries()
          {
            // A fresh model empties the table. The renderer is then attached to the column taken
            // after the model swap, so the new column uses it.
            tableEventNames.setModel(new EventTableModel());
            TableColumn eventColumn = tableEventNames.getColumnModel().getColumn(0);
            eventColumn.setCellRenderer(new EventColumnCellRenderer());

            // Without a page definition the table stays empty, and the side panels are not
            // reloaded.
            if (_bindingContainer == null)
              {
                return;
              }

            // Order matters for duplicates: the first holder added for a name keeps its row and
            // its editable flag. Direct definitions, which can be edited, therefore win over event
            // map and producer entries with the same name.
            initDirectEventDefEntries();
            initEventMapEntries();
            initBindingEventEntries();
            
            // If a selection survives the model swap, the details and side tables are refreshed
            // here by hand. Otherwise, selecting row 0 fires `EventSelectionListener`, which does
            // the same work.
            if (tableEventNames.getRowCount() > 0)
              {
                int sel = tableEventNames.getSelectedRow();
                if (sel >= 0)
                  {
                    EventDefHolder eventObj = (EventDefHolder)tableEventNames.getValueAt(sel, 0);
                    
                    if( eventObj._eventDef instanceof EventDefinition )
                      {
                        tfEventType.setText(((EventDefinition) eventObj._eventDef).getEventType());
                      }
                    else {
                      tfEventType.setText("");
                    }
                    btnEventEdit.setEnabled(eventObj._editable);
                    btnEventDel.setEnabled(!eventObj._deletable);
                    // basically reload the publisher and subscriber panel with fresh data
                    publisherPanel.publisherTable.initPublisherTable();
                    subscriberPanel.subscriberTable.initSubscriberTable();
                  }
                else
                  {
                    tableEventNames.setRowSelectionInterval(0, 0);
                  }
              }
          }
        
        // internal holder class for any sort of data structure that has an event name
        // it's used for events directly added to the pagedef as well as events coming
        // from the event map or the bindings. If the same event name exists in more
        // than one of these structures, it stays undeletable as soon as one of them
        // is undeletable.
        private class EventDefHolder {
          /**
           * Holds either an `EventDefinition` or an `EventEntryStore`; `toString` casts to the
           * latter for anything that is not an `EventDefinition`.
           */
          Object _eventDef;
          boolean _deletable;
          boolean _editable;
          public EventDefHolder(Object eventDef, boolean deletable, boolean editable ) {
            _eventDef = eventDef;
            _deletable = deletable;
            _editable = editable;
          }
          public void makeUndeletable() {
            _deletable = false;
          }
          /**
           * The returned event name is used as the row's display text, as the key for finding
           * duplicates, and as the filter for the publisher and subscriber tables.
           */
          public String toString() {
            if( _eventDef instanceof EventDefinition ) {
              return ((EventDefinition)_eventDef).getEventName();
            }
            else {
              return ((EventEntryStore)_eventDef).getEventName();
            }
          }
          
        }

        /**
         * Shows the holder's event name as both text and tooltip, with the same events icon on
         * every row.
         */
        private class EventColumnCellRenderer extends DefaultTableCellRenderer
        {
          public Component getTableCellRendererComponent(JTable table, Object value,
                                     boolean isSelected, boolean hasFocus,
                                     int row, int column)
          {
            super.getTableCellRendererComponent(table,
                                            value, isSelected, hasFocus, row, column);
            if(value != null)
              {
                setText(value.toString());
                setToolTipText(value.toString());
              }
              
            setIcon(OracleIcons.getIcon("events.png"));   

            return this;
          }
        }
        
        /**
         * Fills the event type field, the documentation and the button states from the selected
         * holder, then reloads both side tables. `_docFromBundle` must be set before
         * `initPublisherTable`, because selecting the first publisher copies it into the
         * documentation area.
         */
        class EventSelectionListener implements ListSelectionListener
          {
              public EventSelectionListener()
            {
            }
            public void valueChanged(ListSelectionEvent e)
              {
                int selected = tableEventNames.getSelectedRow();
                boolean editable = false;
                boolean deletable = false;
                // The fields are cleared first, so when no row is selected they stay blank and
                // both buttons end up disabled.
                tfEventType.setText("");
                _docFromBundle = "";
                if( selected >= 0 ) {
                  EventDefHolder eventDef = (EventDefHolder)tableEventNames.getValueAt(selected, 0);

                  // Rows from the event map hold `EventEntryStore` objects, so their event type
                  // stays blank until a publisher resolves the definition.
                  if( eventDef._eventDef instanceof EventDefinition )
                    {
                      tfEventType.setText(((EventDefinition)eventDef._eventDef).getEventType());
                    }
                    
                    
                    String eventResId = getEventResourceId(_bindingContainer, eventDef.toString());
                    deletable = eventDef._deletable;
                    editable = eventDef._editable;
                  
                    if( eventResId != null ) {
                      try {
                          // If the lookup fails, the error is printed and the documentation stays
                          // "".
                          _docFromBundle = _bindingContainer.getResourceOwner().getResourceString(eventResId);
                      } catch( Exception ex ) {
                          ex.printStackTrace();
                      }
                    }
                }
                btnEventEdit.setEnabled(editable);
                btnEventDel.setEnabled(deletable);
                
                // basically reload the publisher and subscribe panel with fresh data
                publisherPanel.publisherTable.initPublisherTable();
                subscriberPanel.subscriberTable.initSubscriberTable();
              }
          }
        /**
         * Builds the titled table. The add button reflects whether the model was read-only at
         * build time; that state is not checked again later.
         */
        private void jbInit() throws Exception
          {
            setLayout(new BorderLayout());
            setPreferredSize(new Dimension(100,425));
            lbEventListPanel.setText(Bundle.get("EVENTS_LABEL"));
            tableEventNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            spEventName.getViewport().add(tableEventNames, null);
            cbEventTableButtonBar.removeAll();
            
            try
              {
                // `isReadOnly` is read under the model's read lock, and the `finally` block
                // releases the lock even when the check throws.
                _gui.getGuiContext().getModel().acquireReadLock();
                btnEventAdd.setEnabled(!_gui.getGuiContext().getModel().isReadOnly());
              }
            finally
              {
                _gui.getGuiContext().getModel().releaseReadLock();
              }
              
            cbEventTableButtonBar.add(btnEventAdd);
            cbEventTableButtonBar.add(btnEventEdit);
            cbEventTableButtonBar.add(btnEventDel);
            
            ComponentWithTitlebar compTitleBar = new ComponentWithTitlebar(spEventName, lbEventListPanel, cbEventTableButtonBar);

            // initially disable edit and delete
            btnEventDel.setEnabled(false);
            btnEventEdit.setEnabled(false);

            // This listener is the single link from the event selection to the detail fields and
            // the side tables.
            tableEventNames.getSelectionModel().addListSelectionListener(new EventSelectionListener());
            // Clicking a column header sorts the rows. Code that reads rows does so through the
            // table's view indices, so sorting does not break the selection lookups.
            tableEventNames.setAutoCreateRowSorter(true);
            tableEventNames.setFillsViewportHeight(false);
            spEventName.getViewport().setBackground(Color.WHITE);

            add(compTitleBar, BorderLayout.CENTER);
            // `GuiListener` is registered on the editor view once, when the event table panel is
            // built.
            _gui.getView().addModelListener(new GuiListener());
          }

        /**
         * Deletes an event: it removes every event map entry with that name, saves the map, then
         * removes the event definition from its parent if the row holds one. The loop runs
         * backwards so that removing by index does not skip entries. For example, the list [A, B,
         * A] loses index 2, keeps B, then loses index 0, leaving [B].
         */
        private void removeEventFromPage(EventDefHolder eventDef)
          {
            // drop all event map entries for this event name, then the event definition itself
            for (int i = (_eventEntryList == null ? 0 : _eventEntryList.size()) - 1; _eventEntryList != null && i >= 0; i--)
              {
                
                EventEntryStore eventStore = (EventEntryStore)_eventEntryList.get(i);
                  
                String eventName = eventStore.getEventName();
                if (eventName.equals(eventDef.toString()))
                  {
                    _eventEntryList.remove(i);
                  }
              }
            // The map is saved before the definition is removed, so the entries and the definition
            // go in two separate model changes, both inside the caller's `_CEChangeUnderProgress`
            // window.
            saveToDef();
            if( eventDef._eventDef instanceof EventDefinition ) {
              ((EventDefinition)eventDef._eventDef).removeFromParent();
            }
          }

        /**
         * Shows the add/create event dialog, with OK starting disabled and the dialog handed to
         * the content panel. On OK it creates the event definition if asked to and stores its
         * documentation, then returns the event name; on cancel it returns null.
         */
        private String invokeAddNewEventDialog()
          {
            // pop up the add/create dialog and get the event
            // and refresh the event table model
            JEWTDialog dlg = createDialog(Bundle.get("PUBLISHPANELUI_ADDEVENTDIALOG_TITLE"));
            dlg.setOKButtonEnabled(false);
            AddCreateEventPanel eventCreatePanel = new AddCreateEventPanel(null, _bindingContainer, null);
            eventCreatePanel.setDialog(dlg);
            eventCreatePanel.setPreferredSize(new Dimension(400, 600));
            dlg.setContent(eventCreatePanel);

            boolean userChoice = dlg.runDialog();
            String eventName = null;
            if (userChoice)
              {
                String custPayLoad = eventCreatePanel.getCustomPayLoadValue();
                eventName = eventCreatePanel.getEventName();
                String rCondition = eventCreatePanel.getRaiseCondition();
                String eventType = eventCreatePanel.getEventType();
                String eventDoc = eventCreatePanel.getEventDoc();

                // if a new event has to be created, then add it to the underlying definition
                if (eventCreatePanel.isCreateNewEvent())
                  {
                    _bindingContainer.addEventDefinition(eventName, custPayLoad, rCondition, eventType);
                  }

                // add the doc to the pagedef
                addEventDoc(_bindingContainer, eventName, eventDoc);
              }

            return eventName;
          }

        /**
         * Edits only rows backed by an `EventDefinition`; with no selection or an
         * `EventEntryStore` row it returns without showing the dialog. The dialog is preloaded
         * with the selected definition.
         */
        private void invokeEditEventDialog()
          {
              
            JEWTDialog dlg = createDialog(Bundle.get("PUBLISHPANELUI_ADDEVENTDIALOG_TITLE"));

            int sel = tableEventNames.getSelectedRow();
            if (sel < 0)
              {
                return;
              }
              
            Object selEvent = ((EventDefHolder)tableEventNames.getValueAt(sel, 0))._eventDef;
            
            if( !( selEvent instanceof EventDefinition ) ) {
              return;
            }
            
            EventDefinition eventDef = (EventDefinition)selEvent;
            
              
            AddCreateEventPanel eventCreatePanel = new AddCreateEventPanel(null, _bindingContainer, eventDef);
            eventCreatePanel.setDialog(dlg);
            eventCreatePanel.setPreferredSize(new Dimension(400, 600));
            dlg.setContent(eventCreatePanel);

            dlg.setOKButtonEnabled(false);
            // The old definition is removed only after OK, so cancelling leaves the page
            // untouched.
            boolean userChoice = dlg.runDialog();

            if (userChoice)
              {
                // edit simply becomes a matter of deleting the selected event definition
                // and readding it with the same or updated values
                eventDef.removeFromParent();
                  
                String eventName = eventCreatePanel.getEventName();
                String custPayLoad = eventCreatePanel.getCustomPayLoadValue();
                String rCondition = eventCreatePanel.getRaiseCondition();
                String eventType = eventCreatePanel.getEventType();
                String eventDoc = eventCreatePanel.getEventDoc();

                // The re-added definition may carry a new name; its documentation is then stored
                // under the key built from that new name.
                _bindingContainer.addEventDefinition(eventName, custPayLoad, rCondition, eventType);
                // add the doc to the pagedef
                addEventDoc(_bindingContainer, eventName, eventDoc);
              }          
            
            
          }

        /**
         * Runs the add dialog with the change flag set, and reloads the event table only if a name
         * came back, that is, when the user pressed OK.
         */
        class AddEventNamesAction extends AbstractAction
          {
            public AddEventNamesAction()
              {
                putValue(Action.SMALL_ICON, OracleIcons.getIcon("add.png"));
                putValue(Action.SHORT_DESCRIPTION, BindPanelsArb.getString(398));
              }
            public void actionPerformed(ActionEvent e)
              {
                _CEChangeUnderProgress = true;
                String newEventName = invokeAddNewEventDialog();
                _CEChangeUnderProgress = false;
                if( newEventName != null ) {
                  initEventEntries();
                }
              }
          }

        /**
         * Deletes the selected event through `removeEventFromPage`, then reloads. Nothing happens
         * when no row is selected.
         */
        class DeleteEventNamesAction extends AbstractAction
          {
            public DeleteEventNamesAction()
              {
                putValue(Action.SMALL_ICON, OracleIcons.getIcon("delete.png"));
                putValue(Action.SHORT_DESCRIPTION, BindPanelsArb.getString(400));
              }
            public void actionPerformed(ActionEvent e)
              {
                int sel = tableEventNames.getSelectedRow();
                if (sel >= 0)
                  {
                    _CEChangeUnderProgress = true;
                    removeEventFromPage((EventDefHolder)tableEventNames.getValueAt(sel,0));
                    _CEChangeUnderProgress = false;
                    initEventEntries();
                  }
              }
          }

        /**
         * Runs the edit dialog and always reloads the event table afterwards, even when the dialog
         * was cancelled.
         */
        class EditEventNamesAction extends AbstractAction
          {
            public EditEventNamesAction()
              {
                putValue(Action.SMALL_ICON, OracleIcons.getIcon("edit.png"));
                putValue(Action.SHORT_DESCRIPTION, BindPanelsArb.getString(399));
              }
            public void actionPerformed(ActionEvent e)
              {                  
                _CEChangeUnderProgress = true;
                invokeEditEventDialog();
                _CEChangeUnderProgress = false;
                initEventEntries();
              }
          }
                
      }

    /**
     * a sub panel showing the publishers of the selected event along with
     * the event payload, raise condition and documentation
     */
    private class PublisherPanel extends JPanel
      {
        /**
         * Field initializers run before this body, so `publisherTable` and the text components
         * already exist when `jbInit` lays them out.
         */
        public PublisherPanel()
          {
            try
              {
                jbInit();
              }
            catch (Exception e)
              {
                e.printStackTrace();
              }
          }

        /**
         * Lists one row per event map entry of the selected event; its selection fills the fields
         * below.
         */
        private PublisherTablePanel publisherTable = new PublisherTablePanel();

        private TextCompWithLabelPanel jpPayLoad = null;
        private TextCompWithLabelPanel jpRaiseCond = null;
        private TextCompWithLabelPanel jpDoc = null;
        
        private JLabel lblPayLoad = new JLabel();
        private JTextField tfPayLoad = new JTextField();

        private JLabel lblRaiseCond = new JLabel();
        private JTextArea taRaiseCond = new JTextArea();

        private JLabel lblDoc = new JLabel();
        private JTextArea taDoc = new JTextArea();

        /**
         * Clears the payload, raise condition and documentation fields, but leaves the shared
         * event type field as it is.
         */
        private void clearPublisherDetails() {
          tfPayLoad.setText("");
          taRaiseCond.setText("");
          taDoc.setText("");
        }
        
        /**
         * Wraps an event map entry for the publisher table and displays its producer reference
         * name. The matching event definition is looked up on first use and cached. A null lookup
         * result is not cached, so the next call tries again.
         */
        private class ProducerHolder {
          EventEntryStore _eventStore;
          EventDefinition _eventDef;
          
          public ProducerHolder( EventEntryStore eventStore ) {
            _eventStore = eventStore;
          }
          public EventDefinition getEventDefinition() {
            if( _eventDef == null ) {
              _eventDef = EventSelectionPanel.findEventDefinition(_bindingContainer, 
                                                                  _eventStore.getEventName(), 
                                                                  _eventStore.getProducerRefName());
            }
            return _eventDef;
            
          }
          public String toString() {
            return _eventStore.getProducerRefName();
          }
        }
        
        private class PublisherTablePanel extends JPanel
          {
            private JScrollPane spPubName = new JScrollPane();
            private JLabel lblPubListPanel = new JLabel();
            private JButton btnPubAdd = new JButton(new AddPubNamesAction());
            private JButton btnPubEdit = new JButton(new EditPubNamesAction());
            private JButton btnPubDel = new JButton(new DeletePubNamesAction());
            private ControlBar cbPubTableButtonBar = new ControlBar();
            private String tableNamelabel = Bundle.get("NAME");

            /**
             * A single-column, read-only model whose cells hold `ProducerHolder` objects.
             */
            private class PublisherTableModel extends DefaultTableModel
              {
                public PublisherTableModel()
                  {
                    super(new String[]{tableNamelabel}, 0);
                  }
                    
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex)
                  {
                    return false;
                  }
              }
            private JTable tablePubNames = new JTable(new PublisherTableModel());

            public PublisherTablePanel()
              {
                try
                  {
                    jbInit();
                  }
                catch (Exception e)
                  {
                    e.printStackTrace();
                  }
              }
            private void jbInit() throws Exception
              {
                setLayout(new BorderLayout());
                // Preferred size of the publisher list. The enclosing GridBag gives it all the
                // spare height.
                setPreferredSize(new Dimension(275,150));
                lblPubListPanel.setText(Bundle.get("EVENT_PUBLISHERS"));
                tablePubNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                spPubName.getViewport().add(tablePubNames, null);
                cbPubTableButtonBar.removeAll();
                cbPubTableButtonBar.add(btnPubAdd);
                cbPubTableButtonBar.add(btnPubEdit);
                cbPubTableButtonBar.add(btnPubDel);

                ComponentWithTitlebar compTitleBar = new ComponentWithTitlebar(spPubName, lblPubListPanel, cbPubTableButtonBar);
                add(compTitleBar, BorderLayout.CENTER);
                // disable all controls for now
                btnPubEdit.setEnabled(false);
                btnPubAdd.setEnabled(false);
                btnPubDel.setEnabled(false);

                
                tablePubNames.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // Every selection change, including the one caused by a reload, refreshes the
                // publisher details.
                tablePubNames.getSelectionModel().addListSelectionListener(new ListSelectionListener()
                {
                  public void valueChanged(ListSelectionEvent e)
                    {
                      publisherOnValueChange();
                    }
                });
              }

            /**
             * Shows the wildcard producer "*" as "<ANY>", while the tooltip keeps the raw value.
             */
            private class PublisherColumnCellRenderer extends DefaultTableCellRenderer
            {
              public Component getTableCellRendererComponent(JTable table, Object value,
                                         boolean isSelected, boolean hasFocus,
                                         int row, int column)
              {
                
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if(value != null)
                  {
                    if( "*".equals(value.toString()) ) {
                      setText("<ANY>");                      
                    } else {
                      setText(value.toString());
                    }
                    setToolTipText(value.toString());
                  }
                return this;
              }
            }
            
            /**
             * Rebuilds the publisher rows from `_eventEntryList`, keeping entries whose event name
             * matches the selection. Each entry becomes its own row, so entries (save, P, C1) and
             * (save, P, C2) show producer P twice. With no selected event or an empty list, the
             * table stays empty.
             */
            private void initPublisherTable()
              {
                tablePubNames.setModel(new PublisherTableModel());
                TableColumn pubCol = tablePubNames.getColumnModel().getColumn(0);
                pubCol.setCellRenderer(new PublisherColumnCellRenderer());
                String eventName = eventNamePanel.getSelectedEventName();
                if (eventName == null || (_eventEntryList == null) || (_eventEntryList.size() == 0))
                  { 
                    return;
                  }

                for (int i = 0; i < _eventEntryList.size(); i++)
                  {
                    EventEntryStore eventStore = (EventEntryStore)_eventEntryList.get(i);
                    String emapEventName = eventStore.getEventName();
                    if (eventName.equals(emapEventName))
                      {
                        ((DefaultTableModel)tablePubNames.getModel()).addRow(new Object[]{new ProducerHolder(eventStore)});
                      }
                  }
                // Selecting row 0 fires the selection listener, which fills the details for the
                // first publisher.
                if (tablePubNames.getRowCount() > 0)
                  {
                    tablePubNames.setRowSelectionInterval(0, 0);
                  }
              }

            class AddPubNamesAction extends AbstractAction
              {
                public AddPubNamesAction()
                  {
                    putValue(Action.SMALL_ICON, OracleIcons.getIcon("add.png"));
                    putValue(Action.SHORT_DESCRIPTION, Bundle.get("CREATE_PUBLISHER_DESC"));
                  }
                public void actionPerformed(ActionEvent e)
                  {
                  }
              }
  
            class EditPubNamesAction extends AbstractAction
              {
                public EditPubNamesAction()
                  {
                    putValue(Action.SMALL_ICON, OracleIcons.getIcon("edit.png"));
                    putValue(Action.SHORT_DESCRIPTION, Bundle.get("EDIT_PUBLISHER_DESC"));
                  }
                public void actionPerformed(ActionEvent e)
                  {
                  }
              }

            class DeletePubNamesAction extends AbstractAction
              {
                public DeletePubNamesAction()
                  {
                    putValue(Action.SMALL_ICON, OracleIcons.getIcon("delete.png"));
                    putValue(Action.SHORT_DESCRIPTION, Bundle.get("DELETE_PUBLISHER_DESC"));
                  }
                public void actionPerformed(ActionEvent e)
                  {
                    int sel = tablePubNames.getSelectedRow();
                    if (sel < 0)
                      {
                        return;
                      }
                    // The flag keeps `GuiListener` from queueing a reload for the map change
                    // `saveToDef` makes; the explicit `initEventEntries` reload follows.
                    _CEChangeUnderProgress = true;
                    _eventEntryList.remove(tablePubNames.getValueAt(sel,0));
                    saveToDef();
                    _CEChangeUnderProgress = false;
                    eventNamePanel.initEventEntries();
                  }
              }
          }

        /**
         * Shows the event documentation first, whatever the selection, then fills the payload,
         * raise condition and event type from the definition resolved for the selected publisher.
         */
        private void publisherOnValueChange()
          {
            //display the publisher information
            //payload and raise condition
            taDoc.setText(_docFromBundle);

            int sel = publisherTable.tablePubNames.getSelectedRow();
            // With no selected publisher, or no definition found for it, the detail fields are
            // cleared but the documentation just set stays visible.
            if (sel < 0)
              {
                clearPublisherDetails();
                return;
              }
            ProducerHolder selProducer = (ProducerHolder)publisherTable.tablePubNames.getValueAt(sel,0);
            EventDefinition curEventObj = selProducer.getEventDefinition();
            if (curEventObj == null)
              {
                clearPublisherDetails();
                return;
              }
            // Overwrites the event type set by the event selection with the type of the resolved
            // definition.
            tfEventType.setText(curEventObj.getEventType());
            tfPayLoad.setText(curEventObj.getCustomPayLoad());
            taRaiseCond.setText(curEventObj.getRaiseCondition());
          }

        /**
         * All three detail fields are read-only, each shown with its label above it in a
         * `TextCompWithLabelPanel`.
         */
        private void jbInit() throws Exception
          {
            lblPayLoad.setText(Bundle.get("CUSTOM_PAYLOAD_VALUE_LABEL"));
            tfPayLoad.setPreferredSize(new Dimension(200, 25));
            tfPayLoad.setEditable(false);
            jpPayLoad = new TextCompWithLabelPanel(tfPayLoad, lblPayLoad);

            lblRaiseCond.setText(StringUtils.stripMnemonic(Bundle.get("ADDCREATEEVENT_RAISECONDITION")));
            taRaiseCond.setPreferredSize(new Dimension(200, 50));
            taRaiseCond.setEditable(false);
            jpRaiseCond = new TextCompWithLabelPanel(taRaiseCond, lblRaiseCond);

            lblDoc.setText(Bundle.get("OVERVIEW_DOC_LABEL"));
            taDoc.setPreferredSize(new Dimension(200, 135));
            taDoc.setEditable(false);
            jpDoc = new TextCompWithLabelPanel(taDoc, lblDoc);
            
            setLayout(new GridBagLayout());
            // The publisher table row takes all the extra space; the three detail rows below have
            // no vertical weight.
            add(publisherTable, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(15, 15, 0, 15), 0, 0));
            
            add(jpPayLoad, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 0));
            add(jpRaiseCond, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 0));
            add(jpDoc, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 15, 15), 0, 0));
          }
      }

    /**
     * a panel that contains the view and buttons associated with
     * dealing with subscribers objects
     */
    private class SubscriberPanel extends JPanel
      {
        /**
         * Field initializers run first, so `subscriberTable`, `parameterPanel` and the fields
         * exist before `jbInit` places them.
         */
        public SubscriberPanel()
          {
            try
              {
                jbInit();
              }
            catch (Exception e)
              {
                e.printStackTrace();
              }
          }

        /**
         * Copies the selected subscription entry into the publisher, handler, condition and
         * parameter views. With no selection, all four are cleared.
         */
        private void subscriberOnSelectionChange()
          {
            int sel = subscriberTable.tableRegionNames.getSelectedRow();
            if (sel < 0)
              {
                tfPublisher.setText("");
                tfHandler.setText("");
                tfHcond.setText("");
                parameterPanel.setParams(null);
                return;
              }
            EventEntryStore eventStore = (EventEntryStore)subscriberTable.tableRegionNames.getValueAt(sel, 0);
            
            tfPublisher.setText(eventStore.getProducerRefName());
            tfHandler.setText(eventStore.getConsumerRefName());
            tfHcond.setText(eventStore.getHandleCondition());
            parameterPanel.setParams(eventStore.getParamMap());
          }

        private TextCompWithLabelPanel jpPublisher = null;
        private TextCompWithLabelPanel jpHandler = null;
        private TextCompWithLabelPanel jpHcond = null;

        private JLabel lblPublisher = new JLabel();
        /**
         * Every text set here, including the clears, goes through this override, which maps "*" to
         * "<ANY>".
         */
        private JTextField tfPublisher = new JTextField()
        {
            @Override
              public void setText(String text) {
                if( "*".equals(text) ) {
                  super.setText("<ANY>");
                }
                else {
                  super.setText(text);
                }
              }
        };

        private JLabel lblHandler = new JLabel();
        private JTextField tfHandler = new JTextField();

        private JLabel lblHcond = new JLabel();

        private JTextField tfHcond = new JTextField();

        /**
         * Read-only table of the selected subscription's parameters, built from its parameter map.
         */
        private ParameterPanel parameterPanel = new ParameterPanel();
        private SubscribeTablePanel subscriberTable = new SubscribeTablePanel();

        private void jbInit() throws Exception
          {
            lblPublisher.setText(StringUtils.stripMnemonic(Bundle.get("PUBLISHER_LABEL")));
            tfPublisher.setPreferredSize(new Dimension(200, 20));
            tfPublisher.setEditable(false);
            jpPublisher = new TextCompWithLabelPanel(tfPublisher, lblPublisher);

            lblHandler.setText(StringUtils.stripMnemonic(Bundle.get("HANDLER_LABEL")));
            tfHandler.setPreferredSize(new Dimension(200, 20));
            tfHandler.setEditable(false);
            jpHandler = new TextCompWithLabelPanel(tfHandler, lblHandler);

            lblHcond.setText(StringUtils.stripMnemonic(Bundle.get("HANDLE_CONDITION")));
            tfHcond.setPreferredSize(new Dimension(200, 20));
            tfHcond.setEditable(false);
            jpHcond = new TextCompWithLabelPanel(tfHcond, lblHcond);

            setLayout(new GridBagLayout());
            add(subscriberTable, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(15, 15, 0, 15), 0, 0));

            add(jpPublisher, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 0));
            add(jpHandler, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 0));
            add(jpHcond, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 0));

            JLabel lblParam = new JLabel();
            lblParam.setText(StringUtils.stripMnemonic(Bundle.get("PARAMETERS_TITLE")));
            add(lblParam, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 15), 0, 0));
            // The parameter table is the last row. It fills horizontally and has a fixed preferred
            // height.
            add(parameterPanel, new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(2,15,15,15), 0, 0));

          }

        /**
         * Subscriber list: each row holds an `EventEntryStore` for the selected event, with add,
         * edit and delete actions.
         */
        private class SubscribeTablePanel extends JPanel
          {

            private JScrollPane spSubscribe = new JScrollPane();
            private JLabel lblSubPanel = new JLabel();
            private JButton btnSubAdd = new JButton(new AddSubAction());
            private JButton btnSubEdit = new JButton(new EditSubAction());
            private JButton btnSubDel = new JButton(new DeleteSubAction());
            private ControlBar cbSubTableButtonBar = new ControlBar();

            private String tableNamelabel = Bundle.get("NAME");

            private class SubscriberTableModel extends DefaultTableModel
              {
                public SubscriberTableModel()
                  {
                    super(new String[]{tableNamelabel}, 0);
                  }
                    
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex)
                  {
                    return false;
                  }
              }

            /**
             * Shows the region part of the consumer reference, that is, the text before the first
             * dot. For "region1.handleIt" it shows "region1". A null reference, one without a dot,
             * or one starting with a dot shows the page's instance name instead. The tooltip shows
             * the entry's event store name.
             */
            private class SubscriberColumnCellRenderer extends DefaultTableCellRenderer

            {
              public Component getTableCellRendererComponent(JTable table, Object value,
                                         boolean isSelected, boolean hasFocus,
                                         int row, int column)
              {
                super.getTableCellRendererComponent(table,
                                            value, isSelected, hasFocus, row, column);
                if(value != null)
                  {
                    EventEntryStore eventStore = (EventEntryStore)value;
                    String handlerName = eventStore.getConsumerRefName();
                    String region = null;
                    if (handlerName != null && handlerName.indexOf(".") > 0)
                      {
                        region = handlerName.substring(0, handlerName.indexOf("."));
                      }
                    if (region == null)
                      {
                        region = _bindingContainer.getInstanceName();
                      }
                    setText(region);
                    setToolTipText(eventStore.getEventStoreName());
                  }

                return this;
              }
            }

            /**
             * Unlike the publisher table, cells here hold the `EventEntryStore` itself, and edit
             * and delete act on that object.
             */
            private JTable tableRegionNames = new JTable(new SubscriberTableModel());

            public SubscribeTablePanel()
              {
                try
                  {
                    jbInit();
                  }
                catch (Exception e)
                  {
                    e.printStackTrace();
                  }
              }

            private void jbInit() throws Exception
              {
                setLayout(new BorderLayout());
                setPreferredSize(new Dimension(275, 150));
                lblSubPanel.setText(Bundle.get("EVENT_SUBSCRIBERS"));
                tableRegionNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                spSubscribe.getViewport().add(tableRegionNames, null);
                cbSubTableButtonBar.removeAll();
                cbSubTableButtonBar.add(btnSubAdd);
                cbSubTableButtonBar.add(btnSubEdit);
                cbSubTableButtonBar.add(btnSubDel);
                
                try
                  {
                    // The same read-lock check as the event table: adding subscriptions is
                    // disabled for a read-only model.
                    _gui.getGuiContext().getModel().acquireReadLock();
                    btnSubAdd.setEnabled(!_gui.getGuiContext().getModel().isReadOnly());
                  }
                finally
                  {
                    _gui.getGuiContext().getModel().releaseReadLock();
                  }
                  
                btnSubEdit.setEnabled(false);
                btnSubDel.setEnabled(false);
                ComponentWithTitlebar compTitleBar = new ComponentWithTitlebar(spSubscribe, lblSubPanel, cbSubTableButtonBar);
                add(compTitleBar, BorderLayout.CENTER);
                tableRegionNames.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // Edit and delete are enabled exactly while a subscriber row is selected; the
                // details are then refreshed.
                tableRegionNames.getSelectionModel().addListSelectionListener(new ListSelectionListener()
                {
                  public void valueChanged(ListSelectionEvent e)
                    {
                      int sel = tableRegionNames.getSelectedRow();
                      btnSubEdit.setEnabled(sel >= 0);
                      btnSubDel.setEnabled(sel >= 0);

                      subscriberOnSelectionChange();
                    }
                });
              }
            /**
             * Rebuilds the subscriber rows using the same name filter as the publisher table, then
             * selects the first row so its details appear.
             */
            private void initSubscriberTable()
              {
                
                tableRegionNames.setModel(new SubscriberTableModel());
                TableColumn regionCol = tableRegionNames.getColumnModel().getColumn(0);
                regionCol.setCellRenderer(new SubscriberColumnCellRenderer());
                String eventName = eventNamePanel.getSelectedEventName();
                if (eventName == null || (_eventEntryList == null) || (_eventEntryList.size() == 0))
                  {
                    return;
                  }

                for (int i = 0; i < _eventEntryList.size(); i++)
                  {
                    EventEntryStore eventStore = (EventEntryStore)_eventEntryList.get(i);
                    String emapEventName = eventStore.getEventName();
                    if (eventName.equals(emapEventName))
                      {
                        ((DefaultTableModel)tableRegionNames.getModel()).addRow(new Object[]{eventStore});
                      }
                  }
                if (tableRegionNames.getRowCount() > 0)
                  {
                    tableRegionNames.setRowSelectionInterval(0, 0);
                  }
              }

            /**
             * Builds a new entry from the dialog values, appends it to `_eventEntryList` and saves
             * the map at once. Callers set `_CEChangeUnderProgress` around this call.
             */
            private void addEventEntry(HashMap params, String publisher, String event, String consumer, String handleCond)
              {
                EventEntryStore eventEntry = new EventEntryStore();
                eventEntry.setProducerRefName(publisher);
                eventEntry.setEventName(event);
                eventEntry.setConsumerRefName(consumer);
                eventEntry.setHandleCondition(handleCond);
                eventEntry.setParamMap(params);
                _eventEntryList.add(eventEntry);
                saveToDef();
              }

            /**
             * Opens the subscription dialog. On OK, the publisher and handler names are converted
             * with `EventConsumerPanel.getRefName`, and the entry is added and saved. The event
             * table is then reloaded, which rebuilds `_eventEntryList` from the saved map.
             */
            public void invokeAddConsumerDialog()
              {
                JEWTDialog dlg = createDialog(Bundle.get("SUBSCRIBE_TITLE"));
                ConsumerPanel cpEventSel = new ConsumerPanel(_bindingContainer);
                dlg.setContent(cpEventSel);
                cpEventSel.setDialog(dlg);
                dlg.setOKButtonEnabled(false);
                boolean userChoice = dlg.runDialog();
                
                if (userChoice)
                  {
                    _CEChangeUnderProgress = true;
                    String eventName = cpEventSel.getEventName();
                    String pubName = EventConsumerPanel.getRefName(cpEventSel.getPublisherName());
                    String handlerName = EventConsumerPanel.getRefName(cpEventSel.getHandlerName());
                    String handleCond = cpEventSel.getHandlerCondition();
                    addEventEntry(cpEventSel.getParameterMap(), pubName, eventName, handlerName, handleCond);
                    _CEChangeUnderProgress = false;
                    eventNamePanel.initEventEntries();
                  }
              }

            /**
             * Edits the selected subscription by removing the old entry and adding a new one built
             * from the dialog, so the edited entry moves to the end of the list. It does nothing
             * without a page definition or a selected row.
             */
            private void invokeEditConsumerDialog()
              {

                int selectedRow = tableRegionNames.getSelectedRow();
                if (_bindingContainer != null && selectedRow >= 0)
                  {
                    JEWTDialog dlg = createDialog(Bundle.get("SUBSCRIBE_EDIT_TITLE"));

                    EventEntryStore eventstore = (EventEntryStore)tableRegionNames.getValueAt(selectedRow, 0);
                    ConsumerPanel cpEventSel = new ConsumerPanel(_bindingContainer);
                    cpEventSel.setEventStore(eventstore);
                    dlg.setContent(cpEventSel);
                    cpEventSel.setDialog(dlg);
                    dlg.setOKButtonEnabled(false);
                    boolean userChoice = dlg.runDialog();

                    if (userChoice)
                      {
                        _CEChangeUnderProgress = true;
                        // Removes by object, the same `EventEntryStore` instance the row holds.
                        _eventEntryList.remove(eventstore);
                        String eventName = cpEventSel.getEventName();
                        String pubName = EventConsumerPanel.getRefName(cpEventSel.getPublisherName());
                        String handlerName = EventConsumerPanel.getRefName(cpEventSel.getHandlerName());
                        String handleCondUpdated = cpEventSel.getHandlerCondition();
                        addEventEntry(cpEventSel.getParameterMap(), pubName, eventName, handlerName, handleCondUpdated);
                        _CEChangeUnderProgress = false;
                        eventNamePanel.initEventEntries();
                      }
                  }
              }

            class AddSubAction extends AbstractAction
              {
                public AddSubAction()
                  {
                    putValue(Action.SMALL_ICON, OracleIcons.getIcon("add.png"));
                    putValue(Action.SHORT_DESCRIPTION, Bundle.get("CREATE_SUBSCRIPTION_DESC"));
                  }
                public void actionPerformed(ActionEvent e)
                  {
                    invokeAddConsumerDialog();
                  }
              }

            class EditSubAction extends AbstractAction
              {
                public EditSubAction()
                  {
                    putValue(Action.SMALL_ICON, OracleIcons.getIcon("edit.png"));
                    putValue(Action.SHORT_DESCRIPTION, Bundle.get("EDIT_SUBSCRIPTION_DESC"));
                  }
                public void actionPerformed(ActionEvent e)
                  {
                    invokeEditConsumerDialog();
                  }
              }

            class DeleteSubAction extends AbstractAction
              {
                public DeleteSubAction()
                  {
                    putValue(Action.SMALL_ICON, OracleIcons.getIcon("delete.png"));
                    putValue(Action.SHORT_DESCRIPTION, Bundle.get("DELETE_SUBSCRIPTION_DESC"));
                  }
                /**
                 * Removes the selected entry from the list, saves the map, and reloads the event
                 * table inside the change-flag window.
                 */
                public void actionPerformed(ActionEvent e)
                  {
                    int sel = tableRegionNames.getSelectedRow();
                    if (sel < 0)
                      {
                        return;
                      }
                      
                    _CEChangeUnderProgress = true;
                    _eventEntryList.remove(tableRegionNames.getValueAt(sel,0));
                    saveToDef();
                    _CEChangeUnderProgress = false;
                    eventNamePanel.initEventEntries();
                  }
              }
          }

        /**
         * Two-column, read-only view of a subscription's parameter map; rows cannot be selected.
         */
        private class ParameterPanel extends JPanel
          {
            private JScrollPane spParameter = new JScrollPane();
            private ControlBar cbParamTableButtonBar = new ControlBar();

            private String tableNamelabel = Bundle.get("NAME");
            private String tableValuelabel = Bundle.get("VALUE");
            private class ParamsTableModel extends DefaultTableModel
              {
                public ParamsTableModel()
                  {
                    super(new String[]{tableNamelabel, tableValuelabel}, 0);
                  }
                    
                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex)
                  {
                    return false;
                  }
              }
            private JTable tableParams = new JTable(new ParamsTableModel());
            public ParameterPanel()
              {
                try
                  {
                    jbInit();
                  }
                catch (Exception e)
                  {
                    e.printStackTrace();
                  }
              }

            private void jbInit() throws Exception
              {
                setLayout(new BorderLayout());
                setPreferredSize(new Dimension(275, 100));
                tableParams.setRowSelectionAllowed(false);
                spParameter.getViewport().add(tableParams, null);
                cbParamTableButtonBar.removeAll();
                add(spParameter, BorderLayout.CENTER);
              }

            /**
             * Replaces the model, so earlier rows are always cleared; a null or empty map leaves
             * the table empty. Rows follow the map's key iteration order, which a `HashMap` does
             * not define, and values are shown through `toString`.
             */
            public void setParams(HashMap params)
              {
                tableParams.setModel(new ParamsTableModel());
                if (params == null || params.size() == 0)
                  {
                    return;
                  }
                
                Iterator itr = params.keySet().iterator();
                while (itr.hasNext())
                  {
                    String keyStr = itr.next().toString();
                    ((DefaultTableModel)tableParams.getModel()).addRow(new Object[]{keyStr, params.get(keyStr).toString()});
                  }
              }
          }
      }
    
    /**
     * Places a label above a text component, each filling the width. A null label or component is
     * simply left out.
     */
    private class TextCompWithLabelPanel extends JPanel
      {
        private JLabel compLabel = new JLabel();
        private Component comp = null;
        
        public TextCompWithLabelPanel(JTextComponent tcomp, JLabel label)
          {
            try
              {
                compLabel = label;
                comp = tcomp;
                jbInit();
              }
            catch (Exception e)
              {
                e.printStackTrace();
              }
          }

        private void jbInit() throws Exception
          {
            setLayout(new GridBagLayout());
            // Non-opaque, so the background of the enclosing panel shows through.
            setOpaque(false);

            if (compLabel != null)
              {
                add(compLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
              }
            
            if (comp != null) {
              add(comp, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            }
          }
      }
    
    /**
     * listens for gui changes related to event manipulation, updates the ui accordingly
     */
    private class GuiListener extends XmlModelAdapter {
        /**
         * Reacts only to DOM changes the panel did not make itself. When the model gives no change
         * details, it always reloads. When the details are null, nothing changed. Otherwise it
         * reloads only if any added, removed, changed or moved node concerns events.
         */
        public void modelChanged(XmlModelEvent event) {
            if ( !_CEChangeUnderProgress && event.isDomTreeChanged() ) {
                NodeChangeDetails changes = event.getNodeChangeDetails();
                
                if ( changes == NodeChangeDetails.NO_DETAILS_AVAILABLE ) {
                    // The XML model did not indicate the nodes it changed.
                    // Go ahead and refresh the panel.
                    refreshPanel();
                }
                else if ( changes == null ) {
                    // The source edit did not find any change to the DOM tree.
                }
                else if ( hasEventNode(changes.getAddedNodes()) || hasEventNode(changes.getRemovedNodes()) ||
                          hasEventNode(changes.getChangedNodes()) || hasEventNode(changes.getMovedNodes()) ) {
                    // Each refresh queues its own deferred reload; several relevant events can
                    // therefore trigger several reloads.
                    refreshPanel();
                }
            }
        }

        /**
         * The reload is posted with `invokeLater`, so it runs on the event dispatch thread after
         * the current model notification has finished.
         */
        private void refreshPanel() {
            SwingUtilities.invokeLater (
                new Runnable () {
                    public void run() {
                        eventNamePanel.initEventEntries();
                    }
                }
            );
        }
        
        /**
         * Returns true if any element node in the set is an event, producer or consumer element,
         * or has an event element below it. For example, a removed wrapper element with an event
         * child counts. Nodes that are not elements, such as text or attributes, are skipped, and
         * a null or empty set gives false.
         */
        private boolean hasEventNode(Set nodes) {
            if (nodes == null || nodes.isEmpty()) {
                return false;
            }
            
            Iterator iter = nodes.iterator();
            while(iter.hasNext()) {
                Node node = (Node)iter.next();

                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                
                Element elem = (Element)node;
                String tagName = elem.getTagName();
                if ( "event".equals(tagName) ||
                     "producer".equals(tagName) ||
                     "consumer".equals(tagName) ) {
                    return true;
                }
                
                // The descendant check catches changes to container elements whose own tag name is
                // not one of the three above.
                NodeList eventChildren = elem.getElementsByTagName("event");
                if (eventChildren != null && eventChildren.getLength() > 0) {
                    return true;
                }
            }
            return false;
        }
    }    
  }
