/* Stand-in for the host's binding model, not part of the plug-in: adds the iterator executable of a collection. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.navigator.nodes.BindingContainerXmlNode;
import oracle.binding.meta.AccessorDefinition;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IteratorBuilder {
  private static final IteratorBuilder builder = new IteratorBuilder();

  public static IteratorBuilder getInstance() {
    return builder;
  }

  /**
   * The page definition's iterator over the accessor (a definition's text is its name) of the
   * context's data control, or a new one "&lt;accessor&gt;Iterator" added to its executables.
   */
  public IteratorBinding build(CreateContext context, AccessorDefinition accessor) {
    PageDefinition container = context.getPageDefinition();
    String dataControl = context.getDataControl().getId();
    BindingContainerXmlNode node = (BindingContainerXmlNode) NodeFactory.findOrCreate(BindingContainerXmlNode.class,
      Ide.getActiveProject().getURL(container.getPackageName().replace('.', '/') + "/" + container.getId() + ".xml"));
    Document document = node.getXmlModel().getDocument();
    Element root = document.getDocumentElement();
    Element executables = (Element) root.getElementsByTagNameNS(root.getNamespaceURI(), "executables").item(0);
    String id = null;
    for (Node n = executables == null ? null : executables.getFirstChild(); n != null && id == null; n = n.getNextSibling()) {
      if (n instanceof Element && "iterator".equals(n.getLocalName())
          && accessor.toString().equals(((Element) n).getAttribute("Binds"))
          && dataControl.equals(((Element) n).getAttribute("DataControl"))) {
        id = ((Element) n).getAttribute("id");
      }
    }
    if (id == null) {
      if (executables == null) {
        executables = (Element) root.insertBefore(document.createElementNS(root.getNamespaceURI(), "executables"),
                                                  root.getFirstChild());
      }
      id = context.getNameGenerator().generateBindingId(container, null, accessor + "Iterator");
      Element iterator = (Element) executables.appendChild(document.createElementNS(root.getNamespaceURI(), "iterator"));
      iterator.setAttribute("id", id);
      iterator.setAttribute("Binds", accessor.toString());
      iterator.setAttribute("DataControl", dataControl);
      iterator.setAttribute("RangeSize", "25");
    }
    for (Object executable : container.getExecutables()) {
      if (executable instanceof IteratorBinding && id.equals(((IteratorBinding) executable).getId())) {
        return (IteratorBinding) executable;
      }
    }
    return null;
  }
}
