/* Stand-in for the host IDE, not part of the plug-in: a table over a generic table model. */
package oracle.javatools.ui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class GenericTable extends JTable {
  public GenericTable(GenericTableModel model) {
    super((TableModel) model);
  }
}
