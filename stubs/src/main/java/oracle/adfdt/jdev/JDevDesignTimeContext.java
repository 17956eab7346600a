/* Stand-in for the host IDE, not part of the plug-in: the design time context of a page. */
package oracle.adfdt.jdev;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class JDevDesignTimeContext {
  private final JDevXmlContext context;

  public JDevDesignTimeContext(JDevXmlContext context) {
    this.context = context;
  }

  public PageDefinition findOrCreatePageDefinition() {
    return PageDefinitionManager.findOrCreatePageDefinition(context.createContext());
  }
}
