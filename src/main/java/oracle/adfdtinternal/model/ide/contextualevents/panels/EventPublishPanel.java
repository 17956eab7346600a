/*
 * Lists the event definitions published by one producer binding in a read-only, single-selection
 * table, with add, edit and delete buttons in its title bar. init lays out the panel and fills the
 * table through initPublishedEventsTable, which rebuilds the table model from the producer each
 * time. The add and edit dialogs write changes back to the producer and then rebuild the table,
 * while delete removes the definition and its row directly. Both the producer and the page
 * definition may be null at construction, and the add dialog resolves the page definition and
 * creates the producer through the binder when it needs them.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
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

import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.EventBinding;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.rich.binding.ctxevent.ContextualEventBinder;
import oracle.adfdtinternal.model.ide.contextualevents.objects.builders.ContextualEventBindingWorkerImpl;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.adfdtinternal.model.ide.objects.bindpanels.BindPanelsArb;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;

public class EventPublishPanel extends JPanel implements ListSelectionListener {

  /**
   * Holds the three action buttons; init places it in the title bar above the table.
   */
  private ControlBar tb = new ControlBar();
  private JButton addBtn = new JButton(new AddEventEntryAction());
  private JButton editBtn = new JButton(new ModifyEventEntryAction());
  private JButton deleteBtn = new JButton(new DeleteEventEntryAction());

  JScrollPane eventPanel = new JScrollPane();


  /**
   * May start null, in which case the first confirmed add replaces it with the binding created
   * through _eventBinder, provided a binder was given.
   */
  DTEventProducer _mEventProducer = null;
  ContextualEventBinder _eventBinder = null;
  /**
   * May start null; invokeAddNewEventDialog finds or creates it from the IDE context on the first
   * confirmed add.
   */
  PageDefinition _pageDef = null;

  //Model for the event publish table.
  private class PublishEventsTableModel extends DefaultTableModel {
    /**
     * Starts with zero rows; rows are added only by initPublishedEventsTable.
     */
    public PublishEventsTableModel(Object [] columnNames) {
      super(columnNames, 0);
    }

    /**
     * Every cell is read-only, so changes go only through the add and edit dialogs.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

  }   

  JTable table = null;
  private static final String namelabel = Bundle.get("NAME");
  private static final String customPayloadlabel = 
      Bundle.get("CUSTOM_PAYLOAD_COLUMN_LABEL");
  private static final String nodeLabel = Bundle.get("HIER_NODE_NAME");
  /**
   * Column 0 holds the EventDefinition object itself and column 1 its custom payload string; edit
   * and delete read the definition back from column 0.
   */
  private static final Object[] _columnNames = 
  { namelabel, customPayloadlabel };

  /**
   * Used for CtrlHier producers, where column 2 holds the CtrlHierTypeBinding node that owns the
   * event, so edit can reopen the dialog on that node.
   */
  private static final Object[] _columnNamesForHier = 
  { namelabel, customPayloadlabel, nodeLabel };

  


  
  public EventPublishPanel(DTEventProducer eventProducer,
                           ContextualEventBinder eventBinder,
                           PageDefinition pageDef) {
    // The table must exist before init, because init puts it in the scroll pane and registers the
    // selection listener on it.
    table = new JTable();
    _mEventProducer = eventProducer;
    _eventBinder = eventBinder;
    _pageDef = pageDef;
    init();
    
  }

/** 
   * Class for rendering the Event column in the event publish table.
   */
  public class EventColumnCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value, 
                                                   boolean isSelected, 
                                                   boolean hasFocus, 
                                                   int row, int column) {

      // The superclass call sets colors and borders for selection and focus before the text is
      // replaced with the event name.
      super.getTableCellRendererComponent(table, value, isSelected, 
                                          hasFocus, row, column);

      // The cell value is cast to EventDefinition, so column 0 must hold definition objects; the
      // event icon is set even for a null value.
      if (value != null) {
        setText(((EventDefinition)value).getEventName());
		setToolTipText (((EventDefinition)value).getEventName());
      }
      setIcon(OracleIcons.getIcon("events.png"));
      return this;
    }

  }


  /**
   * Class for rendering other columns in the event publish table. 
   * Just a simple String based cell renderer.
   */
  public class PITableDefaultCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value, 
                                                   boolean isSelected, 
                                                   boolean hasFocus, 
                                                   int row, int column) {

      super.getTableCellRendererComponent(table, value, isSelected, 
                                          hasFocus, row, column);

      String tooltip = null;
      // The value is cast to String, so this renderer fits only columns that hold payload strings.
      if (value != null) {
        setName((String)value);
        tooltip = (String)value;
        setToolTipText(tooltip);
      }
      return this;
    }

  }



      public void init() {
        this.setLayout(new BorderLayout(5, 5));
        eventPanel.setMinimumSize(new Dimension(325, 75));
        eventPanel.setPreferredSize(new Dimension(325, 75));
        // The table goes into the scroll pane's viewport, so the header and scrolling come from
        // the JScrollPane.
        eventPanel.getViewport().add(table, null);
        tb.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
        // Clears the control bar before adding the buttons, so calling init again does not
        // duplicate them.
        tb.removeAll();
        tb.add(addBtn);
        tb.add(editBtn);
        tb.add(deleteBtn);
        
        tb.setOpaque(false);
        addBtn.setOpaque(false);
        editBtn.setOpaque(false);
        deleteBtn.setOpaque(false);
        JLabel toolBarLbl = new JLabel();
        ComponentWithTitlebar compTitleBar = 
          new ComponentWithTitlebar(eventPanel, toolBarLbl, tb);

        // The title label is tied to the titled component, and its text comes from the resource
        // bundle.
        ResourceUtils.resLabel(toolBarLbl, compTitleBar, 
                               Bundle.get("PUBLISHPANELUI_TITLE"));

        this.add(compTitleBar, BorderLayout.CENTER);                
        // With no producer, no rows are filled here. The add action can still create a producer
        // later, and its rows then select like any other.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(this);
        //Fill rows only if _mEventProducer != null
        if (_mEventProducer != null)
        {
          initPublishedEventsTable();
        }
        // No row is selected yet, so edit and delete start disabled until valueChanged sees a
        // selection.
        enableButtons(false);
      }

  /**
   * Opens the create dialog with OK disabled and hands the dialog to AddCreateEventPanel. On OK it
   * reads the entered values and makes sure a page definition and a producer exist. It then
   * records the event documentation, adds the definition to the producer, adds it to the page
   * definition when the dialog marks it as new, and rebuilds the table. On cancel, nothing is
   * changed.
   */
  private void invokeAddNewEventDialog() {
    JEWTDialog dlg = 
      this.createDialog(Bundle.get("PUBLISHPANELUI_ADDEVENTDIALOG_TITLE"));
    dlg.setOKButtonEnabled(false);
    dlg.setResizable(false);
    AddCreateEventPanel eventCreatePanel = 
      new AddCreateEventPanel(_mEventProducer, _pageDef, null);
    eventCreatePanel.setDialog(dlg);
    eventCreatePanel.setPreferredSize(new Dimension(400, 600));
    dlg.setContent(eventCreatePanel);
    boolean userChoice = dlg.runDialog();
    if (userChoice) {
      String custPayLoad = 
        eventCreatePanel.getCustomPayLoadValue();
      String eventName = eventCreatePanel.getEventName();
      String rCondition = eventCreatePanel.getRaiseCondition();
      String eventType = eventCreatePanel.getEventType();
      String eventDoc = eventCreatePanel.getEventDoc();
      // The page definition is resolved only after OK, so a cancelled dialog creates nothing.
      if (_pageDef == null) {
        Context context = PublishPanelCustomGUIComponent.getContext();
        _pageDef = PageDefinitionManager.findOrCreatePageDefinition(context);
      }
      //If _mEventProducer is null then create one using the Binder
      if (_mEventProducer == null && _eventBinder != null)
      {
         ContextualEventBindingWorkerImpl bndWorker = new ContextualEventBindingWorkerImpl(_pageDef);
         _eventBinder.bindEvent(bndWorker);
         _mEventProducer =  bndWorker.getEventBinding();
      }
      
      ContextualEventsOverviewPanel.addEventDoc(_pageDef,eventName,eventDoc);
      // When the producer is still null (no binder was given), no branch matches, because
      // instanceof is false for null, and only the documentation and any page-level definition are
      // written.
      if (_mEventProducer instanceof CtrlAction) {
        ((CtrlAction)_mEventProducer).addEventDefinition(eventName, 
        custPayLoad, 
        rCondition, eventType);
      } else if (_mEventProducer instanceof CtrlHier) {
        // For hierarchical producers, the event is attached to the tree node chosen in the dialog
        // rather than to the producer itself.
        CtrlHierTypeBinding node = eventCreatePanel.getTreeNode();
        node.addEventDefinition(eventName, 
        custPayLoad, rCondition, eventType);
      } else if (_mEventProducer instanceof CtrlValue) {
        ((CtrlValue)_mEventProducer).addEventDefinition(eventName, 
        custPayLoad, 
        rCondition, eventType);
      } else if (_mEventProducer instanceof EventBinding) {
        ((EventBinding)_mEventProducer).addEventDefinition(eventName, 
        custPayLoad, 
        rCondition, eventType);
      }
      
      // The page definition gets its own copy of the event only when the dialog reports that a new
      // event was created, not when an existing one was picked.
      if(eventCreatePanel.isCreateNewEvent()){
        _pageDef.addEventDefinition(eventName, custPayLoad, rCondition,
                                    eventType);
      }      
      // The table is rebuilt from the model rather than appended to, so hierarchical rows stay
      // grouped by node.
      initPublishedEventsTable();
    } else {
      return;
    }
  }

  /**
   * Edits the selected definition by removing it and adding a new one with the same name and type.
   * Only the payload, raise condition and documentation come from the dialog. The re-added
   * definition may therefore land at a different position after the rebuild.
   */
  private void invokeEditEventDialog() {
    JEWTDialog dlg = 
      this.createDialog(Bundle.get("PUBLISHPANELUI_ADDEVENTDIALOG_TITLE"));
    dlg.setResizable(false);
    int selectedRow = table.getSelectedRow();
    // With no selection, getSelectedRow returns -1 and the method returns before showing the
    // dialog.
    if (selectedRow < 0) {
      return;
    }
    EventDefinition eventDef = 
      (EventDefinition)table.getValueAt(selectedRow, 0);
    CtrlHierTypeBinding selNode = null;
    AddCreateEventPanel eventCreatePanel;
    if (_mEventProducer instanceof CtrlHier) {
      // For CtrlHier producers, column 2 supplies the owning node, so the dialog and the re-add
      // work on that node.
      selNode = (CtrlHierTypeBinding)table.getValueAt(selectedRow, 2);
      eventCreatePanel = 
          new AddCreateEventPanel(selNode, _pageDef, eventDef);
    }
    else {
      eventCreatePanel = 
          new AddCreateEventPanel(_mEventProducer, _pageDef, eventDef);
    }
    eventCreatePanel.setDialog(dlg);
    eventCreatePanel.setPreferredSize(new Dimension(400, 600));
    dlg.setContent(eventCreatePanel);
    dlg.setOKButtonEnabled(false);
    boolean userChoice = dlg.runDialog();
    if (userChoice) {
      // The name and type are read before removal, so the replacement keeps the original identity.
      String eventName = eventDef.getEventName();
      String eventType = eventDef.getEventType();
     //Remove the eventDef .. and add a new eventdef
      eventDef.removeFromParent();
      String custPayLoad = 
        eventCreatePanel.getCustomPayLoadValue();
      String rCondition = eventCreatePanel.getRaiseCondition();
      String eventDoc = eventCreatePanel.getEventDoc();
      // eventDef.getEventName() here equals eventName, which was read before the removal.
      ContextualEventsOverviewPanel.addEventDoc(_pageDef,eventDef.getEventName(),eventDoc);
      if (_mEventProducer instanceof CtrlAction) {
        ((CtrlAction)_mEventProducer).addEventDefinition(eventName, 
        custPayLoad, 
        rCondition, eventType);
      } else if (_mEventProducer instanceof CtrlHier) {
        selNode.addEventDefinition(eventName, 
        custPayLoad, rCondition, eventType);
      } else if (_mEventProducer instanceof CtrlValue) {
        ((CtrlValue)_mEventProducer).addEventDefinition(eventName, 
        custPayLoad, 
        rCondition, eventType);
      } else if (_mEventProducer instanceof EventBinding) {
        ((EventBinding)_mEventProducer).addEventDefinition(eventName, 
        custPayLoad, 
        rCondition, eventType);
      }

      initPublishedEventsTable();
    } else {
      return;
    }
  }


  private JEWTDialog createDialog(String title) {
    // The dialog is parented to the IDE main window.
    return JEWTDialog.createDialog(Ide.getMainWindow(), 
      title, 7);
  }

  public void valueChanged(ListSelectionEvent e) {
    // Edit and delete are enabled only while a row is selected, so their handlers normally find a
    // valid row.
    enableButtons(table.getSelectedRow() >= 0);
  }

  private void enableButtons(boolean enabled) {
    editBtn.setEnabled(enabled);
    deleteBtn.setEnabled(enabled);
  }

  /**
   * Each button is built from an action that supplies its icon and a tooltip looked up by index in
   * BindPanelsArb.
   */
  class AddEventEntryAction extends AbstractAction {

    public AddEventEntryAction() {
      putValue(SMALL_ICON, OracleIcons.getIcon("add.png"));
      putValue(SHORT_DESCRIPTION, 
               BindPanelsArb.getString(398));
    }

    public void actionPerformed(ActionEvent e) {
      invokeAddNewEventDialog();
    }
  }

  class ModifyEventEntryAction extends AbstractAction {

    public ModifyEventEntryAction() {
      putValue(SMALL_ICON, OracleIcons.getIcon("edit.png"));
      putValue(SHORT_DESCRIPTION, 
               BindPanelsArb.getString(399));
    }

    public void actionPerformed(ActionEvent e) {
      invokeEditEventDialog();
    }
  }


  class DeleteEventEntryAction extends AbstractAction {

    public DeleteEventEntryAction() {
      putValue(SMALL_ICON, OracleIcons.getIcon("delete.png"));
      putValue(SHORT_DESCRIPTION, 
               BindPanelsArb.getString(400));
    }

    public void actionPerformed(ActionEvent e) {
      invokeDeleteEvent();
    }
  }

  /**
   * Unlike add and edit, delete does not rebuild the table; it removes the definition from its
   * parent and then drops the same row from the current model.
   */
  private void invokeDeleteEvent() {
    int selectedRow = table.getSelectedRow();
    if (selectedRow < 0) {
      return;
    }
    ((EventDefinition)table.getValueAt(selectedRow, 
                                       0)).removeFromParent();
    ((DefaultTableModel)table.getModel()).removeRow(selectedRow);
  }
  
    /**
     * Helper method to initialize the event publish table.
     */
    private void initPublishedEventsTable() {

      // A new model is built on every call, so rows always mirror the producer's current
      // definitions.
      DefaultTableModel tableData;
      //create a DefaultTableModel with the necessary columns
      if (_mEventProducer != null &&
          _mEventProducer instanceof CtrlHier) {
          tableData = 
              new PublishEventsTableModel(_columnNamesForHier);
      }
      else{
          tableData = 
              new PublishEventsTableModel(_columnNames);
      }
      // Setting a new model makes JTable recreate its columns by default, which drops earlier
      // renderers, so they are attached again below.
      table.setModel(tableData);

      //set the custom cell renderer for the event column
      TableColumn eventColumn = table.getColumnModel().getColumn(0);
      eventColumn.setCellRenderer(new EventColumnCellRenderer());
      
      TableColumn PIColumn = table.getColumnModel().getColumn(1);
      PIColumn.setCellRenderer(new PITableDefaultCellRenderer());


      // With no producer, the table keeps an empty model that still shows the two-column header.
      if (_mEventProducer == null) {
        return;
      }

      if (_mEventProducer instanceof CtrlHier) {
      List nodes = ((CtrlHier)_mEventProducer).getTypeBindings();
    
        // Rows follow the order of the type bindings and then each node's definitions, and every
        // row carries its node in column 2; null lists simply add no rows.
        for (int i = 0; nodes != null && i < nodes.size(); i++) { 
          CtrlHierTypeBinding node = (CtrlHierTypeBinding)nodes.get(i);
          List eventDefList = node.getEventDefinitionList();
          for(int j=0; eventDefList != null && eventDefList.size()>j; j++){
             tableData.addRow(new Object[] { eventDefList.get(j),
                                            ((EventDefinition)eventDefList.get(j)).getCustomPayLoad(),node } );
          }
        }
      }
      else
      {  
        // For any other producer type, the definitions come straight from the producer, and each
        // row carries only the definition and its payload.
        List eventDefList = 
          _mEventProducer.getEventDefinitionList();

        for (int i = 0; eventDefList != null && i < eventDefList.size(); i++) { 
          tableData.addRow(new Object[] { eventDefList.get(i),
                                    ((EventDefinition)eventDefList.get(i)).getCustomPayLoad()});
        }
      }
    }
}
