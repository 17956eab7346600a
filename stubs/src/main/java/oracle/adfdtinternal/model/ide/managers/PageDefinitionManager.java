/* Stand-in for the host IDE, not part of the plug-in: finds a page's page definition through DataBindings.cpx. */
package oracle.adfdtinternal.model.ide.managers;

import java.util.List;

import oracle.adfdt.model.PageDefinitionService;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.navigator.nodes.BindingContainerXmlNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageDefinitionManager {
  /**
   * The page definition of the context's page, or the context's page definition itself.
   */
  public static PageDefinition findPageDefinition(Context context) {
    Node node = context.getNode();
    if (node instanceof BindingContainerXmlNode) {
      return new PageDefinition(((XMLSourceNode) node).getXmlModel().getDocument().getDocumentElement());
    }
    Project project = context.getProject();
    if (node == null || project == null) {
      return null;
    }
    Document cpx = cpx(project);
    Element pageMapEntry = find(cpx, "pageMap", "path", project.getPath(node.getURL()));
    Element usage = pageMapEntry == null ? null : find(cpx, "pageDefinitionUsages", "id", pageMapEntry.getAttribute("usageId"));
    return usage == null ? null : findPageDefinition(project, usage.getAttribute("path"));
  }

  public static PageDefinition findPageDefinition(Project project, String path) {
    return new PageDefinitionService(project).findPageDefinition(path);
  }

  /**
   * Finds the page's page definition, or creates an empty one named after the page in the
   * pageDefs folder of the cpx package and registers it in DataBindings.cpx.
   */
  public static PageDefinition findOrCreatePageDefinition(Context context) {
    PageDefinition pageDefinition = findPageDefinition(context);
    if (pageDefinition != null) {
      return pageDefinition;
    }
    Project project = context.getProject();
    String page = project.getPath(context.getNode().getURL());
    String name = page.substring(page.lastIndexOf('/') + 1);
    String id = (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "PageDef";
    Document cpx = cpx(project);
    String pkg = cpx.getDocumentElement().getAttribute("Package") + ".pageDefs";
    String usageId = pkg.replace('.', '_') + "_" + id;
    add(cpx, "pageMap", "path", page, "usageId", usageId);
    add(cpx, "pageDefinitionUsages", "id", usageId, "path", pkg + "." + id);

    BindingContainerXmlNode node = (BindingContainerXmlNode) NodeFactory.findOrCreate(
      BindingContainerXmlNode.class, project.getURL(pkg.replace('.', '/') + "/" + id + ".xml"));
    Document document = node.getXmlModel().getDocument();
    Element root = document.createElementNS("http://xmlns.oracle.com/adfm/uimodel", "pageDefinition");
    root.setAttribute("id", id);
    root.setAttribute("Package", pkg);
    root.appendChild(document.createElementNS(root.getNamespaceURI(), "executables"));
    root.appendChild(document.createElementNS(root.getNamespaceURI(), "bindings"));
    document.appendChild(root);
    return new PageDefinition(root);
  }

  static Document cpx(Project project) {
    return ApplicationManager.getCpxNode(project).getXmlModel().getDocument();
  }

  /**
   * The entry of the given cpx section whose attribute has the value.
   */
  static Element find(Document cpx, String section, String attribute, String value) {
    NodeList entries = cpx.getElementsByTagNameNS("*", "page");
    for (int i = 0; i < entries.getLength(); i++) {
      Element entry = (Element) entries.item(i);
      if (section.equals(entry.getParentNode().getLocalName()) && entry.getAttribute(attribute).equals(value)) {
        return entry;
      }
    }
    return null;
  }

  private static void add(Document cpx, String section, String name1, String value1, String name2, String value2) {
    Element root = cpx.getDocumentElement();
    NodeList sections = root.getElementsByTagNameNS("*", section);
    Element parent = sections.getLength() > 0 ? (Element) sections.item(0)
                     : (Element) root.appendChild(cpx.createElementNS(root.getNamespaceURI(), section));
    Element entry = (Element) parent.appendChild(cpx.createElementNS(root.getNamespaceURI(), "page"));
    entry.setAttribute(name1, value1);
    entry.setAttribute(name2, value2);
  }
}
