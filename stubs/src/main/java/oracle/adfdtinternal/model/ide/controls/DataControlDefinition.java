/* Stand-in for the host IDE, not part of the plug-in: a definition of the project's data control description, DataControls.dcx. */
package oracle.adfdtinternal.model.ide.controls;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;

import org.w3c.dom.Element;

class DataControlDefinition implements Definition, NamedDefinition {
  static final int DATA_CONTROL = 10;
  static final int ATTRIBUTE = 30;
  static final int ACCESSOR = 40;
  static final int OPERATION = 50;
  static final int PARAMETER = 60;
  static final int METHOD_RETURN = 100;

  private final String name;
  private final int type;
  private final DataControlDefinition parent;

  DataControlDefinition(String name, int type, DataControlDefinition parent) {
    this.name = name;
    this.type = type;
    this.parent = parent;
  }

  /**
   * The definition of a dataControl, accessor, operation, parameter, return or attribute element,
   * named by its name (a data control by its id); null for any other element.
   */
  static DataControlDefinition of(Element e, DataControlDefinition parent) {
    String tag = e.getLocalName();
    String name = e.getAttribute(tag.equals("dataControl") ? "id" : "name");
    if (tag.equals("dataControl")) {
      return new DataControlDefinition(name, DATA_CONTROL, null);
    } else if (tag.equals("accessor")) {
      return new Accessor(name, ACCESSOR, parent);
    } else if (tag.equals("operation")) {
      return new Operation(name, parent);
    } else if (tag.equals("return")) {
      return "true".equals(e.getAttribute("collection")) ? new Accessor(name, METHOD_RETURN, parent) : new Return(name, parent);
    } else if (tag.equals("parameter")) {
      return new DataControlDefinition(name, PARAMETER, parent);
    } else if (tag.equals("attribute")) {
      return new DataControlDefinition(name, ATTRIBUTE, parent);
    }
    return null;
  }

  public int getDefinitionType() {
    return type;
  }

  public Definition getDefinitionParent() {
    return parent;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }

  static class Operation extends DataControlDefinition implements OperationDefinition {
    Operation(String name, DataControlDefinition parent) {
      super(name, OPERATION, parent);
    }
  }

  static class Return extends DataControlDefinition implements OperationReturnDefinition {
    Return(String name, DataControlDefinition parent) {
      super(name, METHOD_RETURN, parent);
    }

    public boolean isAccessor() {
      return false;
    }
  }

  /**
   * A collection: an accessor, or the return of an operation that gives a collection.
   */
  static class Accessor extends DataControlDefinition implements AccessorDefinition, OperationReturnDefinition {
    Accessor(String name, int type, DataControlDefinition parent) {
      super(name, type, parent);
    }

    public AccessorDefinition getParentAccessor() {
      Definition parent = getDefinitionParent();
      while (parent != null && !(parent instanceof AccessorDefinition)) {
        parent = ((NamedDefinition) parent).getDefinitionParent();
      }
      return (AccessorDefinition) parent;
    }

    public boolean isAccessor() {
      return true;
    }
  }
}
