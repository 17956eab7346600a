/* Stand-in for the host IDE, not part of the plug-in: the design time context of a page. */
package oracle.adfdt.view.rich.binding.util;

import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class ADFDatabindingUtils {
  public static JDevDesignTimeContext createFacesDesignTimeContext(JDevXmlContext context) {
    return new JDevDesignTimeContext(context);
  }
}
