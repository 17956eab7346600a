/*
 * Provides a Swing form for defining a contextual-event subscription: an event, its publisher, a
 * handler, a handle condition and a table of named parameters. The event and handler fields are
 * filled only from selection dialogs or from an existing entry passed to setEventStore. Setting
 * the event text rebuilds the publisher combo box from the page definition. The inner ParamsPanel
 * creates the shared PayLoadELCellEditor and edits the parameter rows, and publisher choices are
 * forwarded to that editor. Every change to the event, handler, publisher or parameter table
 * re-evaluates the OK button of the dialog given through setDialog.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.objects.bindpanels.BindPanelsArb;
import oracle.adfdtinternal.model.ide.objects.bindpanels.ELCellEditor;
import oracle.adfdtinternal.model.ide.objects.bindpanels.EventEntryStore;
import oracle.adfdtinternal.model.ide.objects.bindpanels.PayLoadELCellEditor;
import oracle.adfdtinternal.model.ide.xmled.editors.common.TabbedPaneUITransparent;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Ide;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.help.HelpSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;

public class ConsumerPanel extends JPanel {
  
  /**
   * Display text of the combo entry meaning any producer; getPublisherName can return it as-is, so
   * callers compare against this constant.
   */
  public static final String PRODUCER_ANY = Bundle.get("PRODUCER_ANY_TXT");
  
  /**
   * Initial text of the event field, and also the sentinel that checkAndEnableDialogOkButton
   * treats as "no event chosen yet"; the handler default below plays the same role for the handler
   * field.
   */
  private static String EVENT_DEFAULT_TEXT = Bundle.get("EVENT_DEFAULT_HELP_TXT");
  private static String HANDLER_DEFAULT_TEXT = Bundle.get("HANDLER_DEFAULT_HELP_TXT");
    
  /**
   * Assigned by the ParamsPanel constructor rather than here, so it is non-null only once jbInit
   * has built the parameters panel.
   */
  private PayLoadELCellEditor elCellEditor = null;
  private JEWTDialog _consumerDialog = null;
  private PageDefinition _bindingContainer = null;
  private DTTaskFlowBinding _bindingRegion = null;
  private JMultiLineLabel lblInstructionText = new JMultiLineLabel();
  private JLabel lblEvent = new JLabel();
  private JComboBox cboxPublisher = new JComboBox();
  /**
   * Overrides setText so that any change of event name also rebuilds the publisher list for that
   * event.
   */
  private JTextField tfEvent = new JTextField(EVENT_DEFAULT_TEXT){
    @Override
    public void setText(String text) {
      final String oldText=getText();
      super.setText(text);
      
      if(text != oldText) {
        populatePublisherList();
      }
    }
    
    // Clears and disables the combo before any early return, so with no page definition or a blank
    // event name the combo is left empty, no publisher is selected, and
    // checkAndEnableDialogOkButton keeps OK disabled.
    private void populatePublisherList(){
      if(cboxPublisher == null) {
        return;
      }
      
      cboxPublisher.removeAllItems();
      
      cboxPublisher.setEnabled(false);

      if(_bindingContainer == null) {
        return;
      }
      
      String eventName = tfEvent.getText();
      if(eventName == null || "".equals(eventName.trim())) {
        return;
      }
      
      // The any-producer entry goes first, so it is the entry chosen by setSelectedIndex(0) when
      // producers exist.
      if(isProducerAny()) {
        cboxPublisher.addItem(PRODUCER_ANY);
      }
      
      List<String> publisherNames = EventSelectionPanel.getProducerNamesOfEvent(_bindingContainer, eventName);
      if((publisherNames != null) && (publisherNames.size() > 0)){
        for(int i=0; i < publisherNames.size(); i++) {
          cboxPublisher.addItem(publisherNames.get(i));
        }
        
        cboxPublisher.setSelectedIndex(0);
      }         
      
      // Enabled only when there is a real choice: with the any entry plus one producer there are 2
      // items and the user can pick, while a single item leaves the combo disabled.
      cboxPublisher.setEnabled(cboxPublisher.getItemCount() > 1);
    }
  };
  private JLabel lblEventType = new JLabel();
  private JTextField tfEventType = new JTextField();
  private JLabel lblPublisher = new JLabel();
  private JLabel lblHandler = new JLabel();
  private JTextField tfHandler = new JTextField(HANDLER_DEFAULT_TEXT);
  private JTabbedPane tpParameterHandleCondition = new JTabbedPane();
  private JPanel parameterPanel = new JPanel();
  private JPanel handleConditionPanel = new JPanel();
  private JScrollPane spHandleConditionsPane = new JScrollPane();
  private JTextArea taHandleCondition = new JTextArea();
  private ControlBar cbSearchBrowse = new ControlBar();
  private JButton btnHandleExpr = new JButton(OracleIcons.getIcon(
                                                "invokeexpressionbuilder.png"));
  private JButton btnEventSelect = new JButton(new EventSelectAction());
  private JButton btnHandlerSelect = new JButton(new HandlerSelectAction());
  private ControlBar cbEventSelect = new ControlBar();
  private ControlBar cbHandlerSelect = new ControlBar();
  
  private ComponentWithTitlebar handleConditionTitleBar = null;
    
  /**
   * Defaults to true; it is read only when the publisher list is rebuilt and in
   * setSelectedPublisher, so it must be set before the event text changes to take effect.
   */
  private boolean isProducerAny = true;
  
  public  ConsumerPanel() {
     try {
       jbInit();
     } catch (Exception e) {
       e.printStackTrace();
     }
  }
   
  /**
   * A stored producer reference ending in ".*" maps back to the any-producer entry; for example
   * page id "p1" and producer ref "*" give "p1.*", which selects PRODUCER_ANY when that entry is
   * allowed. Otherwise the exact name is selected, which has no effect if the combo does not
   * contain it.
   */
  private void setSelectedPublisher(String pubName) {
    if(isProducerAny() && pubName != null && pubName.endsWith(".*")) {
      cboxPublisher.setSelectedItem(PRODUCER_ANY);
    }
    else {
      cboxPublisher.setSelectedItem(pubName);
    }
  }
  
  public  ConsumerPanel(PageDefinition container) {
     _bindingContainer = container;

     try {
       jbInit();
     } catch (Exception e) {
       e.printStackTrace();
     }  
  }
  
  /**
   * A region binding supplies its own page definition for event lookup and is kept so the handler
   * dialog can be opened against the region.
   */
  public  ConsumerPanel(DTTaskFlowBinding region) {
     _bindingRegion = region;
     if(region != null ) {
       _bindingContainer = region.getBindingContainer();
     }

     try {
       jbInit();
     } catch (Exception e) {
       e.printStackTrace();
     }  
  }
  
  /**
   * Loads an existing subscription into the form; nothing happens without both a page definition
   * and a store. Consumer and producer references are stored without the page id, so it is
   * prepended, e.g. page "page1" and consumer "handlerA" display as "page1.handlerA".
   */
  public void setEventStore(EventEntryStore eventStore){
    if(_bindingContainer == null){
      return;
    }
    if(eventStore == null) {
      return;
    }
    
    String eventName = eventStore.getEventName();
    String producerRef= eventStore.getProducerRefName();
    String pagePrefix = _bindingContainer.getId()+".";
    // Must precede setSelectedPublisher, because this setText rebuilds the combo items that the
    // selection below looks for.
    tfEvent.setText(eventName);
        
    EventDefinition eventDef = EventSelectionPanel.findEventDefinition(_bindingContainer,
                                                                       eventStore.getEventName(), eventStore.getProducerRefName());
    if(eventDef != null) {
      tfEventType.setText(eventDef.getEventType());
    }
    else {
      tfEventType.setText("");
    }
   
    tfHandler.setText(pagePrefix+eventStore.getConsumerRefName());
    
    taHandleCondition.setText(eventStore.getHandleCondition());
    // setParamsMap only stores the map; the following updatePanelControls call is what appends one
    // table row per entry.
    setSelectedPublisher(pagePrefix+producerRef);
    ((ParamsPanel)parameterPanel).setParamsMap(eventStore.getParamMap());
    ((ParamsPanel)parameterPanel).updatePanelControls();
    
  }
  
  public void setDialog(JEWTDialog dialog) {
     _consumerDialog = dialog;
  }
  
  /**
   * OK stays disabled while the event or handler still shows its default help text or no publisher
   * is selected; called after each dialog, publisher change and parameter table change.
   */
  public void checkAndEnableDialogOkButton() {
    if(_consumerDialog == null) {
      return;
    }
    
    if(tfEvent.getText().equals(EVENT_DEFAULT_TEXT) ||
       tfHandler.getText().equals(HANDLER_DEFAULT_TEXT) ||
       cboxPublisher.getSelectedItem() ==null) {
      _consumerDialog.setOKButtonEnabled(false);
    }
    else {
      _consumerDialog.setOKButtonEnabled(true);
    }
  }

  /**
   * The event dialog is built on the page definition; the event name and type are copied back only
   * when the user confirms, while the OK check runs either way.
   */
  private void invokeEventSelectionDialog() {
    JEWTDialog eventDialog = createDialog(Bundle.get("EVENT_SELECTION_DLG_TITLE"));
    eventDialog.setOKButtonEnabled(true);
    eventDialog.setResizable(false);
    EventSelectionPanel eventSel = new EventSelectionPanel(_bindingContainer);
    eventSel.setDialog(eventDialog);
    eventDialog.setContent(eventSel);
    eventDialog.setPreferredSize(eventSel.getPreferredSize());
    boolean userChoice = eventDialog.runDialog();
    
    if(userChoice) {
      String event = eventSel.getSelEventName();
      tfEvent.setText(event);
      
      tfEventType.setText(eventSel.getSelEventType());
    }
    
    checkAndEnableDialogOkButton();

  }
  
  /**
   * Prefers the region binding when one was given, otherwise uses the page definition; the handler
   * field changes only on confirmation.
   */
  private void invokeHandlerSelectionDialog() {
    JEWTDialog handlerDialog = createDialog(Bundle.get("HANDLER_SELECTION_DLG_TITLE"));
    handlerDialog.setOKButtonEnabled(true);
    handlerDialog.setResizable(false);
    HandlerSelectionPanel handlerSel=null;    
    if(_bindingRegion != null) {
       handlerSel = new HandlerSelectionPanel(_bindingRegion);
    } else {
       handlerSel = new HandlerSelectionPanel(_bindingContainer);
    }
    handlerSel.setDialog(handlerDialog);
    handlerDialog.setContent(handlerSel);
    handlerDialog.setPreferredSize(handlerSel.getPreferredSize());
    boolean userChoice = handlerDialog.runDialog();    
    if(userChoice) {
      tfHandler.setText(handlerSel.getselHandlerName());
    }
    
    checkAndEnableDialogOkButton();
    
  }
  
  private JEWTDialog createDialog(String title) {
    return JEWTDialog.createDialog(Ide.getMainWindow(), title, 7);
  }
  
  /**
   * Lays out all child components with fixed bounds and wires their listeners; the constructors
   * call it after the binding fields are set.
   */
  private void jbInit() throws Exception {
      
      // Help registration failure is swallowed so the form still builds without a help system.
      try{    
        HelpSystem hs = HelpSystem.getHelpSystem();
        if (hs != null)
          hs.registerTopic(this, "f1_contextual_subscribe_html");  
      }
      catch(Exception e) { 
          // help registration is optional
      }  
    
      setSize(new Dimension(400, 390));
      setPreferredSize(new Dimension(400, 390));
      setLayout(new BorderLayout());
      lblInstructionText.setText(Bundle.get("CONSUMER_PANEL_INSTRUCTION"));
      lblInstructionText.setForeground(Colors.HINT_TEXT);
      lblInstructionText.setBounds(new Rectangle(1, 15, 400, 35));
      
      ResourceUtils.resLabel(lblEvent, cbEventSelect, Bundle.get("EVENT_LABEL"));
      lblEvent.setBounds(new Rectangle(2, 50, 65, 15));
      tfEvent.setBounds(new Rectangle(52, 48, 320, 20));
      // Event and handler text fields are disabled, so their values can change only through the
      // selection dialogs or setEventStore.
      tfEvent.setEnabled(false);
      
      cbEventSelect.add(btnEventSelect);
      cbEventSelect.setBounds(new Rectangle(377, 46, 22, 22));

      ResourceUtils.resLabel(lblEventType, tfEventType, Bundle.get("EVENT_TYPE_LABEL"));
      lblEventType.setBounds(new Rectangle(2, 80, 80, 15));
      tfEventType.setBounds(new Rectangle(52, 78, 320, 20));
      tfEventType.setText("");
      tfEventType.setEnabled(false);
      
      ResourceUtils.resLabel(lblPublisher, cboxPublisher, Bundle.get("PUBLISHER_LABEL"));
      lblPublisher.setBounds(new Rectangle(2, 110, 65, 15));
      cboxPublisher.setBounds(new Rectangle(52, 108, 320, 20));
      // Passes a real producer name to the parameter cell editor; choosing the any-producer entry
      // leaves the editor's previous producer value in place. OK state is rechecked in both cases.
      cboxPublisher.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e){
          if(cboxPublisher.getSelectedItem() != null){
            String producer = (String)cboxPublisher.getSelectedItem();
            if(producer !=null && !producer.equals(PRODUCER_ANY)){
              elCellEditor.setProducerValue(producer);
            }
          }
          
          checkAndEnableDialogOkButton();
        }
      });
      ResourceUtils.resLabel(lblHandler, cbHandlerSelect, Bundle.get("HANDLER_LABEL"));
      lblHandler.setBounds(new Rectangle(2, 140, 65, 15));
      tfHandler.setBounds(new Rectangle(52, 138, 320, 20));
      tfHandler.setEnabled(false);
      
      cbHandlerSelect.add(btnHandlerSelect);
      cbHandlerSelect.setBounds(new Rectangle(377, 136, 22, 22));
      
      tpParameterHandleCondition.setBounds(new Rectangle(0, 190, 400, 200));
      // Replaces the placeholder panel; getParameterMap and setEventStore cast this field to
      // ParamsPanel and rely on this replacement, which also creates elCellEditor.
      parameterPanel = new ParamsPanel(new HashMap(),"");

      tpParameterHandleCondition.setUI(new TabbedPaneUITransparent());
      tpParameterHandleCondition.addTab(StringUtils.stripMnemonic(Bundle.get("PARAMETERS")), parameterPanel);
      tpParameterHandleCondition.addTab(Bundle.get("HANDLE_CONDITION_LABEL"), handleConditionPanel);
     
      handleConditionPanel.setLayout(new BorderLayout());
      cbSearchBrowse.add(btnHandleExpr);
      btnHandleExpr.setToolTipText(Bundle.get("HANDLE_CONDITION_ICON_LABEL"));
      spHandleConditionsPane.setViewportView(taHandleCondition);      
      JLabel lblHandletBar = new JLabel();
      handleConditionTitleBar = new ComponentWithTitlebar(spHandleConditionsPane, 
                                                          lblHandletBar,
                                                          cbSearchBrowse);
      ResourceUtils.resLabel(lblHandletBar,handleConditionTitleBar,Bundle.get("HANDLE_CONDITION"));

      btnHandleExpr.setOpaque(false);
      cbSearchBrowse.setOpaque(false);
      handleConditionTitleBar.setOpaque(false);
      
      handleConditionPanel.add(handleConditionTitleBar, BorderLayout.CENTER);
      
      // Opens the EL picker seeded with the current condition and writes back whatever it returns.
      btnHandleExpr.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
           String expr = taHandleCondition.getText();
           String returnExp = ELCellEditor.showELPicker(expr);
           taHandleCondition.setText(returnExp);
        }  
      });
      
      this.add(lblInstructionText, null);
      this.add(lblEvent, null);
      this.add(tfEvent, null);
      this.add(cbEventSelect, null);
      this.add(lblEventType, null);
      this.add(tfEventType, null);
      this.add(lblPublisher, null);
      this.add(cboxPublisher, null);
      this.add(lblHandler, null);
      this.add(tfHandler, null);
      this.add(cbHandlerSelect, null);
      this.add(tpParameterHandleCondition, null);     
      this.add(Box.createRigidArea(new Dimension(400, 5)));
  }
  
  public void setIsProducerAny(boolean isProducerAny) {
    this.isProducerAny = isProducerAny;
  }
  
  public boolean isProducerAny() {
    return isProducerAny;
  }  
  
   
  /**
   * Edits consumer parameters as a two-column name/value table; value cells are edited through the
   * outer PayLoadELCellEditor, and every model change triggers the outer OK-button check.
   */
  public class ParamsPanel extends JPanel implements TableModelListener {
    private JScrollPane jScrollPane1Param = new JScrollPane();
    private JLabel jLabel1 = new JLabel();
    private JButton jButtonDel = new JButton(new DeleteConsumerParamAction());
    private JButton jButtonAdd = new JButton(new AddConsumerParamAction());
    /**
     * Source rows for updatePanelControls, keyed by parameter name; the table model, not this map,
     * holds the user's edits.
     */
    HashMap tableDataMap = new HashMap();
    public String _producerValue = "";
    public String _eventName = "";
    private ControlBar ParamTablebuttonBar = new ControlBar();

     private DefaultTableModel tableData =
      new DefaultTableModel(new String[] {Bundle.get("NAME"), 
                            Bundle.get("VALUE")}, 0) {
                              @Override public boolean isCellEditable(int rowIndex, int columnIndex) {
                                               return true;
                              }};
    /**
     * Moves keyboard focus into the EL editor's text field whenever the table asks for its editor
     * component, so typing goes straight into the expression.
     */
    private JTable jTableParam = new JTable(tableData) {
      @Override public Component getEditorComponent() {
        Component comp = super.getEditorComponent();
        if(comp instanceof PayLoadELCellEditor) {
          ((PayLoadELCellEditor)comp).getEditorTextField().requestFocus();
        }
        return comp;
      }
    };


   /**
    * Creates the EL editor before jbInit because jbInit reads it when setting up the value column;
    * exceptions are printed and leave the panel partly built.
    */
   public ParamsPanel(HashMap params, String producerValue) {
     try {
       elCellEditor = new PayLoadELCellEditor(jTableParam, true);
       tableDataMap = params;
       _producerValue = producerValue;
       jbInit();
     } catch (Exception e) {
       e.printStackTrace();
     }
   }

    public ParamsPanel(HashMap params, String producerValue, String eventName) {
      try {
        elCellEditor = new PayLoadELCellEditor(jTableParam, true);
        tableDataMap = params;
        _producerValue = producerValue;
        _eventName = eventName;
        jbInit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void setDisplayFlag( boolean flag )
    {
        elCellEditor.setDisplayFlag( flag );
    }

    private void jbInit() throws Exception {
      setLayout(new BorderLayout());
      setPreferredSize(new Dimension(300, 200));
   
      jScrollPane1Param.getViewport().add(jTableParam, null);  
      
      ParamTablebuttonBar.removeAll();
      ParamTablebuttonBar.add(jButtonAdd);
      ParamTablebuttonBar.add(jButtonDel);

      ComponentWithTitlebar compTitleBar =
        new ComponentWithTitlebar(this.jScrollPane1Param, this.jLabel1, this.ParamTablebuttonBar);
      ResourceUtils.resLabel(jLabel1, compTitleBar, Bundle.get("CONSUMER_PARAMETERS"));
      
      jScrollPane1Param.setOpaque(false);
      jTableParam.setOpaque(false);
      jButtonAdd.setOpaque(false);
      jButtonDel.setOpaque(false);
      jLabel1.setOpaque(false);
      compTitleBar.setOpaque(false);

      add(compTitleBar, BorderLayout.CENTER);
      updatePanelControls();
      int rowCount = jTableParam.getRowCount();
      jButtonDel.setEnabled( rowCount > 0 );
      
      // Uses the EL editor's text field for the DefaultCellEditor's value handling but returns the
      // whole EL editor as the visible component, after loading the cell value into it; values in
      // column 1 must therefore be Strings.
      DefaultCellEditor cell_Editor =
        new DefaultCellEditor(elCellEditor.getEditorTextField()) {
          public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, 
                                                       int column) {
            elCellEditor.setExpressionText((String)value);
            return(elCellEditor);
          }
        };

      // Producer and event name are pushed into the editor once at construction; later publisher
      // changes update it through the outer combo listener.
      elCellEditor.setProducerValue(_producerValue);
      elCellEditor.setEventName(_eventName);
      jTableParam.getColumnModel().getColumn(1).setCellEditor(cell_Editor);
      jTableParam.getModel().addTableModelListener(this);
      
      // Delete is enabled only while at least one row is selected.
      jTableParam.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          int sels = jTableParam.getSelectedRowCount();
          jButtonDel.setEnabled( sels > 0 );
        }
        });

    }
    
    //Table Model Listener
    public void tableChanged(TableModelEvent e){
      checkAndEnableDialogOkButton(); 
    }
    
    /**
     * Appends a row per map entry using each value's toString; it does not clear existing rows, so
     * each call adds the map's rows again.
     */
    public void updatePanelControls() {
      if(tableDataMap  !=null && tableDataMap.size() > 0){
        Iterator itr = tableDataMap.keySet().iterator();
        while(itr.hasNext()){
          String keyStr = itr.next().toString();
          ((DefaultTableModel)jTableParam.getModel()).addRow(new Object[]{keyStr, 
                                                                          tableDataMap.get(keyStr).toString()});
        }
        jButtonAdd.setEnabled(true);
      }
    }
    
    /**
     * Stops any active edit first so a pending value is not written to a removed row. Selected
     * indices are removed from highest to lowest because removing a lower row shifts those above
     * it: selection [1, 3] removes row 3, then row 1. The last remaining row is then selected.
     */
    void deleteParamTableRows() {
      _turnEditingOff();
      int[] sels = jTableParam.getSelectedRows();

      if ( sels != null && sels.length>0) {
          for(int i = sels.length; i > 0; i--) {
            ((DefaultTableModel)jTableParam.getModel()).removeRow(sels[i-1]);
          }
      }

      int rowCount = jTableParam.getModel().getRowCount();
      if (rowCount > 0) {
        jTableParam.setRowSelectionInterval(rowCount - 1, rowCount - 1);
      }
      jButtonDel.setEnabled( rowCount > 0 );
    } // deleteParamTableRows()
    
    /**
     * Appends an empty name/value row and selects it so the user can edit it at once; empty
     * strings rather than nulls keep getParamsMap's toString calls working.
     */
    public void addTableRows() {
      // make a default entry  
      ((DefaultTableModel)jTableParam.getModel()).addRow(new Object[]{"", ""});
      int rowCount = jTableParam.getModel().getRowCount();
      if (rowCount > 0) {
        jButtonDel.setEnabled( true );
        jTableParam.getSelectionModel().setSelectionInterval(rowCount - 1, rowCount - 1);
      }
      else {
        jButtonDel.setEnabled( false );
      }
      
    }
    
    /**
     * Asks the table to edit row -1; the table first stops the current edit, committing its value,
     * and then declines the invalid row, which ends editing. Any exception is ignored.
     */
    void _turnEditingOff(){
      try{
        jTableParam.editCellAt(-1, 0);
      }
      catch(Exception exc){
        // any exception is ok
      }
    }
    
    /**
     * Commits any in-progress edit, then copies rows in table order into a LinkedHashMap.
     * Duplicate names collapse: the later row's value wins but the entry keeps the first row's
     * position. Every cell must be non-null.
     */
    public HashMap getParamsMap(){
      _turnEditingOff();
      
      int rowCount = jTableParam.getModel().getRowCount();
      
      LinkedHashMap consumerParamMap = new LinkedHashMap();
      
      for(int i=0; i<rowCount; i++){
        consumerParamMap.put(jTableParam.getModel().getValueAt(i, 0).toString(), 
                             jTableParam.getModel().getValueAt(i, 1).toString());
      }
      return consumerParamMap;
    }
    
    /**
     * Stops editing, then removes every row from the last index down to 0.
     */
    public void deleleParamsMap(){
      _turnEditingOff();
      int rowCount = jTableParam.getModel().getRowCount();
      
      for(int i=rowCount-1; i>=0; i--){
        ((DefaultTableModel)jTableParam.getModel()).removeRow(i);
      }         
    }
    
    public void setParamsMap(HashMap map){
      tableDataMap = map;
    }


    /**
     * Toolbar action that appends a blank parameter row.
     */
    class AddConsumerParamAction extends AbstractAction{
      public AddConsumerParamAction(){
        putValue(Action.SMALL_ICON, OracleIcons.getIcon(
                                            "add.png"));
        putValue(Action.SHORT_DESCRIPTION, BindPanelsArb.getString(411));  
      }

      public void actionPerformed(ActionEvent e) {
        addTableRows();
      }
    }

    /**
     * Toolbar action that removes the selected parameter rows.
     */
    class DeleteConsumerParamAction extends AbstractAction{
       public DeleteConsumerParamAction(){
         putValue(Action.SMALL_ICON, OracleIcons.getIcon(
                                            "delete.png"));
          putValue(Action.SHORT_DESCRIPTION, BindPanelsArb.getString(412));  
       }

       public void actionPerformed(ActionEvent e) {
         deleteParamTableRows();
       }
     }
     

}
  
  /**
   * Reads the table, not the original map, so it reflects the user's additions, edits and
   * deletions.
   */
  public HashMap getParameterMap() {
    return ((ParamsPanel)parameterPanel).getParamsMap();
  }
  
  public String getEventName() {
    return tfEvent.getText();
  }
  
  /**
   * Returns null when no publisher is selected, otherwise the selected text, which may be
   * PRODUCER_ANY rather than a producer name.
   */
  public String getPublisherName() {
    if(cboxPublisher.getSelectedItem() != null) {
      return (cboxPublisher.getSelectedItem().toString());
    }
    
    return null;
  }
  
  public String getHandlerName() {
    return tfHandler.getText();
  }
  
  public String getHandlerCondition() {
    return taHandleCondition.getText();
  }
  
  /**
   * Uses the same resource string for the tooltip, with its mnemonic marker stripped, and for the
   * mnemonic key code; HandlerSelectAction below follows the same pattern.
   */
  class EventSelectAction extends AbstractAction {
    public EventSelectAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon(
                                         "lov.png"));
      putValue(Action.SHORT_DESCRIPTION, StringUtils.stripMnemonic(Bundle.get("LAUNCH_EVENT_SELECTION_DESC")));
      putValue(Action.MNEMONIC_KEY, StringUtils.getMnemonicKeyCode(Bundle.get("LAUNCH_EVENT_SELECTION_DESC")));
     
    }

    public void actionPerformed(ActionEvent evt) {
      invokeEventSelectionDialog();
    }
  }
  
  class HandlerSelectAction extends AbstractAction {
    public HandlerSelectAction() {
      putValue(Action.SMALL_ICON, OracleIcons.getIcon(
                                         "lov.png"));
      putValue(Action.SHORT_DESCRIPTION, StringUtils.stripMnemonic(Bundle.get("LAUNCH_HANDLER_SELECTION_DESC"))); 
      putValue(Action.MNEMONIC_KEY, StringUtils.getMnemonicKeyCode(Bundle.get("LAUNCH_HANDLER_SELECTION_DESC"))); 
    }

    public void actionPerformed(ActionEvent evt) {
      invokeHandlerSelectionDialog();
    }
  }
 
}
