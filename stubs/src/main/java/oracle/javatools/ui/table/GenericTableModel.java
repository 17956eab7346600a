/* Stand-in for the host IDE, not part of the plug-in: a table model that tells column alignment and hiding. */
package oracle.javatools.ui.table;

public interface GenericTableModel {
  int getColumnAlignment(int column);

  boolean canHide(int column);
}
