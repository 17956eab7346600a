/* Stand-in for the host IDE, not part of the plug-in: picks a managed bean of the project's faces-config.xml and one of its properties. */
package oracle.jdevimpl.webapp.inspector.propertyeditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.ResourceUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class AbstractFacesBindingPanel extends JPanel {
  protected static final Object NONE = "<None>";

  protected Project m_Project;
  protected JComboBox m_ManagedBeanComboBox = new JComboBox();
  protected JComboBox m_MethodNameComboBox = new JComboBox();
  protected JButton m_NewButton = new JButton("New...");
  private final JLabel pairLabel = new JLabel();

  protected AbstractFacesBindingPanel(Object nodeId, String label, Context context) {
    m_Project = context.getProject();
    setLayout(new GridBagLayout());
    JLabel beanLabel = new JLabel();
    ResourceUtils.resLabel(beanLabel, m_ManagedBeanComboBox, "Managed &Bean:");
    add(beanLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    add(m_ManagedBeanComboBox, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    add(m_NewButton, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    add(pairLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    add(m_MethodNameComboBox, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
  }

  /**
   * Lists NONE and the managed beans, then reports each choice: a bean to managedBeanChanged, a
   * property as a property change, the New button to handleNewButton.
   */
  public void initialize() {
    ResourceUtils.resLabel(pairLabel, m_MethodNameComboBox, getPairLabel());
    m_ManagedBeanComboBox.addItem(NONE);
    XMLSourceNode facesConfig = (XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, m_Project.getURL("faces-config.xml"));
    NodeList beans = facesConfig.getXmlModel().getDocument().getElementsByTagNameNS("*", "managed-bean");
    for (int i = 0; i < beans.getLength(); i++) {
      Element bean = (Element) beans.item(i);
      m_ManagedBeanComboBox.addItem(new ManagedBean(text(bean, "managed-bean-name"), text(bean, "managed-bean-class")));
    }
    m_ManagedBeanComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        managedBeanChanged();
        firePropertyChange("binding", null, m_ManagedBeanComboBox.getSelectedItem());
      }
    });
    m_MethodNameComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        firePropertyChange("binding", null, m_MethodNameComboBox.getSelectedItem());
      }
    });
    m_NewButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        handleNewButton();
      }
    });
    managedBeanChanged();
  }

  private static String text(Element bean, String name) {
    NodeList list = bean.getElementsByTagNameNS("*", name);
    return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
  }

  /**
   * "#{bean.property}"; vetoed until both are chosen.
   */
  public String getBinding() throws PropertyVetoException {
    Object property = m_MethodNameComboBox.getSelectedItem();
    if (getManagedBean() == null || property == null) {
      throw new PropertyVetoException("No managed bean property is chosen", null);
    }
    return "#{" + getManagedBean() + "." + property + "}";
  }

  protected ManagedBean getManagedBean() {
    Object bean = m_ManagedBeanComboBox.getSelectedItem();
    return bean instanceof ManagedBean ? (ManagedBean) bean : null;
  }

  protected abstract void handleNewButton();

  protected abstract void managedBeanChanged();

  protected abstract String getPairLabel();
}
