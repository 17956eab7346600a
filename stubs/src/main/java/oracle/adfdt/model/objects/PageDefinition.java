/* Stand-in for the host's binding model, not part of the plug-in: the root of a page definition file. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdtinternal.model.ide.jdev.JdevDesignTimeContext;
import oracle.adfdtinternal.model.ide.managers.ApplicationManager;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;

import org.w3c.dom.Element;

public class PageDefinition extends BaseElementObject {
  public PageDefinition(Element element) {
    super(element);
  }

  public String getPackageName() {
    return attribute("Package");
  }

  public String getInstanceName() {
    return getId();
  }

  /**
   * The project's bundle: ViewControllerBundle.properties in the folder of the package that
   * DataBindings.cpx names.
   */
  public ResourceOwner getResourceOwner() {
    Project project = Ide.getActiveProject();
    Application application = ApplicationManager.getDTApplication(project);
    String folder = application == null || application.attribute("Package") == null ? ""
                    : application.attribute("Package").replace('.', '/') + "/";
    return new ResourceOwner((ResourceBundleWrapper) NodeFactory.findOrCreate(ResourceBundleWrapper.class,
                                 project.getURL(folder + "ViewControllerBundle.properties")));
  }

  public ModelDesignTimeContext getDesigntimeContext() {
    return new JdevDesignTimeContext(Ide.getActiveProject());
  }

  public EventMap getEventMap() {
    Element eventMap = child(element, "eventMap");
    return eventMap == null ? null : new EventMap(eventMap);
  }

  public void internalAddEventMap(EventMap eventMap) {
    eventMap.attachTo(element);
  }

  public void removeEventMap(EventMap eventMap) {
    eventMap.detach();
  }

  /**
   * The container and each of its regions' page definitions with their event handling bindings,
   * and each of its task flow bindings with that binding's own map.
   */
  public Object getAllEventConsumers(PageDefinition container) {
    return container.allEvents(false);
  }

  /**
   * The container and each of its regions' page definitions with their publishing bindings, and
   * each of its task flow bindings with that binding's own map.
   */
  public Object getAllEventProducers(PageDefinition container) {
    return container.allEvents(true);
  }

  private HashMap allEvents(boolean producers) {
    HashMap all = new LinkedHashMap();
    all.put(this, bindings(producers));
    for (Object executable : getExecutables()) {
      if (executable instanceof DTTaskFlowBinding) {
        DTTaskFlowBinding taskFlow = (DTTaskFlowBinding) executable;
        all.put(taskFlow, producers ? taskFlow.getAllEventProducers() : taskFlow.getAllEventConsumers());
      } else if (executable instanceof PageDefinitionUsage && !(executable instanceof SearchRegion)) {
        PageDefinition region =
          PageDefinitionManager.findPageDefinition(Ide.getActiveProject(), ((PageDefinitionUsage) executable).getPath());
        if (region != null) {
          all.put(region, region.bindings(producers));
        }
      }
    }
    return all;
  }

  private ArrayList bindings(boolean producers) {
    ArrayList list = new ArrayList();
    for (ControlBinding binding : getControlDefs()) {
      if (producers ? binding instanceof DTEventProducer : binding instanceof DTEventConsumer) {
        list.add(binding);
      }
    }
    return list;
  }

  public ArrayList getDirectEventDefinitionList() {
    return eventList();
  }

  public ArrayList getBindingEventDefinitionList() {
    ArrayList list = new ArrayList();
    for (Object producer : getEventProducers()) {
      list.addAll(((DTEventProducer) producer).getEventDefinitionList());
    }
    return list;
  }

  public List getEventProducers() {
    return bindings(true);
  }

  public ArrayList getExecutables() {
    ArrayList list = new ArrayList();
    for (Element executable : children(child(element, "executables"), null)) {
      list.add(wrap(executable));
    }
    return list;
  }

  public ArrayList<ControlBinding> getControlDefs() {
    ArrayList<ControlBinding> list = new ArrayList<ControlBinding>();
    for (Element binding : children(child(element, "bindings"), null)) {
      list.add((ControlBinding) wrap(binding));
    }
    return list;
  }

  public void addEventDefinition(String name, String customPayLoad, String raiseCondition, String eventType) {
    addEvent(name, customPayLoad, raiseCondition, eventType);
  }

  /**
   * A detached binding of the given type, such as "DCEventBinding" for an eventBinding element.
   */
  public Object createControlBinding(String type, Object definition) {
    String tag = Character.toLowerCase(type.charAt(2)) + type.substring(3);
    return wrap(element.getOwnerDocument().createElementNS(element.getNamespaceURI(), tag));
  }

  public void addControlBinding(ControlBinding binding) {
    childOrNew(element, "bindings").appendChild(binding.element);
  }

  public void removeControlBinding(ControlBinding binding) {
    if (binding.element.getParentNode() != null) {
      binding.element.getParentNode().removeChild(binding.element);
    }
  }

  /**
   * An existing binding of the same kind whose attributes, but for its id, equal the given one's.
   */
  public Object findBindingDefinition(ControlBinding binding) {
    for (Element existing : children(child(element, "bindings"), null)) {
      if (existing.getLocalName().equals(binding.element.getLocalName()) && sameAttributes(existing, binding.element)) {
        return wrap(existing);
      }
    }
    return null;
  }

  private static boolean sameAttributes(Element a, Element b) {
    Map<String, String> left = attributes(a);
    left.remove("id");
    Map<String, String> right = attributes(b);
    right.remove("id");
    return left.equals(right);
  }

  private static Map<String, String> attributes(Element e) {
    Map<String, String> map = new HashMap<String, String>();
    for (int i = 0; i < e.getAttributes().getLength(); i++) {
      map.put(e.getAttributes().item(i).getNodeName(), e.getAttributes().item(i).getNodeValue());
    }
    return map;
  }
}
