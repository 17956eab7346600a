/* Stand-in for the host IDE, not part of the plug-in: the workspace of the open project. */
package oracle.ide;

public class Workspace {
}
