/*
 * Builds a Swing panel that shows, as a fully expanded tree, the event producers and consumers
 * reachable from a page definition or from a task flow binding, and records which one the user
 * picked. Construction calls jbInit, which picks one of the two addHandlerTree overloads. These
 * walk the consumer maps and pass each list or nested map to lookHandlerInPageDef,
 * lookHandlerInTaskFlow or addHandlerSubTreeFromPageDef, which add nodes to the tree's single
 * model. Selecting a producer or consumer node enables the OK button of the dialog given through
 * setDialog and stores a dot-joined id path that getselHandlerName returns.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.DTEventConsumer;
import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.EventEditorHelper;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.help.HelpSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.ComponentWithTitlebar;

/**
 * Holds the source object and one JTree whose model is rebuilt in place: each addHandlerTree call
 * replaces the root, so only the last build is shown.
 */
public class HandlerSelectionPanel extends JPanel {
  /**
   * Page whose event consumers seed the tree and whose package gives the root label; it stays null
   * when the region constructor gets null.
   */
  private PageDefinition _bindingContainer;
  /**
   * When non-null, jbInit builds the tree from this region instead of from _bindingContainer.
   */
  private DTTaskFlowBinding _bindingRegion = null;
  /**
   * Optional; when set, tree selection turns its OK button on or off.
   */
  private JEWTDialog _handlerDialog = null;
  /**
   * Dot-joined ids from the tree path of the last selected producer or consumer; null until one is
   * picked, and left unchanged when a non-handler node is selected afterwards.
   */
  private String selHandlerName = null;

  private List<String> producerNamesOfSelEvent = new ArrayList<String>();
  private JMultiLineLabel lblInstructionText = new JMultiLineLabel();
  private JPanel handlerPanel = new JPanel();

  private JScrollPane spHandlerPane = new JScrollPane();

  /**
   * Its default model is a DefaultTreeModel, which both addHandlerTree overloads cast to and reuse
   * by setting a new root.
   */
  private JTree treeHandler = new JTree();
  private ComponentWithTitlebar HandlersTitleBar = null;


  /**
   * Builds the UI at once, so the container is stored first; any setup exception is printed and
   * the panel may be left partly built.
   */
  public HandlerSelectionPanel(PageDefinition container) {
    _bindingContainer = container;
    try {
        jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The binding container is taken from the region so getProjectName can label the root; a null
   * region leaves both fields null, giving a tree with only a root labelled DefaultProject.
   */
  public HandlerSelectionPanel(DTTaskFlowBinding region) {
    _bindingRegion = region;
    if(region != null) {
      _bindingContainer = region.getBindingContainer();
    }
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Selections made before this call don't update the button, since the listener only acts on
   * later selection changes.
   */
  public void setDialog(JEWTDialog dialog) {
    _handlerDialog = dialog;
  }

  /**
   * Rebuilds the handler name from the selected path, root first: each page definition, task flow
   * binding, producer or consumer id is appended with a dot, and the root's plain string label
   * matches no branch, so it is left out. For root, page p1, task flow tf1, page p2, producer ev
   * the result is p1.tf1.p2.ev, the same string the tree builders form for that node.
   */
  private void setHandlerName(TreePath tp) {

      int count = tp.getPathCount();
      String handlerRefName = null;
      for(int i=0;i<count;i++) {
          Object curNode =
              tp.getPathComponent(i); // returns DefaultMutableTreeNode
          Object obj =
              ((DefaultMutableTreeNode)curNode).getUserObject();

          if (obj instanceof DTEventConsumer) {
              if (handlerRefName == null)
                  handlerRefName =
                      ((DTEventConsumer)obj).getId(); // returns String
              else
                  handlerRefName += "." + ((DTEventConsumer)obj).getId();
          } else if (obj instanceof DTEventProducer) {
              if (handlerRefName == null)
                  handlerRefName =
                      ((DTEventProducer)obj).getId(); // returns String
              else
                  handlerRefName += "." + ((DTEventProducer)obj).getId();
          } else if (obj instanceof PageDefinition) {
              if (handlerRefName == null)
                  handlerRefName = ((PageDefinition)obj).getId();
              else
                  handlerRefName += "." + ((PageDefinition)obj).getId();
          } else if (obj instanceof EventEditorHelper) {
            if (handlerRefName == null)
                handlerRefName = ((DTTaskFlowBinding)obj).getId();
            else
                handlerRefName += "." + ((DTTaskFlowBinding)obj).getId();
        }
      }

      // Only stored; callers read it through getselHandlerName.
      selHandlerName = handlerRefName;
  }

  /**
   * Must run after the source fields are set, because the tree model is built from them here
   * before rendering and selection are wired.
   */
  private void jbInit() throws Exception {
      // Help registration is best effort: any failure is swallowed so the panel still builds.
      try {
          HelpSystem hs = HelpSystem.getHelpSystem();

          if (hs != null)
              hs.registerTopic(this, "f1_context_handler_sel_html");
      } catch (Exception ex) {
      }
    // With no layout manager every child needs explicit bounds; the fixed 380x470 size is what the
    // enclosing dialog sees.
    setLayout(null);
    setSize(new Dimension(380, 470));
    setPreferredSize(new Dimension(380, 470));

    lblInstructionText.setText(Bundle.get("HANDLER_SELECTION_PANEL_INSTRUCTION"));

    lblInstructionText.setBounds(new Rectangle(2, 30, 400, 35));

    lblInstructionText.setForeground(Colors.HINT_TEXT);
     // This later bounds call replaces the earlier one, so the label ends up at y=15, above the
     // handler panel at y=50.
     lblInstructionText.setBounds(new Rectangle(2, 15, 400, 35));

    handlerPanel.setBounds(new Rectangle(2, 50, 350, 325));
   
    handlerPanel.setLayout(new BorderLayout());

    DefaultTreeModel treeModelHandler = null;
    
    // A region takes precedence; with neither set, the page overload returns a model holding only
    // the root.
    if(_bindingRegion != null){
        treeModelHandler =addHandlerTree(_bindingRegion, getProjectName());
    }else{
        treeModelHandler =addHandlerTree(_bindingContainer, getProjectName());
    }
      
    treeHandler.setModel(treeModelHandler);

    // Done after the model is installed so every producer and consumer is visible without
    // clicking.
    expandTree(treeHandler,
               (DefaultMutableTreeNode)treeModelHandler.getRoot());

      // Cell renderer for the handler tree
      DefaultTreeCellRenderer cell_RendererHandler =
          new DefaultTreeCellRenderer() {
          
          @Override
          public Component getTreeCellRendererComponent(JTree tree, Object value, boolean bSelected, boolean bExpanded, boolean bLeaf, int iRow, boolean bHasFocus)
          {
              // super runs first so selection colours and focus borders are kept; only icon and
              // text are then replaced by the object's id. The root, whose user object is a
              // string, matches no branch and keeps the default text.
              Component comp = super.getTreeCellRendererComponent(tree,value,bSelected,bExpanded,bLeaf,iRow,bHasFocus);
              Object userObj = ((DefaultMutableTreeNode)value).getUserObject();
              if(userObj instanceof PageDefinition)
              {
                  setIcon(OracleIcons.getIcon("uimodel.png"));
                  setText(((PageDefinition)userObj).getId());
              }
              else if(userObj instanceof DTEventProducer)
              {
                  setIcon(OracleIcons.getIcon("events.png"));
                  setText(((DTEventProducer)userObj).getId());
              }
              else if(userObj instanceof DTEventConsumer){
                  setIcon(OracleIcons.getIcon("events.png"));
                  setText(((DTEventConsumer)userObj).getId());  
              }else if(userObj instanceof Executable){
                  setIcon(OracleIcons.getIcon("task_flow_binding.png"));
                  setText(((DTTaskFlowBinding)userObj).getId());
              }

              return comp;
          }
      };
    
      // Only producer and consumer nodes count as handlers; any other node disables OK but leaves
      // selHandlerName as it was.
      treeHandler.addTreeSelectionListener(new TreeSelectionListener(){
          
          public void valueChanged(TreeSelectionEvent e) 
          {
              // Null when the selection is cleared; the button state and stored name then stay as
              // they were.
              DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeHandler.getLastSelectedPathComponent();
              if (node == null) 
                  return;
              
              Object nodeObj = node.getUserObject();

              if(nodeObj instanceof DTEventConsumer || nodeObj instanceof DTEventProducer)
              {
                  if(_handlerDialog != null)
                      _handlerDialog.setOKButtonEnabled(true);

                  // The selection path ends at the same node read above, so the stored name always
                  // ends in a producer or consumer id.
                  setHandlerName(treeHandler.getSelectionPath());           
              } else {
                  if(_handlerDialog != null)
                      _handlerDialog.setOKButtonEnabled(false);
              } 
          }
      });

      treeHandler.setCellRenderer(cell_RendererHandler);
    spHandlerPane.setViewportView(treeHandler);

      // Added with null constraints, BorderLayout places the title bar in the centre, so it fills
      // handlerPanel.
      HandlersTitleBar =
              new ComponentWithTitlebar(spHandlerPane, new JLabel(Bundle.get("AVAILABLE_HANDLER_TITLE")), null);
    handlerPanel.add(HandlersTitleBar, null);

    // Both go into this null-layout panel at the bounds set above.
    add(handlerPanel, null);
    add(lblInstructionText, null);
  }

    // Add unique handler from prodName to HandlerList
    private void addUnique(List<String> handlers, String prodName) {
        
        // Linear scan over every entry; an equal string already present means nothing is added, so
        // adding p1.ev twice leaves one entry.
        boolean found = false;
        for (int i = 0; i < handlers.size(); i++) {
            String pName = handlers.get(i).toString();
            if (prodName.equals(pName)) {
                found = true;
            }
        }

        if (!found)
            handlers.add(prodName);
    }

    // Recursive method to expand the Tree
    private static void expandTree(JTree tree, DefaultMutableTreeNode start) { 
        // Depth-first: each non-leaf child is expanded before its own children are visited, so
        // every level below start ends up open; leaves are skipped as they have nothing to show.
        for (Enumeration children = start.children(); children.hasMoreElements(); ) {
            DefaultMutableTreeNode node = 
                (DefaultMutableTreeNode)children.nextElement();
            if (!node.isLeaf()) {     
                TreePath tpath = new TreePath(node.getPath()); 
                tree.expandPath(tpath);
                expandTree(tree, node);
            } 
        } 
    } 

    /**
     * Null until a producer or consumer node has been selected.
     */
    public String getselHandlerName() {
        return selHandlerName;
    }
      
    /**
     * Derives the root label from the container's package: the text before the first dot, so
     * view.pageDefs gives view. A package with no dot, or whose first dot is at index 0, is used
     * whole; a null package gives EventRootNode and a missing container DefaultProject.
     */
    public String getProjectName(){
        String projName = "DefaultProject"; // default name

        if(_bindingContainer == null)
            return projName;
        
        String pkgName = _bindingContainer.getPackageName();

        if(pkgName != null){
            if(pkgName.indexOf(".") > 0){
                projName = pkgName.substring(0,pkgName.indexOf("."));
            }else{
              projName = pkgName;  
            }
        }
        else{
           projName = "EventRootNode";
        }
        return projName;    
    }
    
    /**
     * Adds every list entry as a child of pNode whatever its type, but records path.id in handlers
     * only for producers and consumers. With path p1.p2 and producer ev, handlers gains p1.p2.ev,
     * the same string setHandlerName builds for that node.
     */
    private void lookHandlerInPageDef(List<String> handlers, List handlerList, String path, DefaultMutableTreeNode pNode){
       
        Iterator itr = handlerList.iterator();
        while(itr != null && itr.hasNext()){
            Object handler = itr.next();
            DefaultMutableTreeNode node= new DefaultMutableTreeNode(handler);
            
            pNode.add(node);
         
            if(handler instanceof DTEventProducer){
                addUnique(handlers,"" + path + "." + ((DTEventProducer)handler).getId());                                                    
            }else if(handler instanceof DTEventConsumer){
                addUnique(handlers,"" + path + "." + ((DTEventConsumer)handler).getId());
            } 
        }     
    }
    
    /**
     * List leaf of a task-flow map: every element becomes a child of eNode, and only producer and
     * consumer ids are recorded, under the path built by the caller.
     */
    private void lookHandlerInTaskFlow(List<String> handlers, ArrayList prodList,String path, DefaultMutableTreeNode eNode){
            // get each producer
            for (int j = 0; j < prodList.size(); j++) {
                Object handler = prodList.get(j);
                DefaultMutableTreeNode node= new DefaultMutableTreeNode(handler);
                
                eNode.add(node);

                if(handler instanceof DTEventProducer){
                    addUnique(handlers,path + "." + ((DTEventProducer)handler).getId());                                                    
                }else if(handler instanceof DTEventConsumer){
                    addUnique(handlers,path + "." + ((DTEventConsumer)handler).getId());
                } 
            } 
    }  

    /**
     * Walks nested maps. Each key becomes a child node and a path segment, a task-flow key under a
     * node for its binding container. HashMap values recurse, ArrayList values go to the list
     * overload, and any other value leaves the node without children. HashMap key order is
     * unspecified, so sibling order in the tree can vary between runs.
     */
    private void lookHandlerInTaskFlow(List<String> handlers, HashMap handlerList,String path, DefaultMutableTreeNode eNode){
            Iterator pageIter = handlerList.keySet().iterator();
            while (pageIter != null && pageIter.hasNext()) {
                Object key = pageIter.next();
                // Reset for each key so segments from sibling keys don't pile up.
                String tfPath = path;
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(key);
                
                eNode.add(node);

                if(key instanceof PageDefinition)
                    tfPath += "." + ((PageDefinition)key).getId();
                else if(key instanceof EventEditorHelper){
                    // A task-flow key adds two segments, the binding container id and then the
                    // binding id. Container "p1" with binding "tf1" appends ".p1.tf1", and the
                    // tree gets a node for each, like the ones addHandlerSubTreeFromPageDef adds.
                    DefaultMutableTreeNode tNode = new DefaultMutableTreeNode(((DTTaskFlowBinding)key).getBindingContainer());
                    eNode.add(tNode);
                    // A node has one parent, so this add detaches node from eNode, where it was
                    // added above; eNode's direct child is then tNode.
                    tNode.add(node);
                    tfPath += "." + ((DTTaskFlowBinding)key).getBindingContainer().getId();
                    tfPath += "." +  ((DTTaskFlowBinding)key).getId();
                }
                
                Object handlerObj = handlerList.get(key); 
                if(handlerObj instanceof HashMap){
                    HashMap prodList = (HashMap)handlerList.get(key);
                    lookHandlerInTaskFlow(handlers,prodList,tfPath,node);
                }else if(handlerObj instanceof ArrayList){
                   ArrayList prodList = (ArrayList)handlerList.get(key);
                    lookHandlerInTaskFlow(handlers,prodList,tfPath,node);
                }    
            }
    }
    
    /**
     * Adds under topNode the consumers reached from the page definition named by the last path
     * segment, one level deep: it does not call itself for further page keys. A path without a dot
     * returns at once; with plain ids that happens when the caller passes the top page itself,
     * whose path is then just its id.
     */
    private void
    addHandlerSubTreeFromPageDef(DefaultMutableTreeNode topNode,
                                PageDefinition container, 
                                String path) {

        if(container == null || path == null || path.lastIndexOf(".")<0)
            return;
        
        List<String> consumers = new ArrayList<String>();
        HashMap consumerMap =
            (HashMap)container.getAllEventConsumers(container);

        // The page's own id; with path p1.p2 it is p2, and the p2 key in this map is skipped so
        // the page gets no child node for itself.
        String lastNode = path.substring(path.lastIndexOf(".")+1);
            
        String topPath = path;

        if (consumerMap != null && !consumerMap.isEmpty()) {
            // Each key a producer page or task flow binding
            Iterator itrKey = consumerMap.keySet().iterator();
            while (itrKey != null && itrKey.hasNext()) {
                Object key = itrKey.next();

                String pPath = topPath;
                // consumer in this page definition file    
                if (key instanceof PageDefinition) {
                    DefaultMutableTreeNode pNode = null;
                    if(lastNode.equals(((PageDefinition)key).getId()))
                       continue;
                    
                    pPath += "." + ((PageDefinition)key).getId();
                    pNode = new DefaultMutableTreeNode(key);
                    topNode.add(pNode);
                    
                    //get consumer list for this consumer
                    List consumerList = (List)consumerMap.get(key);

                    // Get all consumer of this page definition file
                    lookHandlerInPageDef(consumers,consumerList,pPath,pNode);
                        
                } else if (key instanceof EventEditorHelper) {
                    // consumer is from taskflow
                    // consumerList is map of map
                    DefaultMutableTreeNode pNode = new DefaultMutableTreeNode(key);
                    
                    topNode.add(pNode);
                    
                    // Only the binding id is added here, so p1.p2 with binding tf1 gives
                    // p1.p2.tf1, following the tree's page-then-binding nesting.
                    pPath += "." +  ((DTTaskFlowBinding)key).getId();
                    
                    Map<PageDefinition,Object> allConsumers = 
                        ((DTTaskFlowBinding)key).getAllEventConsumers();
                    
                    Iterator pageIter = allConsumers.keySet().iterator();
                    while (pageIter != null && pageIter.hasNext()) {
                        Object prodKey = pageIter.next();
                        //Get list of producer for this consumer
                        Object producerObj = allConsumers.get(prodKey);

                        String ePath = pPath;

                        DefaultMutableTreeNode eNode = new DefaultMutableTreeNode(prodKey);

                        if (prodKey instanceof PageDefinition){
                            ePath += "." +  ((PageDefinition)prodKey).getId();
                            pNode.add(eNode);
                        }
                        else if (prodKey instanceof EventEditorHelper){
                            // A nested task flow is shown under a node for its binding container,
                            // so the tree gets two levels and the path two segments, container id
                            // then binding id.
                            DefaultMutableTreeNode tNode = new DefaultMutableTreeNode( ((DTTaskFlowBinding)prodKey).getBindingContainer());
                                                      
                            pNode.add(tNode);  
                            
                            // Recreated so the nested binding sits under tNode; the node made
                            // before the type check is not added anywhere.
                            eNode = new DefaultMutableTreeNode(prodKey);
                            
                            tNode.add(eNode); 
                                                 
                            ePath += "." +
                            ((DTTaskFlowBinding)prodKey).getBindingContainer().getId();
                            ePath += "." +  ((DTTaskFlowBinding)prodKey).getId();
                        }
                        // HashMap values go to the recursive map overload and ArrayList values to
                        // the list overload; any other value leaves eNode without children.
                        if (producerObj instanceof HashMap) {
                            HashMap producerList = (HashMap)allConsumers.get(prodKey);
                            lookHandlerInTaskFlow(consumers,
                                                  producerList,
                                                  ePath,eNode);    
                        }else if (producerObj instanceof ArrayList) {
                            ArrayList prodList = (ArrayList)allConsumers.get(prodKey);

                            lookHandlerInTaskFlow(consumers,
                                                      prodList, 
                                                      ePath,eNode);
                        }
                    }
                }
            }
        }

    }   
    // Builds the handler tree for a page definition
    public DefaultTreeModel
    addHandlerTree(PageDefinition container, String name) {

        // The root is replaced on the tree's own model, so an earlier tree is discarded; the root
        // shows name, and a null container leaves it as the only node.
        DefaultTreeModel treeModel =
            (DefaultTreeModel)treeHandler.getModel();

        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(name);
        treeModel.setRoot(rootNode);

        if(container == null)
            return treeModel;
        
           List<String> consumers = new ArrayList<String>();
           HashMap consumerMap =
               (HashMap)container.getAllEventConsumers(container);
           // The container id is the first path segment, matching the first non-root node that
           // setHandlerName reads.
           String topPath = container.getId();
           
           DefaultMutableTreeNode topNode = new DefaultMutableTreeNode( container);
                                                 
           rootNode.add(topNode);          
           
           if (consumerMap != null && !consumerMap.isEmpty()) {
               // Each key a producer page or task flow binding
               Iterator itrKey = consumerMap.keySet().iterator();
               while (itrKey != null && itrKey.hasNext()) {
                   Object key = itrKey.next();

                   String pPath = topPath;
                   // consumer in this page definition file    
                   if (key instanceof PageDefinition) {
                       DefaultMutableTreeNode pNode = null;
                       // A key with the top container's id puts its entries straight under topNode
                       // with the path unchanged, so producer ev there is named p1.ev; any other
                       // page p2 gets its own node and path p1.p2.
                       if(!topPath.equals(((PageDefinition)key).getId()))
                       {
                           pPath += "." + ((PageDefinition)key).getId();
                           pNode = 
                               new DefaultMutableTreeNode(key);
                           topNode.add(pNode);
                       }else
                           pNode = topNode;

                       //get consumer list for this consumer
                       List consumerList = (List)consumerMap.get(key);

                       // Get all consumer of this page definition file
                       lookHandlerInPageDef(consumers, consumerList, pPath, 
                                             pNode);
                       
                       //check if there is inlinetaskflow in pageDefinition.
                       addHandlerSubTreeFromPageDef(pNode,(PageDefinition)key,pPath);
                   } else if (key instanceof EventEditorHelper) {
                       // consumer is from taskflow
                       // consumerList is map of map
                       DefaultMutableTreeNode pNode = new DefaultMutableTreeNode( key);
                                                                  
                       topNode.add(pNode); 
                                                                                    
                       // With top page p1 and binding tf1 the path becomes p1.tf1; each inner key
                       // then adds its own segments.
                       pPath += "." +  ((DTTaskFlowBinding)key).getId();
                       
                       // Keys are page definitions inside the flow or nested bindings checked as
                       // EventEditorHelper; values are handler lists or further maps.
                       Map<PageDefinition,Object> allConsumers = 
                           ((DTTaskFlowBinding)key).getAllEventConsumers();
                       
                       Iterator pageIter = allConsumers.keySet().iterator();
                       while (pageIter != null && pageIter.hasNext()) {
                           Object prodKey = pageIter.next();
                           //Get list of producer for this consumer
                           Object producerObj = allConsumers.get(prodKey);

                           String ePath = pPath;
                           
                           DefaultMutableTreeNode eNode = new DefaultMutableTreeNode(prodKey);

                           if (prodKey instanceof PageDefinition){
                               ePath += "." +  ((PageDefinition)prodKey).getId();
                               pNode.add(eNode);
                           }
                           else if (prodKey instanceof EventEditorHelper){
                               // A nested binding tf2 in container p3 adds a p3 node with a tf2
                               // node under it and makes ePath p1.tf1.p3.tf2, keeping tree path
                               // and string in step.
                               DefaultMutableTreeNode tNode = new DefaultMutableTreeNode( ((DTTaskFlowBinding)prodKey).getBindingContainer());
                                                         
                               pNode.add(tNode);  
                               
                               eNode = new DefaultMutableTreeNode(prodKey);
                               
                               tNode.add(eNode); 
                                                    
                               ePath += "." +
                               ((DTTaskFlowBinding)prodKey).getBindingContainer().getId();
                               ePath += "." +  ((DTTaskFlowBinding)prodKey).getId();
                           }
                           // eNode here is the node that was attached to the tree, under pNode for
                           // a page or under tNode for a nested binding.
                           if (producerObj instanceof HashMap) {
                               HashMap producerList = (HashMap)allConsumers.get(prodKey);
                               lookHandlerInTaskFlow(consumers,
                                                     producerList,
                                                     ePath,eNode);    
                           }else if (producerObj instanceof ArrayList) {
                               ArrayList prodList = (ArrayList)allConsumers.get(prodKey);

                               lookHandlerInTaskFlow(consumers,
                                                         prodList, 
                                                         ePath,eNode);
                           }
                       }
                   }
               }
           }
        // The same model object the tree already holds, now with the new root.
        return treeModel;

    } 
    
    /**
     * Builds the tree for a region: root, the region's binding container, the region, then one
     * node per page definition from getPageDefinitions. Each page is walked like the top page of
     * the other overload, but without the addHandlerSubTreeFromPageDef step.
     */
    public DefaultTreeModel
    addHandlerTree(Executable region, String name) {

        DefaultTreeModel treeModel =
            (DefaultTreeModel)treeHandler.getModel();

        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(name);
        treeModel.setRoot(rootNode);

        if(region == null)
            return treeModel;

        DefaultMutableTreeNode topContainer = new DefaultMutableTreeNode( region.getBindingContainer());
            
        rootNode.add(topContainer);
       
        // Container c1 and region r1 give c1.r1, matching the two nodes added under the root.
        String regPath = region.getBindingContainer().getId() + "." + region.getId();

        DefaultMutableTreeNode regionNode = new DefaultMutableTreeNode(region);
        
        topContainer.add(regionNode); 
    
            
        Map<PageDefinition,String> pageDefs =
            ((DTTaskFlowBinding)region).getPageDefinitions();            
    
        Iterator pgIter = pageDefs.keySet().iterator();
        while (pgIter != null && pgIter.hasNext()) {
            PageDefinition container = (PageDefinition)pgIter.next();
            
            List<String> consumers = new ArrayList<String>();
            HashMap consumerMap =
                (HashMap)container.getAllEventConsumers(container);
            // Page p2 in the region gives c1.r1.p2, so producer ev directly under it is named
            // c1.r1.p2.ev.
            String topPath = regPath + "." +  container.getId();
            
            DefaultMutableTreeNode topNode = new DefaultMutableTreeNode(container);
        
            regionNode.add(topNode);     
        
            if (consumerMap != null && !consumerMap.isEmpty()) {
                // Each key a producer page or task flow binding
                Iterator itrKey = consumerMap.keySet().iterator();
                while (itrKey != null && itrKey.hasNext()) {
                    Object key = itrKey.next();

                    String pPath = topPath;
                    // consumer in this page definition file    
                    if (key instanceof PageDefinition) {
                        // Compared by identity, unlike the id check in the page overload; when
                        // they are the same object its entries go under topNode with the path
                        // unchanged.
                        if(key != container)
                        {
                            DefaultMutableTreeNode pNode =
                                    new DefaultMutableTreeNode(key);

                            topNode.add(pNode);
                             
                            pPath += "." + ((PageDefinition)key).getId();

                            //get consumer list for this consumer
                            List consumerList = (List)consumerMap.get(key);

                            // Get all consumer of this page definition file
                            lookHandlerInPageDef(consumers, consumerList, pPath, 
                                                   pNode);
                        }
                        else {
                            List consumerList = (List)consumerMap.get(key);

                            // Get all consumer of this page definition file
                            lookHandlerInPageDef(consumers, consumerList, pPath, 
                                                   topNode);
                        }
                    } else if (key instanceof EventEditorHelper) {
                        // consumer is from taskflow
                        // consumerList is map of map
                        DefaultMutableTreeNode pNode =
                                new DefaultMutableTreeNode(key);
                        
                        topNode.add(pNode); 
                        
                        // Binding tf1 listed by page p2 gives c1.r1.p2.tf1.
                        pPath += "." +  ((DTTaskFlowBinding)key).getId();
                        
                        Map<PageDefinition,Object> allConsumers = 
                            ((DTTaskFlowBinding)key).getAllEventConsumers();
                        
                        Iterator pageIter = allConsumers.keySet().iterator();
                        while (pageIter != null && pageIter.hasNext()) {
                            Object prodKey = pageIter.next();
                            //Get list of producer for this consumer
                            Object producerObj = allConsumers.get(prodKey);

                            String ePath = pPath;
                            
                            DefaultMutableTreeNode eNode = new DefaultMutableTreeNode(prodKey);

                            if (prodKey instanceof PageDefinition){
                                ePath += "." +  ((PageDefinition)prodKey).getId();
                                pNode.add(eNode);
                            }
                            else if (prodKey instanceof EventEditorHelper){
                                // Nested binding tf2 in container p3 adds a p3 node, tf2 beneath
                                // it, and ePath c1.r1.p2.tf1.p3.tf2.
                                DefaultMutableTreeNode tNode = new DefaultMutableTreeNode( ((DTTaskFlowBinding)prodKey).getBindingContainer());
                                                          
                                pNode.add(tNode);  
                                
                                eNode = new DefaultMutableTreeNode(prodKey);
                                
                                tNode.add(eNode); 
                                                     
                                ePath += "." +
                                ((DTTaskFlowBinding)prodKey).getBindingContainer().getId();
                                ePath += "." +  ((DTTaskFlowBinding)prodKey).getId();
                            }
                            // HashMap values recurse through the map overload, ArrayList values go
                            // to the list overload, other values leave eNode empty.
                            if (producerObj instanceof HashMap) {
                                HashMap producerList = (HashMap)allConsumers.get(prodKey);
                                lookHandlerInTaskFlow(consumers,
                                                      producerList,
                                                      ePath,eNode);    
                            }else if (producerObj instanceof ArrayList) {
                                ArrayList prodList = (ArrayList)allConsumers.get(prodKey);

                                lookHandlerInTaskFlow(consumers,
                                                          prodList, 
                                                          ePath,eNode);
                            }
                        }
                    }
                }
            }
        }
        // The tree's own model, now rooted at the new region tree.
        return treeModel;
    } 
    
}
