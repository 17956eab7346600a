/* Stand-in for the host's binding model, not part of the plug-in: a taskFlow executable, whose views' page definitions come from its task flow file. */
package oracle.adf.controller.internal.dtrt.binding;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adfdt.model.objects.EventEditorHelper;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DTTaskFlowBinding extends Executable implements EventEditorHelper {
  public DTTaskFlowBinding(Element element) {
    super(element);
  }

  /**
   * The page definition of each view page of the task flow file that taskFlowId names (the part
   * before "#"), with that page's path.
   */
  public Map<PageDefinition, String> getPageDefinitions() {
    Map<PageDefinition, String> pageDefinitions = new LinkedHashMap<PageDefinition, String>();
    String taskFlowId = attribute("taskFlowId");
    if (taskFlowId == null) {
      return pageDefinitions;
    }
    Project project = Ide.getActiveProject();
    String file = taskFlowId.contains("#") ? taskFlowId.substring(0, taskFlowId.indexOf('#')) : taskFlowId;
    XMLSourceNode flow = (XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, project.getURL(file));
    NodeList views = flow.getXmlModel().getDocument().getElementsByTagNameNS("*", "view");
    for (int i = 0; i < views.getLength(); i++) {
      Element page = child((Element) views.item(i), "page");
      if (page != null) {
        String path = page.getTextContent().trim();
        PageDefinition pageDefinition =
          PageDefinitionManager.findPageDefinition(new Context((XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class,
                                                                                                          project.getURL(path))));
        if (pageDefinition != null) {
          pageDefinitions.put(pageDefinition, path);
        }
      }
    }
    return pageDefinitions;
  }

  public Map<PageDefinition, Object> getAllEventProducers() {
    return allEvents(true);
  }

  public Map<PageDefinition, Object> getAllEventConsumers() {
    return allEvents(false);
  }

  /**
   * Keyed by the page definitions of the flow's views and by the task flow bindings inside them.
   */
  private Map allEvents(boolean producers) {
    Map all = new LinkedHashMap();
    for (PageDefinition view : getPageDefinitions().keySet()) {
      HashMap viewEvents = (HashMap) (producers ? view.getAllEventProducers(view) : view.getAllEventConsumers(view));
      for (Object key : viewEvents.keySet()) {
        if (key.equals(view) || key instanceof DTTaskFlowBinding) {
          all.put(key, viewEvents.get(key));
        }
      }
    }
    return all;
  }
}
