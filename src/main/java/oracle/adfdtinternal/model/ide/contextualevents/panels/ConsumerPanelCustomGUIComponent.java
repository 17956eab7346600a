/*
 * Supplies a property-inspector panel for choosing contextual-event consumers. onInitialize walks
 * the inspected property model to an ancestor XML element, finds the ranking binding for it, and
 * keeps either a task flow region binding with its binding container or a page definition.
 * getGUIPanel then builds an EventConsumerPanel from the region when one was found, and otherwise
 * from the binding container. It therefore only sees a binding after onInitialize has run, and
 * onApply writes nothing back.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.Dimension;

import javax.ide.view.GUIPanel;
import javax.swing.border.EmptyBorder;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.rich.binding.util.ADFReferenceUtils;
import oracle.adfdt.view.rich.binding.util.BindingReference;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.gui.base.inspector.PropertyModelUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.inspector.layout.CustomGUIComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConsumerPanelCustomGUIComponent extends CustomGUIComponent {
  /**
   * Set by onInitialize and stays null when no ranking binding is found, in which case getGUIPanel
   * passes null to the panel.
   */
  PageDefinition bindingContainer = null;
  /**
   * Non-null only when the ranking binding is a task flow binding, and then it takes precedence
   * over bindingContainer in getGUIPanel.
   */
  DTTaskFlowBinding _bindingRegion = null;

  public GUIPanel getGUIPanel() {

    EventConsumerPanel cPanel = null;
    if (_bindingRegion !=null)
    {
       cPanel = new EventConsumerPanel(_bindingRegion);
    }
    else
    {
       cPanel = new EventConsumerPanel(bindingContainer);
    }    
    cPanel.setMinimumSize(new Dimension(350, 135));
    cPanel.setPreferredSize(new Dimension(350, 135));
    cPanel.setBorder(new EmptyBorder(0, 12, 0, 14));

    return new GUIPanel(cPanel, cPanel);

  }

  public void onInitialize(PropertyModel model) {

    // The read lock covers the whole walk and lookup, and the finally block releases it even if a
    // cast or lookup throws.
    model.startRead();

    Node node = null;

    try {
      // Stops at the first row whose ancestor is in the rich faces namespace; if none matches,
      // node keeps the last row's ancestor, and with zero rows it stays null.
      for (int i = 0; i < model.getRowCount(); i++) {
        node = PropertyModelUtils.getAncestorNode(model, i);
        String ns = node.getNamespaceURI();
        if ("http://xmlns.oracle.com/adf/faces/rich".equals(ns)) {
          break;
        }
      }
      
      Context context = getContext();
      
      JDevXmlContext xmlContext = 
            JDevXmlContext.getXmlContext(context);
      BindingReference bindingReference = 
            ADFReferenceUtils.getRankingBindingReference(xmlContext, (Element)node);      

      if (bindingReference != null)
      {
        BaseElementObject bndObj = bindingReference.getBinding();     
        if (bndObj instanceof DTTaskFlowBinding)
        {          
          bindingContainer = ((DTTaskFlowBinding) bndObj).getBindingContainer();
          _bindingRegion = (DTTaskFlowBinding) bndObj;
         } 
        else if (bndObj instanceof PageDefinition)
        {
          bindingContainer = (PageDefinition) bndObj;
        }
      }
    } finally {
      model.stopRead();

    }
  }

  public void onApply(PropertyModel model) {
  }


  /**
   * Uses the current editor's context, or the main window's last active view when no editor is
   * open.
   */
  public static final Context getContext() {
    if (EditorManager.getEditorManager().getCurrentEditor() == null)
      return Ide.getMainWindow().getLastActiveView().getContext();
    else
      return EditorManager.getEditorManager().getCurrentEditor().getContext();
  }

}
