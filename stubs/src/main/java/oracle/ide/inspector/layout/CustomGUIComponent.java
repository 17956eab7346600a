/* Stand-in for the host IDE, not part of the plug-in: a component that a Property Inspector layout names. */
package oracle.ide.inspector.layout;

import javax.ide.view.GUIPanel;

import oracle.bali.inspector.PropertyModel;

public abstract class CustomGUIComponent {
  protected CustomGUIComponent() {
  }

  public abstract GUIPanel getGUIPanel();

  public abstract void onInitialize(PropertyModel model);

  public abstract void onApply(PropertyModel model);
}
