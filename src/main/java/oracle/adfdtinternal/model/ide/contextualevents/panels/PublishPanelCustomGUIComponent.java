/*
 * Supplies a property-inspector page for publishing contextual events from the selected component.
 * onInitialize holds the model's read lock while it finds the element for the selection. It then
 * resolves either an event-producer binding with its page definition or, when there is none, an
 * event binder with the page definition found for the current context. getGUIPanel hands those
 * three fields to an EventPublishPanel inside a scroll pane, so it expects onInitialize to have
 * run first. Applying the page stores nothing.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.Color;
import java.awt.Dimension;

import javax.ide.view.GUIPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.rich.binding.ctxevent.ContextualEventBinder;
import oracle.adfdt.view.rich.binding.ctxevent.ContextualEventUtils;
import oracle.adfdt.view.rich.binding.util.ADFDatabindingUtils;
import oracle.adfdt.view.rich.binding.util.ADFReferenceUtils;
import oracle.adfdt.view.rich.binding.util.BindingReference;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.gui.base.inspector.PropertyModelUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.inspector.layout.CustomGUIComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PublishPanelCustomGUIComponent extends CustomGUIComponent {
    /**
     * Set only when the ranking binding of the selected element is a DTEventProducer; while it
     * stays null, the binder path fills _eventBinder instead.
     */
    DTEventProducer eventProducer = null;
    ContextualEventBinder _eventBinder = null;
    PageDefinition pageDef = null;
    JScrollPane eventPublishPane = new JScrollPane();
    public PublishPanelCustomGUIComponent() {
        super();
    }

    public GUIPanel getGUIPanel() {
        EventPublishPanel ePanel = new EventPublishPanel(eventProducer,_eventBinder,pageDef);
        ePanel.setMinimumSize(new Dimension(325,135));
        ePanel.setPreferredSize(new Dimension(325,135));
        // Adding to the viewport makes the panel its view; the fixed 325 by 135 size makes the
        // scroll pane show scroll bars when it gets less space than that.
        eventPublishPane.getViewport().add(ePanel,null);
        eventPublishPane.setBackground(Color.WHITE);
        eventPublishPane.setBorder(new EmptyBorder(0, 12, 0, 14));
        return new GUIPanel(eventPublishPane,eventPublishPane);
    }

    public void onApply(PropertyModel model) {
    }

    public void onInitialize(PropertyModel model) {
        // The read lock covers the whole lookup and is released in the finally block even if a
        // lookup throws.
        model.startRead();
        Node node = null;
        try {
            // Walk up to the first ancestor in the ADF Faces rich namespace
            for(int i = 0; i<model.getRowCount();i++) {
                // If no row's ancestor is in the rich namespace, node is left as the ancestor of
                // the last row.
                node = PropertyModelUtils.getAncestorNode(model, i);
                String ns = node.getNamespaceURI();
                if ("http://xmlns.oracle.com/adf/faces/rich".equals(ns))
                    break;
            }
            Context context = getContext();
            JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
            BindingReference bindingReference = ADFReferenceUtils.getRankingBindingReference(xmlContext,(Element)node);
        
            if (bindingReference != null) {
                BaseElementObject bndObj = bindingReference.getBinding();
            
                if(bndObj instanceof DTEventProducer) {
                    JDevDesignTimeContext dtContext =
                        ADFDatabindingUtils.createFacesDesignTimeContext(xmlContext);
                    pageDef = dtContext.findOrCreatePageDefinition(); 
                    eventProducer = (DTEventProducer)bndObj;
                }
            }
            // Also reached when a binding exists but is not an event producer; the page definition
            // is then only looked up, not created.
            if (eventProducer == null) {
                pageDef = PageDefinitionManager.findPageDefinition(context);
                _eventBinder = ContextualEventUtils.getBinder(xmlContext,(Element)node);
            }
        } finally {
            model.stopRead();
        }
        
    }
    
    /**
     * Prefers the active editor's context and falls back to the main window's last active view
     * when no editor is open.
     */
    public static final Context getContext() {
        if ( EditorManager.getEditorManager().getCurrentEditor() == null) {
        
            return Ide.getMainWindow().getLastActiveView().getContext();
        } else { 
            return EditorManager.getEditorManager().getCurrentEditor().getContext();
        }
    }
}
