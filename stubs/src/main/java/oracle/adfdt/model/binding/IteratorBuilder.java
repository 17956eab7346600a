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

public class IteratorBuilder {
  private static final IteratorBuilder builder = new IteratorBuilder();

  public static IteratorBuilder getInstance() {
    return builder;
  }

  /**
   * The iterator "&lt;accessor&gt;Iterator" over the accessor (a definition's text is its name),
   * added to the page definition's executables unless it is there already.
   */
  public IteratorBinding build(CreateContext context, AccessorDefinition accessor) {
    PageDefinition container = context.getPageDefinition();
    String id = accessor + "Iterator";
    for (Object executable : container.getExecutables()) {
      if (executable instanceof IteratorBinding && id.equals(((IteratorBinding) executable).getId())) {
        return (IteratorBinding) executable;
      }
    }
    BindingContainerXmlNode node = (BindingContainerXmlNode) NodeFactory.findOrCreate(BindingContainerXmlNode.class,
      Ide.getActiveProject().getURL(container.getPackageName().replace('.', '/') + "/" + container.getId() + ".xml"));
    Document document = node.getXmlModel().getDocument();
    Element root = document.getDocumentElement();
    Element executables = (Element) root.getElementsByTagNameNS(root.getNamespaceURI(), "executables").item(0);
    if (executables == null) {
      executables = (Element) root.insertBefore(document.createElementNS(root.getNamespaceURI(), "executables"), root.getFirstChild());
    }
    Element iterator = (Element) executables.appendChild(document.createElementNS(root.getNamespaceURI(), "iterator"));
    iterator.setAttribute("id", id);
    iterator.setAttribute("Binds", accessor.toString());
    iterator.setAttribute("DataControl", context.getDataControl().getId());
    iterator.setAttribute("RangeSize", "25");
    for (Object executable : container.getExecutables()) {
      if (id.equals(((oracle.adfdt.model.objects.Executable) executable).getId())) {
        return (IteratorBinding) executable;
      }
    }
    return null;
  }
}
