package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.binding.Factory;
import oracle.adfdt.model.binding.IteratorBuilder;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.EventBinding;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdtinternal.model.ide.controls.DataControlTreeNode;
import oracle.adfdtinternal.model.ide.controls.DetailAppModelView;
import oracle.adfdtinternal.model.ide.controls.TreeNodesChooser;
import oracle.adfdtinternal.model.ide.controls.TreeNodesSelecter;
import oracle.adfdtinternal.model.ide.jdev.JdevDesignTimeContext;
import oracle.adfdtinternal.model.ide.managers.ApplicationManager;
import oracle.adfdtinternal.model.ide.managers.NodeManager;
import oracle.adfdtinternal.model.ide.navigator.nodes.BindingContainerXmlNode;
import oracle.adfdtinternal.model.ide.objects.bindpanels.ELCellEditor;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.border.TitledPane;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.jbo.dt.ui.main.misc.ResourcePickerComponent;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.TransactionDescriptor;
import oracle.jdevimpl.webapp.faces.backingfile.BackingFileUtils;
import oracle.jdevimpl.webapp.faces.backingfile.introspection.DesigntimeIntrospectionUtils;
import oracle.jdevimpl.webapp.faces.backingfile.introspection.PropertyDescriptor;
import oracle.jdevimpl.webapp.inspector.propertyeditor.AbstractFacesBindingPanel;
import oracle.jdevimpl.webapp.inspector.propertyeditor.PropertyNameNClassPanel;

/**
 * Registered through setDialog as a vetoable listener on the host dialog, so that validation and
 * method binding creation can stop the dialog from closing.
 */
public class AddCreateEventPanel extends JPanel implements VetoableChangeListener {
    private JRadioButton createEventSelectRadio;
    private JRadioButton selectEventSelectRadio;
    private ButtonGroup radioGrp = new ButtonGroup();
    private JMultiLineLabel helpText = new JMultiLineLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel custPayLoadPanel = new JPanel();
    private JPanel raiseConditionPanel = new JPanel();
    private JPanel docPanel = new JPanel();
    private JTextArea taDocArea = new JTextArea();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel custPayLoadTopPanel = new JPanel();
    private JPanel custPayLoadInnerPanel = new JPanel();
    private JLabel customPayLoadPanelLbl = new JLabel();
    private JComboBox payLoadTypeCmb = new JComboBox();
    private JTextField jTxtEventName = new JTextField();
    private JTextField jTxtEventType = new JTextField();
    private JComboBox jComboNodeName = new JComboBox();
    private JLabel jLblEventName = new JLabel();
    private JLabel jLblEventType = new JLabel();
    private JLabel jLblNodeName = new JLabel();
    /**
     * Created in jbInit rather than here, because its label and mnemonic both come from the same
     * bundle text.
     */
    private JCheckBox hasCustomPayLoadCheckBox = null;
    private JScrollPane payLoadTypePane = new JScrollPane();
    private JTextArea jTxtExprString = new JTextArea();
    /**
     * Built lazily by getMBeanPicker the first time the managed bean payload type is shown, and
     * then reused.
     */
    private MBeanPickerPanel managedBeanPicker;
    private JTextArea jTxtManagedBeanExpr = new JTextArea();
    private ControlBar tb = new ControlBar();
    private JButton exprBtn = new JButton(OracleIcons.getIcon("invokeexpressionbuilder.png"));
    private JLabel scrollPaneTitle = new JLabel();
    /**
     * Wraps payLoadTypePane with scrollPaneTitle. updatePayLoadPanel swaps its control bar for
     * each payload type, and setPayLoadEnabled enables or disables the bar's buttons.
     */
    private ComponentWithTitlebar compTitleBar = null;
 
    private ComponentWithTitlebar raiseConditionTitleBar = null;
    private JScrollPane raiseConditionPane = new JScrollPane();
    private ControlBar tbRaisecondition = new ControlBar();
    private JButton raiseExprBtn = new JButton(OracleIcons.getIcon("invokeexpressionbuilder.png"));
    /**
     * Decides the default event type and what the node combo holds. When null, the panel is in
     * create mode with no producer, so the select-event option is turned off and the type is typed
     * by hand.
     */
    private DTEventProducer _mEventProducer = null;
    private JTextArea raiseConditionTxt = new JTextArea();
    /**
     * Non-null means edit mode. The fields are preloaded from this definition, and OK is enabled
     * only by later edits.
     */
    private EventDefinition _mExistingEventDef = null;
    private JTextField dataControlTxt = new JTextField();
    private JTextField pageDataTxt = new JTextField();
    private ControlBar cbEventSelect = new ControlBar();
    /**
     * Method tree built the first time updatePayLoadPanel shows the data control method option.
     * CreateMethodBinding and CreateMethodBindingAction read its selected node.
     */
    private DetailAppModelView detailViewClientMethods;
    private Action eventSelectAction = null;
    private PageDefinition _pageDefinition = null;
    private JButton btnEventSelect = null;
    /**
     * The host dialog, set by setDialog. Every listener that touches the OK button checks it for
     * null first, since the panel can be built before a dialog exists.
     */
    private JEWTDialog _eventDialog = null;
    /**
     * Page data tree, built once by createAppmodelViewForPageData from the page definition's
     * attribute bindings at that moment.
     */
    private JTree pageDataTree;
    private ResourcePickerComponent resPicComp = new ResourcePickerComponent();
    /**
     * Cached by getViewContext so the context lookup runs only once and the managed bean picker
     * keeps a stable context.
     */
    private Context mViewContext;

    /**
     * All model references stay null, so jbInit builds a create-mode panel with the select option
     * disabled. Any exception from jbInit is printed and swallowed, which can leave the panel
     * partly built.
     */
    public AddCreateEventPanel() {
        super();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public AddCreateEventPanel(DTEventProducer eventProducer, PageDefinition pageDef,
                               EventDefinition eventDef) {
        super();
        try {
            // The references must be stored before jbInit runs, because jbInit reads all three to
            // choose the event type, the edit-mode values and the documentation key.
            _mEventProducer = eventProducer;
            _mExistingEventDef = eventDef;
            _pageDefinition = pageDef;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Help registration failures are ignored, so a missing help system never stops the panel
        // from being built.
        try {
            //associated help file
            HelpSystem hs = HelpSystem.getHelpSystem();
            if (hs != null) {
                hs.registerTopic(this, "f1_contextual_publish_html");
            }
        } catch (Exception e) {
        }
        this.setLayout(new BorderLayout(10, 10));
        this.setSize(new Dimension(394, 512));
        // stripMnemonic removes the mnemonic marker from the display text, and getMnemonicKeyCode
        // takes the key from the same bundle string, so the label and the key stay in step.
        hasCustomPayLoadCheckBox = new JCheckBox(StringUtils.stripMnemonic(Bundle.get("ADDCREATEEVENT_CHECK_BOXLABEL")));
        hasCustomPayLoadCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(Bundle.get("ADDCREATEEVENT_CHECK_BOXLABEL")));
        helpText.setText(Bundle.get("ADDCREATEEVENT_HELPTEST"));
        helpText.setForeground(Colors.HINT_TEXT);

        exprBtn.setToolTipText(Bundle.get("ADDCREATEEVENT_SELECTEXPRTOOLTIP")); // NOI18N
        raiseExprBtn.setToolTipText(Bundle.get("ADDCREATEEVENT_SELECTRAISECONDTOOLTIP")); // NOI18N
        
        TitledPane radioPanel = new TitledPane(createRadioButtonPanel(), createContentPanel());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout(1, 1));
        topPanel.add(helpText, BorderLayout.NORTH);
        topPanel.add(radioPanel, BorderLayout.CENTER);

        jTabbedPane1.setBounds(new Rectangle(15, 155, 370, 345));
        jTabbedPane1.setOpaque(false);

        custPayLoadPanel.setLayout(borderLayout1);
        custPayLoadPanel.setLayout(new BorderLayout(5, 5));

        custPayLoadTopPanel.setLayout(new BorderLayout(5, 5));
        custPayLoadTopPanel.setBorder(new EmptyBorder(5, 5, 0, 10));

        custPayLoadPanel.add(custPayLoadTopPanel, BorderLayout.NORTH);

        customPayLoadPanelLbl.setText(Bundle.get("ADDCREATEEVENT_CUSTOMPAYLOADHELPTXT"));
        customPayLoadPanelLbl.setForeground(Colors.hintText());
        customPayLoadPanelLbl.setBorder(new EmptyBorder(5, 5, 0, 0));

        custPayLoadTopPanel.add(customPayLoadPanelLbl, BorderLayout.NORTH);

        custPayLoadInnerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        custPayLoadInnerPanel.add(hasCustomPayLoadCheckBox);
        
        // Item order here is the order the user sees. The managed bean choice is added only when a
        // design-time application exists and its client type is not "JClient"; otherwise
        // updatePayLoadPanel and getCustomPayLoadValue never meet that branch.
        payLoadTypeCmb.addItem(Bundle.get("ADDCREATEEVENT_PAGEDATA"));
        payLoadTypeCmb.addItem(Bundle.get("ADDCREATEEVENT_DCMETHODTREE"));
        dataControlTxt.setEditable(false);
        
        Application application = getDTApplication();
        if(application != null && !application.getClientType().equals("JClient")){
            payLoadTypeCmb.addItem(Bundle.get("ADDCREATEEVENT_MANAGEDBEAN"));
        }
        
        payLoadTypeCmb.addItem(Bundle.get("ADDCREATEEVENT_STRINGLITERAL"));

        // Restyles the resource picker's own button to icon only, with a tooltip, before the
        // picker is shown as the string literal editor.
        JButton strSelBtn = resPicComp.getButton();
        strSelBtn.setIcon(OracleIcons.getIcon("lov.png"));
        strSelBtn.setOpaque(false);
        strSelBtn.setBorder(new EmptyBorder(5, 5, 5, 5));
        strSelBtn.setText("");
        strSelBtn.setToolTipText(Bundle.get("SELTEXTRESTOOLTIP"));
        payLoadTypeCmb.addItem(Bundle.get("ADDCREATEEVENT_OTHEREXPR"));
        
        custPayLoadInnerPanel.add(payLoadTypeCmb);
        custPayLoadTopPanel.add(custPayLoadInnerPanel, BorderLayout.CENTER);

        tb.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        tb.setOpaque(false);
        payLoadTypePane.setOpaque(false);
        compTitleBar = new ComponentWithTitlebar(payLoadTypePane, scrollPaneTitle, null);

        compTitleBar.setBorder(new EmptyBorder(0, 10, 10, 10));
        // The combo's action listener is not attached yet, so this only sets the initial item
        // without building any payload view.
        payLoadTypeCmb.setSelectedItem(Bundle.get("ADDCREATEEVENT_PAGEDATA"));
        ResourceUtils.resLabel(scrollPaneTitle, compTitleBar, Bundle.get("ADDCREATEEVENT_DCVIEWTITLE"));

        custPayLoadPanel.add(compTitleBar, BorderLayout.CENTER);
        // The checkbox starts unselected, so this call only disables the combo, pane and title bar
        // parts, and does not call updatePayLoadPanel.
        setPayLoadEnabled(false); //intialize disabled state
        
        raiseConditionPanel.setLayout(new BorderLayout(10, 10));
        raiseConditionPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Clears the raise condition control bar so that it holds only the expression builder
        // button.
        tbRaisecondition.removeAll();
        tbRaisecondition.setOpaque(false);
        raiseExprBtn.setOpaque(false);
        tbRaisecondition.add(raiseExprBtn);
        raiseConditionPane.setViewportView(raiseConditionTxt);
        JLabel raiseLabel = new JLabel();
        raiseConditionTitleBar = new ComponentWithTitlebar(raiseConditionPane, raiseLabel, tbRaisecondition);
        raiseConditionPanel.add(raiseConditionTitleBar, BorderLayout.CENTER);
        // Ties the "raise condition" label's mnemonic to the expression button, so the key opens
        // the builder.
        ResourceUtils.resLabel(raiseLabel, raiseExprBtn, Bundle.get("ADDCREATEEVENT_RAISECONDITION"));
        
        // Tabs are added in a fixed order: payload, raise condition, then documentation.
        jTabbedPane1.addTab(Bundle.get("ADDCREATEEVENT_PAYLOADTAB"), custPayLoadPanel);
        jTabbedPane1.addTab(Bundle.get("ADDCREATEEVENT_RAISECONDTAB"), raiseConditionPanel);


        docPanel.setLayout(new BorderLayout(10, 10));
        docPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        docPanel.add(taDocArea, BorderLayout.CENTER);
        jTabbedPane1.addTab(Bundle.get("ADDCREATEEVENT_DOCTAB"), docPanel);

        this.add(topPanel, BorderLayout.NORTH);
        this.add(jTabbedPane1, BorderLayout.CENTER);


        // Unchecking disables the payload controls and empties the viewport, so no stale editor
        // stays visible. In edit mode any toggle counts as a change and enables OK.
        hasCustomPayLoadCheckBox.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        //In editor mode enable the ok button
                        if (_mExistingEventDef != null && _eventDialog != null) {
                            _eventDialog.setOKButtonEnabled(true);
                        }

                        //Update the payload panel now
                        if (hasCustomPayLoadCheckBox.isSelected()) {
                            setPayLoadEnabled(true);
                        } else {
                            setPayLoadEnabled(false);
                            payLoadTypePane.getViewport().removeAll();
                        }
                    }
                });

        // Each selection rebuilds the viewport for the new payload type. setSelectedItem calls
        // made elsewhere also reach this listener.
        payLoadTypeCmb.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (_mExistingEventDef != null && _eventDialog != null) {
                            _eventDialog.setOKButtonEnabled(true);
                        }

                        updatePayLoadPanel();
                    }
                });

        jTabbedPane1.addChangeListener(new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        // Tabpane changed state            
                        JTabbedPane pane = (JTabbedPane)e.getSource();
                        // Get current tab
                        int sel = pane.getSelectedIndex();
                    }
                });

        // Opens the expression builder seeded with the current text and writes back its result. In
        // edit mode OK is enabled only when the returned text differs; for example, "#{a}"
        // returned unchanged leaves OK as it was.
        exprBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        //Launch expression builder
                        String expr = jTxtExprString.getText();
                        String returnExp = ELCellEditor.showELPicker(expr);
                        jTxtExprString.setText(returnExp);
                        if (_mExistingEventDef != null && _eventDialog != null &&
                            expr != null && !expr.equals(returnExp)) {
                            _eventDialog.setOKButtonEnabled(true);
                        }
                    }
                });
        // Same pattern as the payload expression button, but for the raise condition text.
        raiseExprBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                //Launch expression builder
                String expr = raiseConditionTxt.getText();
                String returnExp = ELCellEditor.showELPicker(expr);
                raiseConditionTxt.setText(returnExp);
                if (_mExistingEventDef != null && _eventDialog != null &&
                    expr != null && !expr.equals(returnExp)) {
                    _eventDialog.setOKButtonEnabled(true);
                }
            }
        });
        createEventSelectRadio.setSelected(true);
        jTxtEventType.setEnabled(false);
        jTxtEventType.setText("");
        // Picks the default event type from the producer's class. The first matching branch wins,
        // so for a producer that matches several of these types the order decides. A type-binding
        // producer leaves the type empty and only fills the node combo.
        if (_mEventProducer instanceof CtrlAction) {
            jTxtEventType.setText(Bundle.get("EVENTTYPE_ACTION"));
        } else if (_mEventProducer instanceof EventBinding) {
            jTxtEventType.setText(Bundle.get("EVENTTYPE_ACTION"));
        } else if (_mEventProducer instanceof CtrlHierTypeBinding) {
            //for tree and table
            jComboNodeName.addItem(_mEventProducer);
            jComboNodeName.setEnabled(false);

        } else if (_mEventProducer instanceof CtrlHier) {
            jTxtEventType.setText(Bundle.get("EVENTTYPE_CURRCHANGEEVENT"));
            // A hierarchy binding fills the node combo with its type bindings in list order. A
            // null list leaves the combo empty, and getTreeNode then returns null.
            List nodeDefs = ((CtrlHier)_mEventProducer).getTypeBindings();
            for (int i = 0;
                 nodeDefs != null && i < nodeDefs.size(); i++) {
                jComboNodeName.addItem(nodeDefs.get(i));
            }
        } else if (_mEventProducer instanceof CtrlList) {
            CtrlList listBind = (CtrlList)_mEventProducer;
            String eventType = Bundle.get("EVENTTYPE_VALUECHANGE");
            // A list binding raises a value change event unless its list operation mode is 1 and
            // it names a list iterator binding. For example, mode 1 with an iterator set gives a
            // currency change event, while mode 1 without one stays a value change.
            if (listBind.getListOperMode() == 1) {
                //check if the iterator id is set
                if (listBind.getListIteratorBindingName() != null) {
                    eventType = Bundle.get("EVENTTYPE_CURRCHANGEEVENT");
                }
            }
            jTxtEventType.setText(eventType);
        } else if (_mEventProducer instanceof CtrlValue) {
            jTxtEventType.setText(Bundle.get("EVENTTYPE_VALUECHANGE"));
        }

        //Initialize the fields if they are in "Editor" mode
        if (_mExistingEventDef != null) {
            //set the select event radio as default selection
            selectEventSelectRadio.setSelected(true);
            // Edit mode starts from the stored definition. selectEventSelectRadio is selected
            // first, so its item listener clears the name and type, and they are then reloaded
            // here.
            jTxtEventName.setText(_mExistingEventDef.getEventName());
            EventDefinition def = _mExistingEventDef;
            // A stored custom payload is always shown as a free expression, whatever editor first
            // produced it.
            String payLoadStr = def.getCustomPayLoad();
            if (payLoadStr != null) {
                setPayLoadEnabled(true);
                payLoadTypeCmb.setSelectedItem(Bundle.get("ADDCREATEEVENT_OTHEREXPR"));
                jTxtExprString.setText(payLoadStr);
            }
            // Document listeners are added only after the stored text is loaded, so loading does
            // not itself enable OK; later typing does.
            jTxtExprString.getDocument().addDocumentListener(new TextFieldChangeListener());
            String raiseCondition = def.getRaiseCondition();
            if(raiseCondition != null){
                raiseConditionTxt.setText(raiseCondition);
            }
            raiseConditionTxt.getDocument().addDocumentListener(new TextFieldChangeListener());
            String eType = def.getEventType();
            if (eType != null) {
                jTxtEventType.setText(eType);
            }

            //load the doc
            String eventResId =
                _pageDefinition.getPackageName().replace(".", "_") + "_" +
                _pageDefinition.getId() + "_" +
                _mExistingEventDef.getEventName();
            // The documentation key joins the package with dots replaced by underscores, the page
            // definition id and the event name. For example, package "view.pageDefs", id "mainPD"
            // and event "evt1" give "view_pageDefs_mainPD_evt1". If the lookup fails, the trace is
            // printed and the area stays empty.
            String docFromBundle = "";
            try {
                docFromBundle =
                        _pageDefinition.getResourceOwner().getResourceString(eventResId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            taDocArea.setText(docFromBundle);
            taDocArea.getDocument().addDocumentListener(new TextFieldChangeListener());

            //disable the radio buttons
            createEventSelectRadio.setEnabled(false);
            // Edit mode locks the name, the event picker button and the type, so only payload,
            // raise condition and documentation can change.
            jTxtEventName.setEnabled(false);
            btnEventSelect.setEnabled(false);
            jTxtEventType.setEnabled(false);
        } else {
            //creation mode
            if (_mEventProducer == null) {
                //We disable the Select Event Option
                selectEventSelectRadio.setEnabled(false);
                // With no producer there is nothing to derive the type from, so the type field is
                // cleared and left editable.
                jTxtEventType.setText("");
                jTxtEventType.setEnabled(true);
            }
        }
    }

    /**
     * Resolves the design-time application from the project of whichever context getContext finds
     * active.
     */
    public static Application getDTApplication() {
        Project project = getContext().getProject();
        return ApplicationManager.getDTApplication(project);
    }
    
    /**
     * Prefers the current editor's context and falls back to the last active view's context when
     * no editor is open.
     */
    public static final Context getContext() {
        if (EditorManager.getEditorManager().getCurrentEditor() == null)
            return Ide.getMainWindow().getLastActiveView().getContext();
        else
            return EditorManager.getEditorManager().getCurrentEditor().getContext();
    }

    /**
     * Built once. The chooser shows method returns and hides attributes, associations, creator
     * folders and structure attributes. Selection is turned off for five node type codes, and the
     * selection listener writes the payload expression into dataControlTxt.
     */
    private DetailAppModelView createAppmodelViewForClientMethods() {
        if (detailViewClientMethods != null) {
            return detailViewClientMethods;
        }
        detailViewClientMethods = createAppModelView();
        //Set the property for return only
        TreeNodesChooser chooser = detailViewClientMethods.getTreeNodesChooser();
        chooser.setShowAttrs(false);
        chooser.setShowBC4JAssociations(false);
        chooser.setShowCreatorsFolder(false);
        chooser.setShowMethodReturn(true);
        chooser.setShowStructAttribute(false);
        TreeNodesSelecter treeSel =
            detailViewClientMethods.getTreeNodesSelecter();
        treeSel.setSelectionAllowed(30, false);
        treeSel.setSelectionAllowed(60, false);
        treeSel.setSelectionAllowed(40, false);
        treeSel.setSelectionAllowed(90, false);
        treeSel.setSelectionAllowed(70, false);
        detailViewClientMethods.addTreeSelectionListener(new CreateMethodBindingAction());
        return detailViewClientMethods;
    }
    
    /**
     * Builds a three-level tree of page definition, then data control, then iterator, then
     * attribute binding, from the page's CtrlAttrs control bindings only. For example, attributes
     * "Name" and "Id" on iterator "EmpIter" of data control "HRDC" share one HRDC node and one
     * EmpIter node.
     */
    private JTree createAppmodelViewForPageData() {
        if (pageDataTree != null) {
            return pageDataTree;
        }

        pageDataTree = new JTree();

        DefaultTreeModel treeModel = (DefaultTreeModel)pageDataTree.getModel();
        DefaultMutableTreeNode rootNode =
            new DefaultMutableTreeNode(_pageDefinition, true);
        treeModel.setRoot(rootNode);

        // Sets the icon and the id text for each known user object type. Any other object keeps
        // the default renderer's look.
        DefaultTreeCellRenderer cell_Renderer =
            new DefaultTreeCellRenderer() {

            public Component getTreeCellRendererComponent(JTree tree,
                                                          Object value,
                                                          boolean bSelected,
                                                          boolean bExpanded,
                                                          boolean bLeaf,
                                                          int iRow,
                                                          boolean bHasFocus) {
                Component comp =
                    super.getTreeCellRendererComponent(tree, value, bSelected,
                                                       bExpanded, bLeaf, iRow,
                                                       bHasFocus);

                Object userObj =
                    ((DefaultMutableTreeNode)value).getUserObject();
                if (userObj instanceof CtrlAttrs) {
                    setIcon(OracleIcons.getIcon("attribute.png"));
                    setText(((CtrlAttrs)userObj).getId());
                } else if (userObj instanceof Executable) {
                    setIcon(OracleIcons.getIcon("iterator.png"));
                    setText(((Executable)userObj).getId());
                } else if (userObj instanceof PageDefinition) {
                    setIcon(OracleIcons.getIcon("uimodel.png"));
                    setText(((PageDefinition)userObj).getId());
                } else if (userObj instanceof DataControl) {
                    setIcon(OracleIcons.getIcon("applicationModule.png"));
                    setText(((DataControl)userObj).getId());
                }
                return comp;
            }

        };

        pageDataTree.setCellRenderer(cell_Renderer);


        ArrayList<ControlBinding> ctrBndArr = _pageDefinition.getControlDefs();
        for (ControlBinding ctrBnd : ctrBndArr) {
            if (ctrBnd instanceof CtrlAttrs) {
                IteratorBinding itr = ctrBnd.getIteratorBinding();
                DataControl dc = itr.getDataControl();
                // Bindings whose iterator has no data control are left out of the tree.
                if (dc != null) {
                    // Lookups go by id, so existing data control and iterator nodes are reused and
                    // each id appears once per level. A new node is created only the first time an
                    // id is seen.
                    DefaultMutableTreeNode dcNode =
                        getDCNodeWithSameId(rootNode, dc.getId());
                    if (dcNode != null) {
                        DefaultMutableTreeNode itrNode =
                            getDCNodeWithSameId(dcNode, itr.getId());
                        if (itrNode != null) {
                            DefaultMutableTreeNode attrNode =
                                new DefaultMutableTreeNode(ctrBnd);
                            itrNode.add(attrNode);
                        } else {
                            itrNode =
                                    new DefaultMutableTreeNode(itr, true); // allow children
                            dcNode.add(itrNode);
                            DefaultMutableTreeNode attrNode =
                                new DefaultMutableTreeNode(ctrBnd);
                            itrNode.add(attrNode);
                        }
                    } else {
                        dcNode = new DefaultMutableTreeNode(dc);
                        rootNode.add(dcNode);
                        DefaultMutableTreeNode itrNode =
                            new DefaultMutableTreeNode(itr, true); // allow children
                        dcNode.add(itrNode);
                        DefaultMutableTreeNode attrNode =
                            new DefaultMutableTreeNode(ctrBnd);
                        itrNode.add(attrNode);
                    }
                }
            }

        }
        // Restricts selection to leaves, which are the attribute bindings and any empty data
        // control or iterator nodes.
        pageDataTree.setSelectionModel(new DefaultTreeSelectionModel() {

                public void setSelectionPath(TreePath path) {
                    if (path == null)
                        setSelectionPaths(null);
                    else
                        setSelectionPaths(new TreePath[] { path });
                }

                // Null clears the selection. Otherwise only the paths ending in leaves are kept.
                // For example, clicking an iterator node keeps nothing, and the else branch below
                // then leaves the selection empty.
                public void setSelectionPaths(TreePath[] paths) {
                    if (paths == null) {
                        super.setSelectionPaths(null);
                        return;
                    }

                    Vector treePathVect = new Vector(paths.length);
                    for (int i = 0; i < paths.length; i++) {
                        TreePath tp = paths[i];
                        if (tp != null) {
                            Object obj = tp.getLastPathComponent();
                            if (obj != null &&
                                obj instanceof DefaultMutableTreeNode) {
                                DefaultMutableTreeNode treeNode =
                                    (DefaultMutableTreeNode)obj;
                                if (treeNode.isLeaf())
                                    treePathVect.add(tp);
                            }
                        }
                    }
                    if (treePathVect.size() > 0) {
                        TreePath[] tempTreePaths =
                            new TreePath[treePathVect.size()];
                        for (int i = 0; i < treePathVect.size(); i++)
                            tempTreePaths[i] =
                                    (TreePath)treePathVect.elementAt(i);
                        super.setSelectionPaths(tempTreePaths);
                    } else {
                        super.setSelectionPaths(paths);
                        super.clearSelection();
                    }
                }
            });


        // Selecting an attribute writes its input value expression as the page data payload. For
        // example, id "Name" gives "${bindings.Name.inputValue}". A cleared selection leaves the
        // last text in place.
        pageDataTree.addTreeSelectionListener(new TreeSelectionListener() {
                public void valueChanged(TreeSelectionEvent e) {
                    DefaultMutableTreeNode node =
                        (DefaultMutableTreeNode)pageDataTree.getLastSelectedPathComponent();
                    if (node == null)
                        return;
                    Object nodeObj = node.getUserObject();
                    if (nodeObj instanceof CtrlAttrs) {
                        pageDataTxt.setText("${bindings." +
                                            ((CtrlAttrs)nodeObj).getId() +
                                            ".inputValue}");
                    }
                }
            });
        // Single selection means getLastSelectedPathComponent is the only selected node.
        pageDataTree.getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        // Every non-leaf node is expanded, so all attributes are visible at once.
        expandTree(pageDataTree, (DefaultMutableTreeNode)treeModel.getRoot());


        return pageDataTree;
    }
    /**
     * Recursively expands every non-leaf descendant of start, expanding each parent before its
     * children. Leaves need no expansion.
     */
    private static void expandTree(JTree tree, DefaultMutableTreeNode start) {
        for (Enumeration children = start.children();
             children.hasMoreElements(); ) {
            DefaultMutableTreeNode node =
                (DefaultMutableTreeNode)children.nextElement();
            if (!node.isLeaf()) {
                TreePath tpath =
                    new TreePath(node.getPath());
                tree.expandPath(tpath);
                expandTree(tree, node);
            }
        }
    }

    /**
     * Searches only the direct children of rootNode, in order, and returns the first whose id
     * equals dcId, or null. It serves both the data control and the iterator levels. Each child's
     * user object must be a BaseElementObject or the cast fails.
     */
    public DefaultMutableTreeNode getDCNodeWithSameId(DefaultMutableTreeNode rootNode, String dcId) {
          DefaultMutableTreeNode dcNode = null;
          int childCount = rootNode.getChildCount();
          
          for (int i = 0 ; i < childCount ; i++)
          {
              if (((BaseElementObject) ((DefaultMutableTreeNode) rootNode.getChildAt(i)).getUserObject()).getId().equals(dcId))
              {
                  return (DefaultMutableTreeNode) rootNode.getChildAt(i);
              }
          }
          return dcNode;
      }

    /**
     * Chooses the payload editor by comparing the combo's display text with the bundle strings, so
     * the item texts added in jbInit and these comparisons must use the same keys.
     */
    private void updatePayLoadPanel() {
        String selectedPayLoadType = payLoadTypeCmb.getSelectedItem().toString();
        // Data control method option: the method tree sits above the read-only expression field
        // that CreateMethodBindingAction fills.
        if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_DCMETHODTREE"))) {
            JPanel innerPanel = new JPanel();
            innerPanel.setLayout(new BorderLayout(10, 10));
            DetailAppModelView detailView =
                createAppmodelViewForClientMethods();
            tb.removeAll();
            ResourceUtils.resLabel(scrollPaneTitle, detailView, Bundle.get("ADDCREATEEVENT_DCMETHODSTITLE"));
            payLoadTypePane.getViewport().removeAll();
            innerPanel.add(detailView, BorderLayout.CENTER);
            innerPanel.add(dataControlTxt, BorderLayout.SOUTH);
            payLoadTypePane.setViewportView(innerPanel);
            // The tree is expanded only when its model has a root, since expandTree needs a
            // starting node.
            if (detailView.getModel().getRoot() != null) {
                expandTree(detailView,
                           (DefaultMutableTreeNode)detailView.getModel().getRoot());
            }
        } 
        else if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_PAGEDATA"))){
            // Page data option: the attribute tree goes above pageDataTxt, and the emptied control
            // bar is put back on the title bar.
            JPanel innerPanel = new JPanel();
            innerPanel.setLayout(new BorderLayout(10, 10));
            
            tb.removeAll();
            JTree dataTree = createAppmodelViewForPageData();
            ResourceUtils.resLabel(scrollPaneTitle, dataTree, Bundle.get("ADDCREATEEVENT_DCVIEWTITLE"));
            compTitleBar.setControlBar(tb);
            payLoadTypePane.getViewport().removeAll();
            innerPanel.add(dataTree, BorderLayout.CENTER);
            innerPanel.add(pageDataTxt, BorderLayout.SOUTH);
            payLoadTypePane.setViewportView(innerPanel);
        }
        else if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_STRINGLITERAL"))) {
            // String picker
            payLoadTypePane.getViewport().removeAll();
            compTitleBar.setControlBar(null);
            resPicComp.useResourceOwner(_pageDefinition.getResourceOwner());
            ResourceUtils.resLabel(scrollPaneTitle, resPicComp, Bundle.get("ADDCREATEEVENT_STRINGLITERALTITLE"));
            payLoadTypePane.setViewportView(resPicComp);
        } 
        else if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_OTHEREXPR"))) {
            // Free expression option: the control bar holds only the expression builder button.
            payLoadTypePane.getViewport().removeAll();
            tb.removeAll();
            exprBtn.setOpaque(false);
            tb.add(exprBtn);        
            ResourceUtils.resLabel(scrollPaneTitle, exprBtn, Bundle.get("ADDCREATEEVENT_EXPRESSIONTITLE"));
            compTitleBar.setControlBar(tb);
            payLoadTypePane.setViewportView(jTxtExprString);
        } 
        else if(selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_MANAGEDBEAN"))){
           // Managed bean option: the picker's chosen binding is mirrored into a read-only text
           // area below it by the listener set in getMBeanPicker.
           payLoadTypePane.getViewport().removeAll();
           tb.removeAll();
            
           MBeanPickerPanel mbpanel = getMBeanPicker();
           ResourceUtils.resLabel(scrollPaneTitle, mbpanel, Bundle.get("ADDCREATEEVENT_MANAGEDEXPRESSION"));
           compTitleBar.setControlBar(null);
           JPanel innerPanel = new JPanel();
           innerPanel.setLayout(new BorderLayout(10, 10));
           innerPanel.add(mbpanel, BorderLayout.CENTER);
           jTxtManagedBeanExpr.setEditable(false);
           innerPanel.add(jTxtManagedBeanExpr, BorderLayout.SOUTH);
           payLoadTypePane.setViewportView(innerPanel);
        }
        else {
            // Fallback for an item that matches none of the options: a blank title and an empty
            // panel.
            scrollPaneTitle.setText("");
            compTitleBar.setControlBar(null);
            payLoadTypePane.getViewport().removeAll();
            payLoadTypePane.setViewportView(new JPanel());
        }
    }

    /**
     * Builds a fresh IDE context on the active project and workspace for the method tree.
     */
    private DetailAppModelView createAppModelView() {
        Context ctx = Context.newIdeContext();
        ctx.setProject(Ide.getActiveProject());
        ctx.setWorkspace(Ide.getActiveWorkspace());
        return new DetailAppModelView(ctx);
    }

    /**
     * The button group keeps the two radios mutually exclusive. "Create" starts selected.
     */
    private JPanel createRadioButtonPanel() {
        // Panel containing Radio buttons
        JPanel radioButtonPanel = new JPanel();
        radioButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        createEventSelectRadio =
                new JRadioButton(StringUtils.stripMnemonic(Bundle.get("ADDCREATEEVENT_CREATEEVENT")), true);
        createEventSelectRadio.setMnemonic(StringUtils.getMnemonicKeyCode(Bundle.get("ADDCREATEEVENT_CREATEEVENT")));
        selectEventSelectRadio =
                new JRadioButton(StringUtils.stripMnemonic(Bundle.get("ADDCREATEEVENT_SELECTEVENT")));
        selectEventSelectRadio.setMnemonic(StringUtils.getMnemonicKeyCode(Bundle.get("ADDCREATEEVENT_SELECTEVENT")));

        radioGrp.add(createEventSelectRadio);
        radioGrp.add(selectEventSelectRadio);

        createEventSelectRadio.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        // Switching back to create clears the name and documentation and resets
                        // the type from the producer class; for producers not matched here the
                        // type field keeps what it holds. The picker button is disabled.
                        if (createEventSelectRadio.isSelected()) {
                            jTxtEventName.setEnabled(true);
                            jTxtEventName.setText("");
                            if (_mEventProducer instanceof CtrlAction) {
                                jTxtEventType.setText(Bundle.get("EVENTTYPE_ACTION"));
                            } else if (_mEventProducer instanceof EventBinding) {
                                jTxtEventType.setText(Bundle.get("EVENTTYPE_ACTION"));
                            } else if (_mEventProducer instanceof CtrlHier) {
                                jTxtEventType.setText(Bundle.get("EVENTTYPE_CURRCHANGEEVENT"));
                            } else if (_mEventProducer instanceof CtrlValue) {
                                jTxtEventType.setText(Bundle.get("EVENTTYPE_VALUECHANGE"));
                            }
                            taDocArea.setText("");
                            jTxtEventType.setEnabled(false);
                            btnEventSelect.setEnabled(false);
                        }
                    }
                });
        selectEventSelectRadio.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        // In select mode the name and type are cleared and locked, so only the
                        // event picker button can fill them.
                        if (selectEventSelectRadio.isSelected()) {
                            jTxtEventName.setEnabled(false);
                            jTxtEventName.setText("");
                            jTxtEventType.setText("");
                            jTxtEventType.setEnabled(false);
                            btnEventSelect.setEnabled(true);
                        }
                    }
                });
        radioButtonPanel.add(createEventSelectRadio);
        radioButtonPanel.add(Box.createHorizontalStrut(20));
        radioButtonPanel.add(selectEventSelectRadio);
        return radioButtonPanel;
    }

    /**
     * Lays out a grid with row 0 holding the name field and picker button, row 1 the type field,
     * and row 2 the node combo for hierarchy producers only.
     */
    private JPanel createContentPanel() {
        //The content panel showing list of comboboxes etc
        JPanel contentPanel = new JPanel();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        contentPanel.setLayout(gridBagLayout1);
        contentPanel.setSize(new Dimension(400, 60));
        contentPanel.setPreferredSize(new Dimension(400, 60));
        jTxtEventName.setPreferredSize(new Dimension(300, 20));
        jTxtEventType.setPreferredSize(new Dimension(300, 20));
        contentPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        contentPanel.setAlignmentY(Component.BOTTOM_ALIGNMENT);

        // Opens a child dialog listing the page's events. Its OK starts disabled, and the
        // selection panel gets the dialog so that it can enable it.
        eventSelectAction =
                new AbstractAction("", OracleIcons.getIcon("lov.png")) {
            public void actionPerformed(ActionEvent evt) {
                JEWTDialog eventDialog =
                    createDialog(Bundle.get("ADDCREATEEVENT_SELECTCTXEVENT"));
                eventDialog.setOKButtonEnabled(false);
                eventDialog.setResizable(true);
                EventSelectionPanel eventSel =
                    new EventSelectionPanel(_pageDefinition, true);
                eventSel.setDialog(eventDialog);
                eventDialog.setContent(eventSel);
                eventDialog.setPreferredSize(eventSel.getPreferredSize());
                // runDialog returns true only when the user confirms. Cancelling leaves every
                // field unchanged.
                boolean userChoice = eventDialog.runDialog();
                if (userChoice) {
                    jTxtEventName.setText(eventSel.getSelEventName());
                    EventDefinition def = eventSel.getSelectedNode();
                    // The picked event's payload is shown as a free expression. Without one,
                    // payload is switched off and the viewport emptied.
                    String payLoadStr = def.getCustomPayLoad();
                    if (payLoadStr != null) {
                        setPayLoadEnabled(true);
                        payLoadTypeCmb.setSelectedItem(Bundle.get("ADDCREATEEVENT_OTHEREXPR"));
                        jTxtExprString.setText(payLoadStr);
                    } else {
                        setPayLoadEnabled(false);
                        payLoadTypePane.getViewport().removeAll();
                    }
                    // A raise condition overwrites the text only when present; otherwise the
                    // previous text remains.
                    String raiseCondition = def.getRaiseCondition();
                    if(raiseCondition != null){
                      raiseConditionTxt.setText(raiseCondition);  
                    }
                    jTxtEventType.setText(def.getEventType());
                    String eventName = jTxtEventName.getText();
                    // Enables the host dialog's OK once the copied name is non-empty.
                    if (eventName != null && eventName.length() > 0) {
                        _eventDialog.setOKButtonEnabled(true);
                    }
                }
            }
        };
        btnEventSelect = new JButton(eventSelectAction);
        btnEventSelect.setToolTipText(StringUtils.stripMnemonic(Bundle.get("LAUNCH_EVENT_SELECTION_DESC")));
        btnEventSelect.setMnemonic(StringUtils.getMnemonicKeyCode(Bundle.get("LAUNCH_EVENT_SELECTION_DESC")));
        btnEventSelect.setEnabled(false);
        // Keeps the picker button small enough to sit beside the name field in its grid cell.
        btnEventSelect.setPreferredSize(new Dimension(15, 15));
        cbEventSelect.add(btnEventSelect);
        
        ResourceUtils.resLabel(jLblEventType, jTxtEventType, Bundle.get("ADDCREATEEVENT_EVENTTYPE"));
        ResourceUtils.resLabel(jLblEventName, jTxtEventName, Bundle.get("ADDCREATEEVENT_EVENTNAME"));
        contentPanel.add(jLblEventName,
                         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE, new Insets(0, 10, 2, 3), 0,
                                                0));
        contentPanel.add(jTxtEventName,
                         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE, new Insets(0, 2, 2, 0), 310,
                                                2));
        contentPanel.add(btnEventSelect,
                         new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                                13, new Insets(0, 2, 2, 5), 10,
                                                10));

        contentPanel.add(jLblEventType,
                         new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE, new Insets(0, 10, 2, 3), 0,
                                                0));
        contentPanel.add(jTxtEventType,
                         new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE, new Insets(0, 2, 2, 0), 310,
                                                2));
        // Hierarchy producers need the extra node row, so the panel is made taller to fit it.
        if (_mEventProducer != null &&
            (_mEventProducer instanceof CtrlHier ||
             _mEventProducer instanceof CtrlHierTypeBinding)) {
            contentPanel.setSize(new Dimension(400, 85));
            contentPanel.setPreferredSize(new Dimension(400, 85));

            ResourceUtils.resLabel(jLblNodeName, jComboNodeName, Bundle.get("ADDCREATEEVENT_NODENAME"));
            contentPanel.add(jLblNodeName,
                             new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE, new Insets(0, 10, 2, 3),
                                                    0, 0));
            contentPanel.add(jComboNodeName,
                             new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE, new Insets(2, 2, 2, 0),
                                                    210, 2));

        }
        //Add the document Listener
        jTxtEventName.getDocument().addDocumentListener(new EventNameChangeListener());
        return contentPanel;
    }

    /**
     * Acts only on the dialog's "closed" change with a true new value. Validation runs before
     * binding creation, so a duplicate name vetoes the close before any binding is added.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if ("closed".equals(evt.getPropertyName()) &&
            ((Boolean)evt.getNewValue())) {
            validateEventPanel();
            CreateMethodBinding();
        }
    }

    /**
     * Skipped when there is no name or no page definition. In edit mode an unchanged name is
     * skipped too. Create mode checks against the page definition's event list, and select mode
     * checks against the producer's own event list. Matching is exact and case-sensitive.
     */
    private void validateEventPanel() throws PropertyVetoException { 
        String eventName = getEventName();
        if (eventName != null && _pageDefinition != null){
            // In editor mode an unchanged name is not a duplicate
            if (_mExistingEventDef == null || !_mExistingEventDef.getEventName().equals(eventName)) {
                if (isCreateNewEvent()) {
                    ArrayList events = _pageDefinition.getBindingEventDefinitionList();
                    if (events != null && events.size() > 0) {
                        for (int i = 0; i < events.size(); i++) {
                            EventDefinition event = (EventDefinition)events.get(i);
                            duplicateEventEntryCheck(event, eventName);
                        }
                    }
                } else if (_mEventProducer != null) {
                    List eventDefList =
                        _mEventProducer.getEventDefinitionList();
                    for (int i = 0;
                         eventDefList != null && eventDefList.size() > 0 &&
                         i < eventDefList.size(); i++) {
                        EventDefinition event =
                            (EventDefinition)eventDefList.get(i);
                        duplicateEventEntryCheck(event, eventName);
                    }
                }
            }
        }
    }
    
    /**
     * On a match it shows the error, moves focus back to the name field, and throws the veto that
     * stops the dialog from closing. For example, "evt1" against an existing "evt1" vetoes, while
     * "Evt1" passes.
     */
    private void duplicateEventEntryCheck(EventDefinition event, String eventName) throws PropertyVetoException{
        if (eventName.equals(event.getEventName())) {
            String title =
                Bundle.get("DUPLICATE_EVENT_ERROR_TITLE");
            String error =
                Bundle.format("DUPLICATE_EVENT_ERROR", eventName);
            showErrorDialog(title,error);
            jTxtEventName.requestFocusInWindow();
            throw new PropertyVetoException(error, null);
        }
    }

    /**
     * Parents the error on the host dialog when one is attached, otherwise on the IDE main window.
     */
    private void showErrorDialog(String title, String msg) {
        Component parent = null;
        if(_eventDialog == null){
             parent = Ide.getMainWindow();
        }
        else{
            parent = _eventDialog;
            
          }
        JOptionPane.showMessageDialog(parent,
                                      msg, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Keeps the checkbox in step with the requested state. setSelected does not fire the
     * checkbox's action listener, so this call cannot loop back into itself. Enabling also
     * rebuilds the viewport; disabling leaves the viewport to the callers, which empty it.
     */
    private void setPayLoadEnabled(boolean enabled) {
        //Enable/Disable all the components in the payload tab
        if (hasCustomPayLoadCheckBox.isSelected() != enabled) {
            hasCustomPayLoadCheckBox.setSelected(enabled);
        }
        payLoadTypeCmb.setEnabled(enabled);
        payLoadTypePane.setEnabled(enabled);
        JLabel labl = compTitleBar.getLabel();
        if (labl != null) {
            labl.setEnabled(enabled);
        }
        // The control bar changes with the payload type, so each of its current buttons is enabled
        // or disabled one by one.
        ControlBar cb = compTitleBar.getControlBar();
        if (cb != null) {
            cb.setEnabled(enabled);
            Component[] comps = cb.getComponents();
            for (int i = 0; comps != null && i < comps.length; i++) {
                comps[i].setEnabled(enabled);
            }
        }
        if (enabled) {
            updatePayLoadPanel();
        }
    }
    
    /**
     * Built once. Each property change copies the picker's current binding expression into the
     * read-only field, and a veto from getBinding blanks that field.
     */
    private MBeanPickerPanel getMBeanPicker(){
        if(managedBeanPicker != null){
            return managedBeanPicker;
        }
        managedBeanPicker = new MBeanPickerPanel();
        managedBeanPicker.initialize();
        
        managedBeanPicker.addPropertyChangeListener(new PropertyChangeListener () {
            public void propertyChange(PropertyChangeEvent evt) {
               try {
                jTxtManagedBeanExpr.setText(managedBeanPicker.getBinding());
               } catch (PropertyVetoException e) {
                jTxtManagedBeanExpr.setText("");
               }
                
               
            }
        });
        return managedBeanPicker;
    }

    /**
     * Returns the selected node combo item, or null when the combo is empty, as it is for
     * producers that are not hierarchy bindings.
     */
    public final CtrlHierTypeBinding getTreeNode() {
        return (CtrlHierTypeBinding)jComboNodeName.getSelectedItem();
    }

    /**
     * Attached to the event name field. OK is enabled only while the name is non-empty.
     */
    class EventNameChangeListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            updateLog(e, "inserted into");
        }

        public void removeUpdate(DocumentEvent e) {
            updateLog(e, "removed from");
        }

        public void changedUpdate(DocumentEvent e) {
            //Plain text components don't fire these events.
        }

        public void updateLog(DocumentEvent e, String action) {
            // Before a dialog is attached there is no OK button to update.
            if (_eventDialog == null) {
                return;
            }
            Document doc = e.getDocument();
            if (doc != null && doc.getLength() > 0) {
                _eventDialog.setOKButtonEnabled(true);
            } else {
                _eventDialog.setOKButtonEnabled(false);
            }
        }
    }
    
    /**
     * Attached only in edit mode, to the expression, raise condition and documentation areas. Any
     * insertion or removal counts as a change.
     */
    private class TextFieldChangeListener implements DocumentListener {

        public void changedUpdate(DocumentEvent e) {
        }

        public void insertUpdate(DocumentEvent e) {
            enableOkButton();
        }

        public void removeUpdate(DocumentEvent e) {
            enableOkButton();
        }
        private void enableOkButton() {
            if (_eventDialog != null) {
                _eventDialog.setOKButtonEnabled(true);
            }
        }

    }

    /**
     * Child dialogs are owned by the IDE main window.
     */
    private JEWTDialog createDialog(String title) {
        return JEWTDialog.createDialog(Ide.getMainWindow(), title,
                                    7);
    }

    /**
     * Must be called for validation and method binding creation to run, since the close check
     * arrives only through this listener registration.
     */
    public void setDialog(JEWTDialog dialog) {
        _eventDialog = dialog;
        if (_eventDialog != null) {
            _eventDialog.addVetoableChangeListener(this);
        }
    }
    /**
     * Returns the text of the editor matching the current payload type, for example
     * "${bindings.getTotal.result}" for a method pick. It returns null when no type matches, and
     * it does not look at the custom payload checkbox.
     */
    public String getCustomPayLoadValue() {
        String selectedPayLoadType = payLoadTypeCmb.getSelectedItem().toString();
        if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_DCMETHODTREE"))) {
            return dataControlTxt.getText();
        } else if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_PAGEDATA"))) {
            return pageDataTxt.getText();
        } else if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_STRINGLITERAL"))) {
            return resPicComp.getText();
        } else if (selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_OTHEREXPR"))) {
            return jTxtExprString.getText();
        } else if(selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_MANAGEDBEAN"))){
            return jTxtManagedBeanExpr.getText();
        }
        return null;
    }

    public String getEventName() {
        return jTxtEventName.getText();
    }

    public String getEventType() {
        return jTxtEventType.getText();
    }
    public String getRaiseCondition(){
        return raiseConditionTxt.getText();
    }

    /**
     * Acts only when a custom payload is chosen from the data control method tree. The selected
     * node's parent must be an operation. Binding editors are turned off while the method action
     * is found or created and turned back on in the finally block. A failure is shown and vetoes
     * the close, since the payload names the method action.
     */
    private void CreateMethodBinding() throws PropertyVetoException {
        // Reads the combo text first; the check below also requires the checkbox, so this does
        // nothing when payload is off.
        String selectedPayLoadType = payLoadTypeCmb.getSelectedItem().toString();
        //Check if custom payload is enabled
        if (hasCustomPayLoadCheckBox.isSelected() &&
            selectedPayLoadType.equals(Bundle.get("ADDCREATEEVENT_DCMETHODTREE"))) {
            //Get the selected operation
            DataControlTreeNode selNode =
                detailViewClientMethods.getSelectedNode();
            // Nothing happens when no node or a node without a definition is selected. The close
            // then goes ahead without creating a binding.
            if (selNode != null && selNode.getDefinition() != null) {
                NamedDefinition selDef = selNode.getDefinition();
                Definition parentDef = selDef.getDefinitionParent();
                // A selected node whose parent is not an operation creates no binding, and the
                // close is not vetoed.
                if (!(parentDef instanceof OperationDefinition)) {
                    return;
                }
                PageDefinition container = _pageDefinition;
                DataControl dc = selNode.getDataControl();
                // Describes the method action element that the create context will build.
                BindingInfo bndInfo =
                    new BindingInfo("http://xmlns.oracle.com/adfm/uimodel",
                                    "methodAction");
                CreateContext ctx =
                    new CreateContext(container.getDesigntimeContext(),
                                      dc, container,
                                      bndInfo);
                try {
                    // Turn off binding editor processing for the time being:
                    try {
                        // The editors are re-enabled in the finally block whether the lookup
                        // succeeds or throws, so a failure never leaves them off.
                        if (container.getDesigntimeContext() instanceof JdevDesignTimeContext) {
                            JdevDesignTimeContext designtimeContext =
                                (JdevDesignTimeContext)container.getDesigntimeContext();
                            designtimeContext.disableBindingEditors();
                        }
                        findOrCreateMethodAction(ctx, container,
                                                 (OperationDefinition)parentDef);
                    } finally {
                        if (container.getDesigntimeContext() instanceof JdevDesignTimeContext) {
                            JdevDesignTimeContext designtimeContext =
                                (JdevDesignTimeContext)container.getDesigntimeContext();
                            designtimeContext.enableBindingEditors();
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including a cancelled object editor, is shown and then turned
                    // into a veto, so the dialog stays open.
                    showErrorDialog(Bundle.get("ADDCREATEEVENT_CREATEMETHODBNDTOOLTIP"), e.getLocalizedMessage());
                    throw new PropertyVetoException(e.getLocalizedMessage(), null);
                }
            }
        }

        return;
    }

    /**
     * Builds an iterator when the operation requires one, creates a candidate method action bound
     * to it, and returns an equivalent existing binding if the page already has one. Otherwise it
     * gives the candidate a generated id, adds it to the page, and offers the object editor;
     * cancelling removes the binding again and rethrows.
     */
    public CtrlMethodAction findOrCreateMethodAction(CreateContext context,
                                                     PageDefinition container,
                                                     OperationDefinition operation) throws Exception {
        // first check if there's a method with the same name and properties on this page
        Factory factory = Factory.getInstance();
        IteratorBinding iterator = null;
        boolean requiresIter = JSR227Util.operationRequiresIterator(operation);
        if (requiresIter && operation.getDefinitionParent() != null) {
            // Chooses how to build the iterator from the operation parent's definition type code.
            // Any code not listed leaves iterator null.
            switch (operation.getDefinitionParent().getDefinitionType()) {
            case 20:
                // The parent is cast to StructureDefinition. An iterator is built only when that
                // structure's own parent has type code 40, and it is built on that parent
                // accessor.
                StructureDefinition sdef =
                    (StructureDefinition)operation.getDefinitionParent();
                if (sdef.getDefinitionParent() != null &&
                    sdef.getDefinitionParent().getDefinitionType() ==
                    40) {
                    iterator =
                            IteratorBuilder.getInstance().build(context, (AccessorDefinition)sdef.getDefinitionParent());
                }
                break;
            case 40:
                // The parent is cast to AccessorDefinition and the iterator is built directly on
                // it.
                AccessorDefinition accDef =
                    (AccessorDefinition)operation.getDefinitionParent();
                iterator =
                        IteratorBuilder.getInstance().build(context, accDef);
                break;
            case 100:
                // The parent is cast to OperationReturnDefinition. When it is an accessor with a
                // parent accessor, an iterator is built for that parent, and the build that
                // follows on the return accessor then overwrites iterator.
                OperationReturnDefinition methodReturn =
                    (OperationReturnDefinition)operation.getDefinitionParent();
                if (methodReturn.isAccessor()) {
                    AccessorDefinition returnDef =
                        (AccessorDefinition)methodReturn;
                    if (returnDef.getParentAccessor() != null) {
                        iterator =
                                IteratorBuilder.getInstance().build(context, returnDef.getParentAccessor());
                    }
                }
                AccessorDefinition accessorDef =
                    (AccessorDefinition)operation.getDefinitionParent();
                iterator =
                        IteratorBuilder.getInstance().build(context, accessorDef);
                break;
            }
        }

        // A second context is made with the method action factory key, so the factory returns a
        // CtrlMethodAction.
        CreateContext createContext =
            new CreateContext(container.getDesigntimeContext(),
                              context.getDataControl(), container,
                              DefaultBindingFactory.METHOD_ACTION);

        CtrlMethodAction methodAction =
            (CtrlMethodAction)factory.create(createContext);
        // The iterator name is set only when one was built.
        if (iterator != null) {
            methodAction.setIterBindingName(iterator.getId());
        }
        methodAction.initializeFromOperationDefinition(context.getDataControl(),
                                                       operation);
        // Searches for a binding equal to the initialized candidate. On a hit the candidate is
        // dropped and nothing is added to the page.
        CtrlMethodAction searchMethodAction =
            (CtrlMethodAction)container.findBindingDefinition(methodAction);
        if (searchMethodAction != null) {
            return searchMethodAction;
        }
        // search matching mehod not found, creating a new method Binding
        String sId =
            context.getNameGenerator().generateBindingId(container, methodAction,
                                                         operation.getName());
        methodAction.setId(sId);
        container.addControlBinding(methodAction);

        try {
            // show the object editor if necessary
            createContext.getModelContext().showObjectEditorIfNecessary(operation,
                                                                        methodAction);
        } catch (BindingCreationCancelledException e) {
            // Cancelling the object editor removes the just-added binding before rethrowing, so
            // the page is left as it was.
            createContext.getPageDefinition().removeControlBinding(methodAction);
            throw e;
        }
        return methodAction;
    }

    /**
     * Writes the selected operation's result expression into dataControlTxt. For example,
     * operation "getTotal" gives "${bindings.getTotal.result}". Any other selection clears the
     * field.
     */
    class CreateMethodBindingAction implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent e) {
            //Get the Node selection and set appropriate info in data control field
            DataControlTreeNode selNode =
                detailViewClientMethods.getSelectedNode();
            if (selNode != null) {
                NamedDefinition selDef = selNode.getDefinition();
                if (selDef != null) {
                    Definition parentDef = selDef.getDefinitionParent();
                    if (parentDef instanceof OperationDefinition) {
                        dataControlTxt.setText("${bindings." +
                                               ((OperationDefinition)parentDef).getName() +
                                               ".result}");
                        return;
                    }
                }
            }
            dataControlTxt.setText("");
        }
    }

    /**
     * True in create mode. validateEventPanel uses it to choose which event list to search for
     * duplicates.
     */
    public boolean isCreateNewEvent() {
        return createEventSelectRadio.isSelected();
    }
    
    public String getEventDoc(){
        return taDocArea.getText();
    }
    
    /**
     * Cached after the first call. When the active node is not a binding container node, its own
     * context is used. Otherwise the view node for this page definition is looked up, and the
     * context is rebuilt through the XML context. If no view node is found, the original context
     * is wrapped instead.
     */
    private Context getViewContext()
    {
        if (mViewContext != null)
            return mViewContext;

        Context context = getContext();
        Node node = context.getNode();
        // if the active node is not a binding container node, return this context
        if (!(node instanceof BindingContainerXmlNode)) {
            mViewContext = context;
            return mViewContext;
        }
        
        // otherwise get the node corresponding the current binding
        // container and return an equivalent context
        XMLSourceNode viewnode = NodeManager.getInstance().findViewNodeFromPageDefinition(_pageDefinition);
        if (viewnode != null) {
            context = new Context(viewnode);
        }
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
        mViewContext = xmlContext.createContext();
        return mViewContext;
    }
    
    /**
     * Lists a chosen managed bean's properties. It can also add a new property to the bean's
     * class, which is reported back to the outer panel through property changes.
     */
    private class MBeanPickerPanel extends AbstractFacesBindingPanel{

        private ArrayList<String> m_MatchingMethodNames= new ArrayList<String>();
        
        MBeanPickerPanel()
        {
          // Built with the outer panel's view context, which getViewContext caches.
          super(null, "", AddCreateEventPanel.this.getViewContext()); // no nid, since there isn't anything
                                    // specific going on
        }

        /**
         * Asks for a property name and type, then adds the property to the bean's class inside one
         * source transaction. On success the name joins the sorted list and is selected. On
         * failure the error is shown, and the transaction is aborted unless it committed.
         */
        protected void handleNewButton()
        {
          String className = getManagedBean().getManagedBeanClass();
          PropertyNameNClassPanel.PropertyNClass propertyNClass = PropertyNameNClassPanel.createPropertyNClass(className, AddCreateEventPanel.this.getViewContext(), Ide.getMainWindow());
          if (propertyNClass != null)
          {
            String propertyName = propertyNClass.getName();
            String propertyType = propertyNClass.getType();

            // We've got a name and a type. First lets go get the backing
            // file.
            JavaManager javaManager     = JavaManager.getJavaManager(m_Project);
            JavaClass   jc              = javaManager.getClass(className);
            SourceClass backingSourceClass =
            (SourceClass)jc.getSourceElement();
            SourceFile  sourceFile      = backingSourceClass.getOwningSourceFile();
            SourceTransaction trans      = sourceFile.beginTransaction();
            boolean isSuccess  = false;
            try
            {
              BackingFileUtils.addBinding(backingSourceClass, propertyType, propertyName);
              javaManager.commitTransaction(trans, new TransactionDescriptor(""));
              isSuccess = true;

              // Runs only after a successful commit, so the list never shows a property that was
              // not written.
              m_MatchingMethodNames.add(propertyName);
              Collections.sort(m_MatchingMethodNames);
              m_MethodNameComboBox.setModel(new DefaultComboBoxModel(
                  m_MatchingMethodNames.toArray()));
              m_MethodNameComboBox.setSelectedItem(propertyName);
            }
            catch (Exception exc)
            {
                AddCreateEventPanel.this.showErrorDialog(Bundle.get("PROPERTY_CREATE_ERROR_TITLE"),
                                            exc.getLocalizedMessage());

            }
            finally
            {
              if (!isSuccess)
                trans.abort();
            }
          }

        }

        protected void managedBeanChanged()
        {
            Object selectedItem = m_ManagedBeanComboBox.getSelectedItem();
            // Choosing no bean disables the property combo and the new button and clears the
            // selection.
            if (selectedItem == NONE)
            {
              m_MethodNameComboBox.setEnabled(false);
              m_MethodNameComboBox.setSelectedItem(null);
              m_NewButton.setEnabled(false);
              return;
            }

            m_MethodNameComboBox.setEnabled(true);
            m_NewButton.setEnabled(true);

            String beanClassName = getManagedBean().getManagedBeanClass();

            JavaManager javaManager = JavaManager.getJavaManager(m_Project);
            JavaClass beanClass = javaManager.getClass(beanClassName);

            // A bean class the project cannot resolve gets an empty property list.
            if (beanClass == null)
            {
              m_MethodNameComboBox.setModel(new DefaultComboBoxModel());
            }
            else
            {
              // collect the bean's property names
              m_MatchingMethodNames.clear();
              // Collects every introspected property name and sorts them alphabetically before
              // building the combo model.
              PropertyDescriptor[] propertyDescriptors = DesigntimeIntrospectionUtils.getPropertyDescriptors(beanClass, javaManager);
              for (int i=0; propertyDescriptors != null && i < propertyDescriptors.length; i++)
              {
                m_MatchingMethodNames.add(propertyDescriptors[i].getName());
              }
              Collections.sort(m_MatchingMethodNames);
              m_MethodNameComboBox.setModel(new DefaultComboBoxModel(
                                            m_MatchingMethodNames.toArray()));
              // Clears the selection so that the user must pick a property explicitly.
              m_MethodNameComboBox.setSelectedItem(null);
            }

        }
        
        /**
         * Label shown beside the bean/property pair.
         */
        protected String getPairLabel()
        {
          return Bundle.get("MBEAN_PROPERTIES_LABEL");
        }
     }
}
