/* Stand-in for the host's binding model, not part of the plug-in: an iterator executable. */
package oracle.adfdt.model.objects;

import oracle.adfdtinternal.model.ide.managers.ApplicationManager;
import oracle.ide.Ide;

import org.w3c.dom.Element;

public class IteratorBinding extends Executable {
  IteratorBinding(Element element) {
    super(element);
  }

  /**
   * The data control its DataControl attribute names in DataBindings.cpx.
   */
  public DataControl getDataControl() {
    Application application = ApplicationManager.getDTApplication(Ide.getActiveProject());
    return application == null ? null : application.findDataControl(attribute("DataControl"));
  }
}
