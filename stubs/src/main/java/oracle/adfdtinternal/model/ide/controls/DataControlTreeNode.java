/* Stand-in for the host IDE, not part of the plug-in: a node of the data controls tree. */
package oracle.adfdtinternal.model.ide.controls;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class DataControlTreeNode extends DefaultMutableTreeNode {
  private final DataControl dataControl;

  DataControlTreeNode(DataControlDefinition definition, DataControl dataControl) {
    super(definition);
    this.dataControl = dataControl;
  }

  public NamedDefinition getDefinition() {
    return (NamedDefinition) getUserObject();
  }

  public DataControl getDataControl() {
    return dataControl;
  }
}
