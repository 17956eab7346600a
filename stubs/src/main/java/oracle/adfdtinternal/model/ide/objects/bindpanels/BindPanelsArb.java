/* Stand-in for the host IDE, not part of the plug-in: the host's tooltip texts by id. */
package oracle.adfdtinternal.model.ide.objects.bindpanels;

public class BindPanelsArb {
  public static String getString(int id) {
    switch (id) {
      case 398:
        return "Add";
      case 399:
        return "Edit";
      case 400:
        return "Delete";
      case 411:
        return "Add Parameter";
      case 412:
        return "Delete Parameter";
      default:
        return "";
    }
  }
}
