/*
 * Builds a Swing panel that shows contextual events in a filterable tree, with a text area for
 * bundle help on the selected event. The tree holds the page definition being edited, the regions
 * and task-flow bindings it contains, and the page definitions found in jar libraries on the
 * active project's run path. The constructor runs jbInit, which builds the tree through
 * addEventTree and its recursive helpers and keeps the unfiltered model in savedModel and
 * savedRoot. It also wires the search field so that each search rebuilds a pruned copy of that
 * tree. Picking an event node stores its name, type and definition for the getters and enables the
 * OK button of a dialog given through setDialog. Static helpers walk the maps returned by
 * getAllEventProducers, either to list an event's producers as dotted paths or to find the
 * EventDefinition named by a producer reference.
 */
package oracle.adfdtinternal.model.ide.contextualevents.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.share.services.ResourceService;
import oracle.adf.share.services.URLDescriptor;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.log.LogUtil;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DTEventProducer;
import oracle.adfdt.model.objects.EventDefinition;
import oracle.adfdt.model.objects.EventEditorHelper;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdt.model.objects.SearchRegion;
import oracle.adfdt.model.util.PageDefinitionProviderUtil;
import oracle.adfdtinternal.library.util.LocatorUtils;
import oracle.adfdtinternal.library.util.WorkspaceProject;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode;
import oracle.adfm.contextual.res.Bundle;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.NodeFactory;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.ui.search.SearchMatcher;

/**
 * Panel to show list of available events
 *
 */

public class EventSelectionPanel extends JPanel
{
    /**
     * Page definition whose events form the first branch of the tree; when null, addLibraryNodes
     * adds nothing, the tree holds only its root, and getProjectName labels that root
     * "DefaultProject".
     */
    private PageDefinition _bindingContainer = null; 
    /**
     * Dialog whose OK button tracks whether an event node is selected; it stays null until
     * setDialog, so every use checks for null first.
     */
    private JEWTDialog _eventDialog = null;
    /**
     * Name and type of the last selected event, set only by the tree selection listener; choosing
     * a non-event node later disables OK but leaves these values as they were.
     */
    private String selEventName = null;
    private String selEventType = null;
    /**
     * Filled by getProducerNames(String) and read by getProducerNames(); it starts empty, so an
     * array of length zero comes back before the first lookup.
     */
    private List<String> producerNamesOfSelEvent = new ArrayList<String>();
    HashMap<String, List<String>> producerListOfEvent = new HashMap<String, List<String>>();

    private SearchField searchField = new SearchField ();
    private JPanel browsePanel = new JPanel();
    private JScrollPane spBrowsePane = new JScrollPane ();
    private JTextArea taHelpText = new JTextArea();
    private JTree treeBrowseEvent = new JTree();
    private ComponentWithTitlebar browseEventsTitleBar = null;
    /**
     * Definition behind the last selected event node, returned by getSelectedNode; like the name
     * and type, it is not cleared when selection moves off an event.
     */
    private EventDefinition selectedEventNode = null;
    /**
     * Unfiltered model and root built once in jbInit; filtering copies nodes out of savedRoot into
     * new models and never changes these, so clearing the search can bring the full tree back.
     */
    private DefaultTreeModel savedModel;
    private DefaultMutableTreeNode savedRoot; 
    /**
     * When true, every page level uses getDirectEventDefinitionList instead of
     * getBindingEventDefinitionList; it must be set before jbInit because the tree is built during
     * construction.
     */
    private boolean showDirectChildren = false;

    public EventSelectionPanel(PageDefinition container)
    {
        _bindingContainer = container;
        try {
            // Exceptions from building the UI are printed and swallowed, so a failed build leaves
            // a partly assembled panel instead of failing the caller.
            jbInit ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public EventSelectionPanel(PageDefinition container, boolean showDirect)
    {
        // Assigned before jbInit because addEventTree and its helpers read this flag while the
        // constructor builds the tree.
        showDirectChildren = showDirect;
        _bindingContainer = container;
        try {
            jbInit ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Attaching a dialog turns OK off, so it can only be turned on by a later selection of an
     * event node in the tree listener.
     */
    public void setDialog (JEWTDialog dialog) {
       _eventDialog = dialog;
       if(_eventDialog != null) {
           _eventDialog.setOKButtonEnabled(false);
       }
    }
    public boolean isShowDirectChildren(){
        return showDirectChildren;
    }
     /**
      * The cast holds because JTree's no-argument constructor installs a DefaultTreeModel and this
      * panel only ever sets DefaultTreeModel instances.
      */
     public DefaultTreeModel getBrowseEventTreeModel(){
         return((DefaultTreeModel)treeBrowseEvent.getModel()); 
     }    

    private void jbInit () throws Exception {
        // Help registration is best effort; any failure is ignored so the panel still builds
        // without a help system.
        try{
            HelpSystem hs = HelpSystem.getHelpSystem();
            if (hs != null) {
                hs.registerTopic(this, "f1_contextual_select_html");
            }
        }  catch(Exception e){
                    
        }
        // A null layout means each child is placed by the absolute bounds below: the browse area
        // spans y 5 to 395 and the help text y 400 to 500 inside a 500 by 620 panel.
        this.setLayout(null);
        this.setSize(new Dimension(500, 620));
        this.setPreferredSize(new Dimension(500, 620));
        browsePanel.setBounds(new Rectangle(10, 5, 450, 390));
        taHelpText.setBounds(new Rectangle(10, 400, 450, 100));
        taHelpText.setText("");       
        browsePanel.setLayout(new BorderLayout());
        // addEventTree fills the tree's own current model by replacing its root and returns that
        // same object, so setModel reinstalls the model that is already shown and savedModel
        // refers to it.
        savedModel = addEventTree(_bindingContainer,getProjectName());
        treeBrowseEvent.setModel(savedModel);
        savedRoot = (DefaultMutableTreeNode)savedModel.getRoot();
        // Expands every node that has children, so all events are visible without clicking.
        expandTree(treeBrowseEvent, savedRoot);
        // Icon and label are chosen by the node's user object type; the root holds a plain String
        // and keeps the default rendering, which shows its text.
        DefaultTreeCellRenderer cell_Renderer = new DefaultTreeCellRenderer(){
          @Override
          public Component getTreeCellRendererComponent(JTree tree, 
                                                        Object value, 
                                                        boolean bSelected, 
                                                        boolean bExpanded, 
                                                        boolean bLeaf, 
                                                        int iRow, 
                                                        boolean bHasFocus) {
            Component comp = super.getTreeCellRendererComponent(tree,value,bSelected,bExpanded,bLeaf,iRow,bHasFocus); 
            // The cast relies on every node in every model this panel installs being a
            // DefaultMutableTreeNode, which holds for both the built tree and the filtered copies.
            Object userObj =((DefaultMutableTreeNode)value).getUserObject();
                if (userObj instanceof EventDefinition) {
                    setIcon(OracleIcons.getIcon("events.png"));
                    setText(((EventDefinition)userObj).getEventName());        
                }
                else if (userObj instanceof PageDefinition) {
                    setIcon(OracleIcons.getIcon("uimodel.png"));
                    setText(((PageDefinition)userObj).getId()); 
                }
                else if (userObj instanceof Executable) {
                    setIcon(OracleIcons.getIcon("task_flow_binding.png"));
                    setText(((Executable)userObj).getId());
                }
                else if (userObj instanceof List) {
                    List liblist= (List)userObj;
                    Iterator libIter = liblist.iterator();
                    if (libIter.hasNext())
                    {
                        setText((String)libIter.next());
                        setIcon(OracleIcons.getIcon("library.png"));                 
                    }
                   
                }
                return comp; 
          }
        };
        treeBrowseEvent.setCellRenderer(cell_Renderer);
        treeBrowseEvent.addTreeSelectionListener(new TreeSelectionListener() {

                public void valueChanged(TreeSelectionEvent e) 
                {
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeBrowseEvent.getLastSelectedPathComponent();
                        // A cleared selection disables OK but does not reset the stored event
                        // name, type or definition.
                        if (node == null) 
                        {
                            if(_eventDialog != null) {
                                _eventDialog.setOKButtonEnabled(false);
                            }
                            return;
                        }

                        Object nodeObj = node.getUserObject();
                        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
                        
                        // Only event nodes enable OK; page, task flow, library and root nodes
                        // disable it.
                        if (nodeObj instanceof EventDefinition)
                        {
                            if(_eventDialog != null) {
                                _eventDialog.setOKButtonEnabled(true);
                            }
                            selectedEventNode = (EventDefinition) nodeObj;                                                       
                            selEventName = selectedEventNode.getEventName();
                            selEventType = selectedEventNode.getEventType();
               
                            Object parentObj = null; 
                            if (parent != null)
                                parentObj = parent.getUserObject();
                            // Event nodes are added under PageDefinition nodes in the built tree,
                            // and filtered copies keep the same user objects, so this branch also
                            // runs when the tree is filtered.
                            if (parentObj!= null && parentObj instanceof PageDefinition)
                            {
                                 // Help key is package with dots turned to underscores, then page
                                 // id, then event name: package view.pages, page mainPageDef and
                                 // event valueChanged give view_pages_mainPageDef_valueChanged,
                                 // always looked up through the edited page's resource owner.
                                 String pkgName = ((PageDefinition) parentObj).getPackageName().replace(".", "_");
                                 String eventResId = pkgName + "_"+((PageDefinition)parentObj).getId() + "_" + selEventName;   
                                 String docFromBundle = _bindingContainer.getResourceOwner().getResourceString(eventResId);
                                 taHelpText.setText(docFromBundle);
                             
                            }  
                        }
                        else {
                            if(_eventDialog != null) {
                                _eventDialog.setOKButtonEnabled(false);
                            }
                        }                                     
                 
                    }
              }
            );
        spBrowsePane.setViewportView(treeBrowseEvent);
        
        // Filter style: every search, and every clear with empty text, goes straight to
        // applyTreeFilter.
        searchField.setStyle(SearchField.Style.FILTER);
        searchField.setPrompt(Bundle.get("SEARCHEVENTPROMPT"));
        searchField.addSearchListener(new SearchListener() {

                public void searchCategoryChanged(SearchEvent se) {
                }

                public void searchPerformed(SearchEvent se) {
                    String text = se.isFromClear() ? "" : se.getSearchText();
                    applyTreeFilter(text);
                }
            });
        searchField.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0), 
                                                                 searchField.getBorder()));
        searchField.setKeyEventTargetComponent(treeBrowseEvent);
        // Title bar puts the search field beside the localized heading above the scrolling tree.
        browseEventsTitleBar = new ComponentWithTitlebar (searchField, new JLabel (Bundle.get ("AVAILABLE_EVENTS_TITLE")), 
                                                       null);
        browsePanel.add(browseEventsTitleBar, BorderLayout.NORTH);
        browsePanel.add(spBrowsePane, BorderLayout.CENTER);

        this.add(browsePanel, null);
        this.add(taHelpText, null);

    }   
    /**
     * Empty or null text reinstalls the saved full model; any other text builds a new model
     * holding only matching events and their ancestors, then expands it.
     */
    private void applyTreeFilter(String filterText) {
        if ((filterText == null || filterText.length() == 0) && savedModel!=null) {
            treeBrowseEvent.setModel(savedModel);
            expandTree(treeBrowseEvent, savedRoot);
        }
        else {
            expandTree(treeBrowseEvent, savedRoot);
            // Matches event names by prefix; page, task flow and library labels are not tested and
            // survive only as ancestors of a matching event.
            SearchMatcher matcher = SearchMatcher.getPrefixMatcher(filterText, true, false);
            DefaultMutableTreeNode newRoot = getFilteredNode(savedRoot, matcher);
            treeBrowseEvent.setModel(new DefaultTreeModel(newRoot));
            // When nothing matches, newRoot is null and the tree gets a model with no root, which
            // shows as empty.
            expandTree(treeBrowseEvent, newRoot);
        }
    }
  
    /**
     * Recursive copy: a matching event becomes a fresh childless node; any other node is copied
     * only if some descendant matched, else null. For root > pageA > {onSelect, valueChange} and
     * filter "on" the result is root > pageA > onSelect.
     */
    private DefaultMutableTreeNode getFilteredNode(DefaultMutableTreeNode src, 
                                                   SearchMatcher matcher) {
        Object nodeObj = src.getUserObject();
        // A non-matching event falls through to the child loop; event nodes have no children, so
        // it returns null.
        if (nodeObj instanceof EventDefinition) {
            if (matcher.matches(((EventDefinition)nodeObj).getEventName())) {
                return new DefaultMutableTreeNode(nodeObj);
            }
        }

        DefaultMutableTreeNode filteredNode = null;
        for (int i = 0; i < src.getChildCount(); i++) {
            DefaultMutableTreeNode filteredChild =
                getFilteredNode((DefaultMutableTreeNode)src.getChildAt(i), matcher);
            if (filteredChild != null) {
                if (filteredNode == null) {
                    // The copy of this node is made only once the first matching child appears and
                    // shares the original user object, so the renderer and selection listener
                    // treat it the same.
                    filteredNode = new DefaultMutableTreeNode(nodeObj);
                }
                filteredNode.add(filteredChild);
            }
        }

        return filteredNode;
    }

    /**
     * Builds a class loader over the given jar URLs and asks ResourceService for every resource of
     * type ADF_BindingApp, returning their URLs in the order the service lists them.
     */
    private List<URL> getAllCpxURLs(URL[] jarURLs) {
        List<URL> urlList = new ArrayList<URL>();
        ResourceService svc = new ResourceService();
        Collection<URLDescriptor> descrs =  svc.getResourcesForType(LocatorUtils.newJRLClassLoader(jarURLs, null), "ADF_BindingApp");
        for (URLDescriptor urlDesc : descrs) {
            urlList.add(urlDesc.getUrl());
        }
        return urlList;
    }

    /**
     * Keeps only the path part of each URL, in the same order, so index i still matches urlList
     * index i.
     */
    private List<String> getFileNames(List<URL> urlList) {
      
      List<String> list = new ArrayList<String>();
      for (URL url : urlList) { 
        list.add(url.getPath());
      }
      
      return list;
                
    }
   /**
    * Takes the text before the first ".jar", then what follows the last slash or, if there is none
    * past the start, the last backslash: "/lib/app/model.jar!/x.cpx" gives "model". A path without
    * ".jar" makes substring throw.
    */
   private String getLibName(String filePath){
       String libName = null; 
       libName = filePath.substring(0,filePath.indexOf(".jar"));
       // The test is greater than zero, so a slash only at the start is kept: "/model.jar" gives
       // "/model".
       if (libName.lastIndexOf("/") > 0)
       {
           libName = libName.substring(libName.lastIndexOf("/")+1);
       }
       else 
           if (libName.lastIndexOf("\\") > 0)
           {
               libName = libName.substring(libName.lastIndexOf("\\")+1);
           }
       return libName;                       
  }
  /**
   * Tries the runtime binding context: the first path that resolves to a binding container yields
   * a new MDS design-time context around it; if there is no binding context or no path resolves,
   * the given context is returned unchanged.
   */
  private ModelDesignTimeContext findCorrectDesignTimeContext(List<String> pages, ModelDesignTimeContext dtContext){
      BindingContext bindingContext = PageDefinitionProviderUtil.getBindingContext();
      if(bindingContext == null){
        return dtContext;
      }
      DCBindingContainer bindingContainer = null;
      // put any page from the corresponding context.
      for (String page : pages)
      {
        bindingContainer = bindingContext.findBindingContainerByPath(page);
        if (bindingContainer != null) {
          break;
        }
      }
      if(bindingContainer == null){
        return dtContext;
      }
      return new MDSModelDesignTimeContext(bindingContext, bindingContainer, null, null);
  }
  /**
   * For each cpx URL adds a library node, under it each page definition from the cpx's usages that
   * the design-time context can find, and under each page its events. Pages with no events and
   * libraries with no pages are removed, so only paths to events stay.
   */
  public void addLibraryPageDefs(ModelDesignTimeContext dtContext, DefaultMutableTreeNode rootNode, List<URL> urlList) {
      List<String> fileUrlList = getFileNames(urlList);
      // Paths come from the same cpx URLs that are walked below, so a page definition service
      // matching these libraries is used when one can be found.
      dtContext = findCorrectDesignTimeContext(fileUrlList, dtContext);
      //for get each URL which has a reference to the jar 
      // and return a list of cpx urls wrapped in a CpxNode 
      List<Application> appList = getApplicationList(urlList);
      List<String > libNodeObject = new ArrayList <String>();
      HashMap pageDefUsages = new HashMap();
      PageDefinition pageDef = null;
      // Application i is paired with URL i; this holds because getApplicationList adds one entry
      // per URL, and if it stopped early the loop covers only the entries it collected.
      for (int i = 0; appList != null && i < appList.size(); i++) {
          Application app = appList.get(i);
          String libName = getLibName(urlList.get(i).getPath());
          // A new list is made for each library after the first, so every library node keeps its
          // own one-name list; the first pass reuses the empty starting list.
          if (!libNodeObject.isEmpty()){
              libNodeObject = new ArrayList<String>();
          }
          libNodeObject.add(libName);
          DefaultMutableTreeNode libNode = new DefaultMutableTreeNode(libNodeObject);
          rootNode.add(libNode);
          // A null application, from a URL with no node or definition, leaves an empty library
          // node that the check at the end of this pass removes.
          if (app != null) {
              pageDefUsages = app.getPageDefinitionUsages();
              Iterator itrKey = pageDefUsages.keySet().iterator();
              while (itrKey != null && itrKey.hasNext()) {
                  String usageName = (String) itrKey.next();
                  if (usageName != null) {
                      PageDefinitionUsage usage = app.findPageDefinitionUsage(usageName);
                      if (usage != null) {
                          String defName = usage.getPath(); 
                          pageDef = dtContext.getPageDefintionService().findPageDefinition(defName);
                          if (pageDef != null){
                              boolean hasEvents = false;
                              DefaultMutableTreeNode containerNode = new DefaultMutableTreeNode(pageDef);
                              libNode.add(containerNode);
                              ArrayList eventList = null;
                              if(isShowDirectChildren()){
                                  eventList = pageDef.getDirectEventDefinitionList();
                              }
                              else{
                                  eventList = pageDef.getBindingEventDefinitionList();
                              }
                              if(eventList != null && eventList.size() > 0){
                                  for (int j = 0; j < eventList.size(); j++) {
                                      DefaultMutableTreeNode eventNode = new DefaultMutableTreeNode((EventDefinition)eventList.get(j), false);
                                      containerNode.add(eventNode);
                                      hasEvents = true;
                                  }
                              }
                              // hasEvents and the child count both reflect whether any event was
                              // added here, so a page without events is dropped from its library
                              // node.
                              if (!hasEvents && containerNode.getChildCount() <= 0){
                                  containerNode.removeFromParent();
                              }                                    
                          }          
                        }
                  } 
             }
          }
          // A library node with no remaining page is removed so the tree shows no empty jars.
          if(libNode.getChildCount()<= 0){
              libNode.removeFromParent();        
          }
      }
  }
    
  /**
   * Entries without a node or an application definition are null, so the result lines up with
   * urlList. A failure is logged and ends the loop, and what was collected so far is returned.
   */
  private List<Application> getApplicationList(List<URL> urlList) {
     List<Application> appList = new ArrayList<Application>();
     try {
        for (URL url : urlList) {
            CpxNode appNode = (CpxNode)NodeFactory.findOrCreate(CpxNode.class, url); 
            if (appNode != null) {
       
                appList.add(appNode.getAppDef());
            } else {
                appList.add(null);
            }
        }
    } catch (Exception x) {
        LogUtil.getLogger().severe(urlList.toString(), x);
    }

    return appList;
 }

    /**
     * Library branches are added only when a page definition is being edited, using that page's
     * design-time context and the active project's run library path.
     */
    private void addLibraryNodes(DefaultMutableTreeNode rootNode)
    {
    
        if (_bindingContainer == null) {
            return;
        }
        ModelDesignTimeContext dtContext = _bindingContainer.getDesigntimeContext(); 
        List<URL> urlList = new ArrayList<URL>();
        // piece of code that will iterate through the jars and look for 
        //binding catalgoueentery 
        urlList = getAllCpxURLs(WorkspaceProject.getRunLibraryPath(Ide.getActiveProject()).getEntries()); 
        addLibraryPageDefs(dtContext, rootNode, urlList);
    }

    /**
     * Builds the root labelled with name, then the container branch with its events and nested
     * regions and task flows, then the library branches. The model returned is the tree's own, so
     * the tree already shows the result.
     */
    public DefaultTreeModel addEventTree(PageDefinition container, String name)
    {       
        DefaultTreeModel treeModel = getBrowseEventTreeModel();
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(name);
        treeModel.setRoot(rootNode);
        if (container != null) {
            DefaultMutableTreeNode mainPageNode = new DefaultMutableTreeNode(container);
            rootNode.add(mainPageNode);
            
            ArrayList eventList = null;
            // The flag picks the direct or the binding event list for the edited page, as it does
            // at every deeper level.
            if(isShowDirectChildren()){
                eventList = container.getDirectEventDefinitionList();
            }
            else{
                eventList = container.getBindingEventDefinitionList();
            }
           
            if(eventList != null && eventList.size() > 0) 
            {
                for (int i =0 ;i < eventList.size(); i++) {
                    DefaultMutableTreeNode eventNode = new DefaultMutableTreeNode((EventDefinition)eventList.get(i),false);
                    mainPageNode.add(eventNode);
                }
             }
            // The container node is dropped only if no sub-branch reported content and it has no
            // children, neither events nor nested nodes.
            boolean subTreeAdded = addEventSubTree(mainPageNode, container);
            if (!subTreeAdded && mainPageNode.getChildCount() <= 0){
                mainPageNode.removeFromParent();
            }
        }
        addLibraryNodes(rootNode);
                
        return treeModel;
    }  
    /**
     * Walks the page definitions of a task-flow binding. PageDefinition keys get their events and
     * nested regions; EventEditorHelper keys are nested task flows walked recursively. It returns
     * true once any PageDefinition key is added, even if that node is pruned; nested task flows
     * never change the result.
     */
    public boolean addTaskFlowEventSubTree(DefaultMutableTreeNode executableNode, Executable exec)
    {
        boolean subTreeAdded = false;
       Map<PageDefinition,String> pageDefs  = ((DTTaskFlowBinding)exec).getPageDefinitions();
       Iterator pageIter = pageDefs.keySet().iterator();
       while (pageIter != null && pageIter.hasNext())
       {
            Object pageDef = pageIter.next();
            // The node is made for every key but attached only for the two handled key types; any
            // other key is skipped.
            DefaultMutableTreeNode pageDefNode = new DefaultMutableTreeNode(pageDef);
            if(pageDef instanceof PageDefinition){
                executableNode.add(pageDefNode); 
                subTreeAdded = true;
                ArrayList eventList = null;
                if(isShowDirectChildren()){
                   eventList = ((PageDefinition)pageDef).getDirectEventDefinitionList();
                }
                else{
                   eventList = ((PageDefinition)pageDef).getBindingEventDefinitionList();
                }
                if(eventList != null && eventList.size() > 0) {
                   for (int i =0 ;i < eventList.size(); i++) {
                      DefaultMutableTreeNode eventNode = new DefaultMutableTreeNode((EventDefinition)eventList.get(i),false);
                      pageDefNode.add(eventNode);
                   }
                }
                boolean subPageAdded = addEventSubTree(pageDefNode, (PageDefinition)pageDef);
                // A page in the task flow with neither events nor region content is removed again.
                if (!subPageAdded && pageDefNode.getChildCount() <= 0){
                    pageDefNode.removeFromParent();
                }
            }
            
            else if (pageDef instanceof EventEditorHelper) {
                executableNode.add(pageDefNode);
                // The nested key is cast to DTTaskFlowBinding for the recursive walk; an empty
                // nested flow is pruned.
                boolean subPageAdded = addTaskFlowEventSubTree(pageDefNode, (DTTaskFlowBinding)pageDef);
                if (!subPageAdded && pageDefNode.getChildCount() <= 0){
                    pageDefNode.removeFromParent();
                }
            }
          
           } 
           return subTreeAdded;
        }
        
    /**
     * Two passes over the container's executables. First, every region usage that is not a
     * SearchRegion is resolved in the active project, its events added, and it is walked
     * recursively if it holds regions or task flows. Second, task-flow executables are added.
     * Returns true if events, nested content or any task flow was added.
     */
    public boolean addEventSubTree(DefaultMutableTreeNode rootNode, PageDefinition container)
    {

        ArrayList regionsList = container.getExecutables();
        boolean parentHasRegions = false;
        boolean parentHasTaskFlows = false;
        boolean subTreeAdded = false;
        if(regionsList != null && regionsList.size() > 0){
          for (int i =0 ;i < regionsList.size(); i++) {
              // SearchRegion is a PageDefinitionUsage but is excluded, so search regions never
              // appear as region pages.
              if (regionsList.get(i) instanceof PageDefinitionUsage && !(regionsList.get(i) instanceof SearchRegion)) {
                  parentHasRegions = true;
                  PageDefinitionUsage pageUsage = (PageDefinitionUsage) regionsList.get(i);
                  PageDefinition regionContainer = PageDefinitionManager.findPageDefinition(Ide.getActiveProject(), pageUsage.getPath());

                  // A region whose page definition cannot be found in the active project adds no
                  // node at all.
                  if (regionContainer != null){
                      DefaultMutableTreeNode containerNode = new DefaultMutableTreeNode(regionContainer);
                      rootNode.add(containerNode);
                      ArrayList eventList = null;
                      if(isShowDirectChildren()){
                          eventList = regionContainer.getDirectEventDefinitionList();
                      }
                      else{
                           eventList = regionContainer.getBindingEventDefinitionList();
                      } 
                      if(eventList != null && eventList.size() > 0)
                      {
                        for (int cnt =0 ;cnt < eventList.size(); cnt++) {
                            DefaultMutableTreeNode eventNode = new DefaultMutableTreeNode((EventDefinition)eventList.get(cnt),false);
                            containerNode.add(eventNode);
                            subTreeAdded = true;
                        }
                      }
                      ArrayList containerRegionsList = regionContainer.getExecutables(); 
                      boolean hasRegions = false; 
                      if (containerRegionsList != null && containerRegionsList.size() > 0)
                      {
                        for (int j = 0; j < containerRegionsList.size(); j++) {
                            // The recursive walk runs only when the region page itself holds a
                            // non-search region usage or a task-flow executable, since without
                            // either addEventSubTree would add nothing.
                            if ((containerRegionsList.get(j) instanceof PageDefinitionUsage && 
                                 !(containerRegionsList.get(j) instanceof SearchRegion)) || 
                                 containerRegionsList.get(j) instanceof EventEditorHelper) {
                                    hasRegions = true;
                                }
                        }
                        
                      }
                      if (hasRegions)
                        {
                            boolean subPageAdded = addEventSubTree(containerNode, regionContainer);
                            // A region page that got nothing from the recursion and has no events
                            // is pruned; otherwise the subtree counts as added.
                            if (!subPageAdded && containerNode.getChildCount() <= 0){
                                containerNode.removeFromParent();
                            }
                            else{
                                subTreeAdded = true;
                            }
                         }
                         hasRegions = false; 
                    }       
           
                 }
             else if(regionsList.get(i) instanceof EventEditorHelper) {
                 parentHasTaskFlows = true;
             }
        }
      }
      // Task flows are added when there are no regions, or when any task flow was seen: regions
      // only skips this pass; task flows only, or both, runs it.
      if(!parentHasRegions || parentHasTaskFlows)
      {
          ArrayList execList = container.getExecutables();
          // Every executable is cast to Executable; only EventEditorHelper ones get a node and a
          // walk through addTaskFlowEventSubTree.
          for (int p= 0; p < execList.size(); p++) {
              Executable exec = (Executable)execList.get(p);
              if(exec instanceof EventEditorHelper) {
                 DefaultMutableTreeNode executableNode = new DefaultMutableTreeNode(exec);
                 rootNode.add(executableNode);
                 // Set before pruning, so a task flow with no events still makes this method
                 // report that a subtree was added.
                 subTreeAdded = true;
                 boolean subPageAdded = addTaskFlowEventSubTree(executableNode, exec);
                 if (!subPageAdded && executableNode.getChildCount() <= 0){
                    executableNode.removeFromParent();
                 }
              }                   
          }
      }
      return subTreeAdded;
    }
    /**
     * Linear scan that keeps the first-seen order and skips exact duplicates; each add costs one
     * pass over the list.
     */
    private static void addUnique(List<String> producers ,String prodName)
    {
      boolean found = false;
      for (int i=0; i < producers.size(); i++) {
            String pName = producers.get(i).toString();
            if (prodName.equals(pName)) {
                found =true;
            }
        } 
        if (!found)
        {
             producers.add(prodName);
        }
    }
    /**
     * For each producer defining an event whose "name" attribute equals eventName, adds path.id,
     * or path.typebindingName for a CtrlHierTypeBinding with no id; other producers without an id
     * are skipped. Path mainPageDef with producer table1 gives "mainPageDef.table1".
     */
    private static void lookEventInPageDef(List<String> producers , List producerList, String eventName, String path)
    {
        Iterator producerItr = producerList.iterator(); 
        while (producerItr != null && producerItr.hasNext())
        {
            DTEventProducer producer = (DTEventProducer)producerItr.next();
            List events = producer.getEventDefinitionList();
            for (int i = 0; i < events.size(); i++) {
                String name = ((EventDefinition)events.get(i)).getAttribute("name");
                if(name != null && (name.equals(eventName))){
                    String id = producer.getId();
                    if (id != null)
                       addUnique(producers, path + "." + producer.getId());
                    else if(producer instanceof CtrlHierTypeBinding) {
                       addUnique(producers,path + "." + ((CtrlHierTypeBinding)producer).getTypebindingName());                    
                    }
                 }
            } 
       }                          
    }
    /**
     * Extends the path per key: a page adds its id, a task flow adds its binding container id and
     * then its own id. A map value recurses into this method and an ArrayList value goes to the
     * list overload; other value types are ignored. Path main.tf1 with page key flowPage gives
     * "main.tf1.flowPage".
     */
    private static void lookEventInTaskFlow(List<String> producers, HashMap producerList, String eventName, String path)
    {      
       Iterator pageIter = producerList.keySet().iterator();
       while (pageIter != null && pageIter.hasNext())
       {
          Object prodKey = pageIter.next();    
          String tfPath = path;
          if(prodKey instanceof PageDefinition){
                tfPath = tfPath + "." + ((PageDefinition)prodKey).getId();
          }
          else if(prodKey instanceof EventEditorHelper){
                tfPath = tfPath + "." + ((DTTaskFlowBinding)prodKey).getBindingContainer().getId();
                tfPath = tfPath + "." + ((DTTaskFlowBinding)prodKey).getId();
          } 
          Object producerObj = producerList.get(prodKey);      
          if (producerObj instanceof HashMap){
            HashMap prodList = (HashMap)producerList.get(prodKey);    
             lookEventInTaskFlow(producers,prodList, eventName, tfPath);
          }
          else if(producerObj instanceof ArrayList){
            ArrayList prodList = (ArrayList)producerList.get(prodKey);
            lookEventInTaskFlow(producers,prodList, eventName, tfPath);          
          }      
       }
    }
    /**
     * Adds path.producerId for each producer in the list that defines an event whose "name"
     * attribute equals eventName, deduplicated by addUnique.
     */
    private static void lookEventInTaskFlow(List<String> producers,
                                            ArrayList prodList, String eventName,
                                            String path){     
     for (int j = 0; j < prodList.size(); j++) {
        DTEventProducer producer = (DTEventProducer)prodList.get(j);
        List events = producer.getEventDefinitionList();
        for (int i = 0; i < events.size(); i++) {
            String name = ((EventDefinition)events.get(i)).getAttribute("name");
            if(name != null && (name.equals(eventName))){
                 addUnique(producers, path + "." + producer.getId());
            }
        }
       }
    }
    /**
     * Walks one level of producers under a page already named in path. A page key whose id equals
     * the last path segment is not appended again: path main.regionPage with key regionPage stays
     * put, key inner gives "main.regionPage.inner". It does not call itself again.
     */
    private static void lookProducersInSubPage(List<String> producers, PageDefinition container,
                                                  String eventName, String path)
    {
        // A path without a dot stops here; getProducerNamesOfEvent passes such a path for the
        // container's own key, so the container is not walked a second time.
        if(container == null || path == null || path.lastIndexOf(".")<0)
            return;
        HashMap producerMap = (HashMap)container.getAllEventProducers(container);
        String lastNode = path.substring(path.lastIndexOf(".")+1);
        String topPath = path;
        if (producerMap == null || producerMap.isEmpty())
        {
           return;
        }
        Iterator itrKey = producerMap.keySet().iterator();
        while (itrKey != null && itrKey.hasNext())
        {
            Object key = itrKey.next();
            String pPath = topPath;
            if(key instanceof PageDefinition){
               if(!(lastNode.equals(((PageDefinition)key).getId()))){
                  pPath = pPath + "." + ((PageDefinition)key).getId();
               }
               List producerList  = (List)producerMap.get(key);
               lookEventInPageDef(producers, producerList, eventName, pPath);
            }
            else if(key instanceof EventEditorHelper) {
                pPath = pPath + "." + ((DTTaskFlowBinding)key).getId();
                Map<PageDefinition,Object> allProducers  =  ((DTTaskFlowBinding)key).getAllEventProducers();
                Iterator pageIter = allProducers.keySet().iterator();
                while (pageIter != null && pageIter.hasNext())
                {
                       Object prodKey = pageIter.next();    
                       Object producerObj = allProducers.get(prodKey);
                       String ePath = pPath;
                       if(prodKey instanceof PageDefinition){
                           ePath = ePath + "." + ((PageDefinition)prodKey).getId();
                       }
                       else if(prodKey instanceof EventEditorHelper){
                            ePath = ePath + "." + 
                                    ((DTTaskFlowBinding)prodKey).getBindingContainer().getId();
                            ePath = ePath + "." + ((DTTaskFlowBinding)prodKey).getId();
                        } 
                       if (producerObj instanceof HashMap){
                        HashMap producerList = (HashMap)allProducers.get(prodKey);
                           lookEventInTaskFlow(producers,producerList, eventName, ePath);
                       }
                       else if(producerObj instanceof ArrayList){
                           ArrayList prodList = (ArrayList)allProducers.get(prodKey);
                           lookEventInTaskFlow(producers,prodList, eventName, ePath);
                       }
                }
            }
           }  
     }

    /**
     * Instance form that searches from the edited page definition; a null container gives an empty
     * list.
     */
    public List<String> getProducerNamesOfEvent(String eventName) 
    {
        return getProducerNamesOfEvent(_bindingContainer, eventName);
    }
    /**
     * Collects every producer of eventName as a dotted path rooted at the container's id, without
     * duplicates and in first-found order. Page keys are scanned directly and then one level
     * deeper; task-flow keys add the flow id and walk its producer map. The list is empty when the
     * container is null or has no producers.
     */
    public static List<String> getProducerNamesOfEvent(PageDefinition container, String eventName) 
    {
        List<String> producers = new ArrayList<String>(); 
        if(container == null)
            return producers ;
        HashMap producerMap = (HashMap)container.getAllEventProducers(container);
        String topPath = container.getId();
        if (producerMap == null || producerMap.isEmpty())
        {
           return producers;
        }  
        Iterator itrKey = producerMap.keySet().iterator();
        while (itrKey != null && itrKey.hasNext())
        {
            Object key = itrKey.next();
            String pPath = topPath;
            if(key instanceof PageDefinition){
               // The container's own key keeps the bare id, e.g. "mainPageDef"; any other page
               // becomes "mainPageDef.otherPage".
               if(!(topPath.equals(((PageDefinition)key).getId()))){
                  pPath = pPath + "." + ((PageDefinition)key).getId();
               }
               List producerList  = (List)producerMap.get(key);
               lookEventInPageDef(producers, producerList, eventName, pPath);
               lookProducersInSubPage(producers, (PageDefinition)key, eventName, pPath);
            }
            else if(key instanceof EventEditorHelper) {
                pPath = pPath + "." + ((DTTaskFlowBinding)key).getId();
                Map<PageDefinition,Object> allProducers  =  ((DTTaskFlowBinding)key).getAllEventProducers();
                Iterator pageIter = allProducers.keySet().iterator();
                while (pageIter != null && pageIter.hasNext())
                {
                       Object prodKey = pageIter.next();    
                       Object producerObj = allProducers.get(prodKey);
                       String ePath = pPath;
                       if(prodKey instanceof PageDefinition){
                           ePath = ePath + "." + ((PageDefinition)prodKey).getId();
                       }
                       else if(prodKey instanceof EventEditorHelper){
                            ePath = ePath + "." + 
                                    ((DTTaskFlowBinding)prodKey).getBindingContainer().getId();
                            ePath = ePath + "." + ((DTTaskFlowBinding)prodKey).getId();
                        } 
                       if (producerObj instanceof HashMap){
                        HashMap producerList = (HashMap)allProducers.get(prodKey);
                           lookEventInTaskFlow(producers,producerList, eventName, ePath);
                       }
                       else if(producerObj instanceof ArrayList){
                           ArrayList prodList = (ArrayList)allProducers.get(prodKey);
                           lookEventInTaskFlow(producers,prodList, eventName, ePath);
                       }
                }
            }
        } 
        return producers;
    }
    /**
     * Deduplicates producers by id only, so two producers with the same id in different pages
     * collapse to the first one found.
     */
    private static void addUniqueProducer(List<DTEventProducer> producers ,DTEventProducer prod)
    {
      String prodName = prod.getId();
      boolean found = false;
      for (int i=0; i < producers.size(); i++) {
            String pName = producers.get(i).getId();
            if (prodName.equals(pName)) {
                found =true;
            }
        } 
        if (!found)
        {
             producers.add(prod);
        }
    }
    /**
     * Path-free overload that collects the matching producer objects themselves, for
     * getProducersOfEvent.
     */
    private static void lookEventInPageDef(List<DTEventProducer> producers , List producerList, String eventName)
    {
        Iterator producerItr = producerList.iterator(); 
        while (producerItr != null && producerItr.hasNext())
        {
            DTEventProducer producer = (DTEventProducer)producerItr.next();
            List events = producer.getEventDefinitionList();
            for (int i = 0; i < events.size(); i++) {
                String name = ((EventDefinition)events.get(i)).getAttribute("name");
                if(name != null && (name.equals(eventName))){
                   addUniqueProducer(producers, producer);
                 }
            } 
       }                          
    }
    /**
     * Same walk as the path version: nested maps recurse and ArrayList values go to the list
     * overload, but nothing is built from the keys.
     */
    private static void lookEventInTaskFlow(List<DTEventProducer> producers, HashMap producerList, String eventName)
    {      
       Iterator pageIter = producerList.keySet().iterator();
       while (pageIter != null && pageIter.hasNext())
       {
          Object prodKey = pageIter.next();        
          Object producerObj = producerList.get(prodKey);      
          if (producerObj instanceof HashMap){
            HashMap prodList = (HashMap)producerList.get(prodKey);    
             lookEventInTaskFlow(producers,prodList, eventName);
          }
          else if(producerObj instanceof ArrayList){
            ArrayList prodList = (ArrayList)producerList.get(prodKey);
            lookEventInTaskFlow(producers,prodList, eventName);          
          }      
       }
    }
    private static void lookEventInTaskFlow(List<DTEventProducer> producers,
                                            ArrayList prodList, String eventName)
    {     
         for (int j = 0; j < prodList.size(); j++) {
            DTEventProducer producer = (DTEventProducer)prodList.get(j);
            List events = producer.getEventDefinitionList();
            for (int i = 0; i < events.size(); i++) {
                String name = ((EventDefinition)events.get(i)).getAttribute("name");
                if(name != null && (name.equals(eventName))){
                     addUniqueProducer(producers,  producer);
                }
            }
       }
    }
    /**
     * Same traversal as getProducerNamesOfEvent without paths and without the sub-page walk,
     * returning producer objects deduplicated by id; empty for a null container or when no
     * producers exist.
     */
    private static List<DTEventProducer> getProducersOfEvent(PageDefinition container, String eventName) 
    {
        List<DTEventProducer> producers = new ArrayList<DTEventProducer>(); 
        if(container == null) {
            return producers ;
        }
        HashMap producerMap = (HashMap)container.getAllEventProducers(container);
        
        if (producerMap == null || producerMap.isEmpty())
        {
           return producers;
        }  
        Iterator itrKey = producerMap.keySet().iterator();
        while (itrKey != null && itrKey.hasNext())
        {
            Object key = itrKey.next();
            if(key instanceof PageDefinition){
               List producerList  = (List)producerMap.get(key);
               lookEventInPageDef(producers, producerList, eventName);
            }
            else if(key instanceof EventEditorHelper) {
                Map<PageDefinition,Object> allProducers  =  ((DTTaskFlowBinding)key).getAllEventProducers();
                Iterator pageIter = allProducers.keySet().iterator();
                while (pageIter != null && pageIter.hasNext())
                {
                       Object prodKey = pageIter.next();    
                       Object producerObj = allProducers.get(prodKey);
                       if (producerObj instanceof HashMap){
                        HashMap producerList = (HashMap)allProducers.get(prodKey);
                           lookEventInTaskFlow(producers,producerList, eventName);
                       }
                       else if(producerObj instanceof ArrayList){
                           ArrayList prodList = (ArrayList)allProducers.get(prodKey);
                           lookEventInTaskFlow(producers,prodList, eventName);
                       }
                }
            }
        } 
        return producers; 
    }
    
    /**
     * Returns null for a null name or reference and for the "*" wildcard. Only the last dotted
     * segment is used as the producer id, so "mainPageDef.table1" looks for table1 among the
     * event's producers and returns the first definition there whose getEventName equals
     * eventName, or null.
     */
    public static EventDefinition findEventDefinition(PageDefinition container,String eventName, String producerRef) 
    {
        if(eventName == null || producerRef == null || producerRef.equals("*")){
            return null; 
        }
        String pubId = producerRef;
        if (producerRef.indexOf(".") != -1){
            pubId = producerRef.substring(producerRef.lastIndexOf(".")+1);
        } 
        List<DTEventProducer> prodListofEvent = getProducersOfEvent(container, eventName);
        for (int i  = 0; prodListofEvent != null && i < prodListofEvent.size(); i++) {
        DTEventProducer curProducerObj = prodListofEvent.get(i);
            // Producers were chosen by their "name" attribute, while this match uses getEventName
            // on the same definitions.
            if(pubId.equals(curProducerObj.getId()) ){
                List eventList = curProducerObj.getEventDefinitionList();                 
                for (int j = 0; j < eventList.size(); j++) {
                     EventDefinition curEventObj = (EventDefinition)eventList.get(j);
                     String name = curEventObj.getEventName();
                     if((name != null) && (name.equals(eventName))) {
                        return curEventObj;
                     }
                 }
            }      
        }
        return null;
    }
    /**
     * Depth-first: each child with children is expanded, then its own children are visited. The
     * start node is not expanded directly; expanding a child path also makes it viewable.
     */
    private static void expandTree(JTree tree, DefaultMutableTreeNode start ) {
        if(tree == null || start == null) 
            return; 
        Enumeration children = start.children();
        while(children.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)children.nextElement();
            // For a DefaultMutableTreeNode this means no children, so event nodes and empty
            // branches are not expanded.
            if(!node.isLeaf()) {
                TreePath tpath = new TreePath(node.getPath());
                tree.expandPath(tpath);
                expandTree(tree, node);
            }
        }
    }   
    
    /**
     * Recomputes the producer paths for the event from the edited page, caches them for the
     * no-argument form and returns them as an array.
     */
    public String[] getProducerNames(String event) {
        producerNamesOfSelEvent = getProducerNamesOfEvent(event);
        return getProducerNames();
    }
    
    /**
     * Copies the cached list into a new array, so changing the array does not touch the cache.
     */
    public String[] getProducerNames() {
        String[] prodNames = new String[producerNamesOfSelEvent.size()];
        for (int i = 0; i < producerNamesOfSelEvent.size(); i++) 
        {
            prodNames[i] = producerNamesOfSelEvent.get(i).toString();
        }
        return prodNames;
    }
    
    public String getSelEventName(){
        return selEventName;
    }
    public String getSelEventType() {
        return selEventType; 
    }
    public EventDefinition getSelectedNode(){
        return selectedEventNode;
    }
    /**
     * Label for the tree root: text before the first dot of the page's package. "view.pages" gives
     * "view", "view" stays "view", a null package gives "EventRootNode", and no page gives
     * "DefaultProject".
     */
    public String getProjectName(){
    
        String projName = "DefaultProject";
        if(_bindingContainer == null)
            return projName;
        String pkgName = _bindingContainer.getPackageName();
        if (pkgName != null) {
        // The test is greater than zero, so a package starting with a dot is used whole.
        if (pkgName.indexOf(".")> 0){ 
             projName = pkgName.substring(0,pkgName.indexOf("."));
        }
        else{
            projName = pkgName;
        }
        } else {
        projName = "EventRootNode";  // if no packagename is found .
        }
        return projName; 
    }

}
