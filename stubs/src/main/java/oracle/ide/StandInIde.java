/* Stand-in for the host IDE, not part of the plug-in: its start. It loads the addins that META-INF/extension.xml names,
   opens a project folder and shows the page editor (elements and Property Inspector) and the page definition editor. */
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.rich.inspector.InspectorPropertyLayoutProvider;
import oracle.adfdt.view.rich.inspector.InspectorPropertyLayoutProviderRegistry;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.adfdtinternal.model.ide.navigator.nodes.BindingContainerXmlNode;
import oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.XmlModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.inspector.layout.CustomGUIComponent;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StandInIde {
  private static final String OVERVIEW_PANEL =
    "oracle.adfdtinternal.model.ide.contextualevents.panels.ContextualEventsOverviewPanel";
  private static boolean addinsLoaded;

  /**
   * Arguments: the project folder (default stubs/sample) and the path of a page in it (default:
   * the first page of its DataBindings.cpx).
   */
  public static void main(final String[] args) throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          MainWindow window = open(new File(args.length > 0 ? args[0] : "stubs/sample"), args.length > 1 ? args[1] : null);
          window.setDefaultCloseOperation(MainWindow.EXIT_ON_CLOSE);
          window.setVisible(true);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
    });
  }

  /**
   * Loads the addins once, opens the project and builds its main window, not yet shown.
   */
  public static MainWindow open(File folder, String pagePath) throws Exception {
    if (!addinsLoaded) {
      // The IDE's dialogs are laid out for its small plain font.
      for (Object key : Collections.list(UIManager.getDefaults().keys())) {
        if (UIManager.get(key) instanceof FontUIResource) {
          UIManager.put(key, new FontUIResource(UIManager.getFont(key).deriveFont(Font.PLAIN, 11f)));
        }
      }
      loadAddins();
      addinsLoaded = true;
    }
    Project project = new Project(folder);
    Ide.setActiveProject(project);
    if (pagePath == null) {
      Element page = (Element) read((CpxNode) NodeFactory.findOrCreate(CpxNode.class, project.getURL("DataBindings.cpx")))
                                 .getElementsByTagNameNS("*", "page").item(0);
      pagePath = page.getAttribute("path");
    }
    MainWindow window = new MainWindow("Stand-in IDE: " + project.getDirectory());
    Ide.setMainWindow(window);
    XMLSourceNode pageNode = (XMLSourceNode) NodeFactory.findOrCreate(XMLSourceNode.class, project.getURL(pagePath));
    final Context pageContext = new Context(pageNode);
    final JTabbedPane editors = new JTabbedPane();
    editors.addTab("Page " + pagePath, pageEditor(pageNode));
    final List<Context> contexts = new ArrayList<Context>();
    contexts.add(pageContext);
    PageDefinition pageDefinition = PageDefinitionManager.findPageDefinition(pageContext);
    if (pageDefinition != null) {
      BindingContainerXmlNode node = (BindingContainerXmlNode) NodeFactory.findOrCreate(BindingContainerXmlNode.class,
        project.getURL(pageDefinition.getPackageName().replace('.', '/') + "/" + pageDefinition.getId() + ".xml"));
      editors.addTab("Page Definition " + pageDefinition.getId(), pageDefinitionEditor(pageDefinition, node.getXmlModel()));
      contexts.add(new Context(node));
    }
    // The selected editor is the current one.
    editors.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        select(contexts.get(editors.getSelectedIndex()));
      }
    });
    select(pageContext);

    JMenuItem save = new JMenuItem("Save");
    save.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          for (Node node : NodeFactory.getNodes()) {
            node.save();
          }
        } catch (Exception x) {
          JOptionPane.showMessageDialog(Ide.getMainWindow(), x.toString(), "Save", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    JMenu file = new JMenu("File");
    file.add(save);
    window.setJMenuBar(new JMenuBar());
    window.getJMenuBar().add(file);
    window.getContentPane().add(editors);
    window.setSize(1000, 750);
    return window;
  }

  private static void select(Context context) {
    EditorManager.getEditorManager().setCurrentEditor(new Editor(context));
    Ide.getMainWindow().setLastActiveView(new View(context));
  }

  private static void loadAddins() throws Exception {
    Enumeration<URL> manifests = StandInIde.class.getClassLoader().getResources("META-INF/extension.xml");
    while (manifests.hasMoreElements()) {
      NodeList addins = read(manifests.nextElement().openStream()).getElementsByTagNameNS("*", "addin");
      for (int i = 0; i < addins.getLength(); i++) {
        ((Addin) Class.forName(addins.item(i).getTextContent().trim()).newInstance()).initialize();
      }
    }
  }

  /**
   * The page's elements; selecting one shows the extra Property Inspector layouts that the
   * registered providers give for it.
   */
  private static Component pageEditor(final XMLSourceNode pageNode) {
    final JList elements = new JList(all(pageNode.getXmlModel().getDocument().getDocumentElement()).toArray());
    elements.setName("elements");
    elements.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
        Element e = (Element) value;
        return super.getListCellRendererComponent(list, e.getTagName() + (e.hasAttribute("id") ? "  id=" + e.getAttribute("id") : ""),
                                                  index, selected, focus);
      }
    });
    final Box inspector = Box.createVerticalBox();
    inspector.setName("inspector");
    elements.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting() && elements.getSelectedValue() != null) {
          inspector.removeAll();
          try {
            inspect(pageNode, (Element) elements.getSelectedValue(), inspector);
          } catch (Exception x) {
            throw new IllegalStateException(x);
          }
          inspector.revalidate();
          inspector.repaint();
        }
      }
    });
    JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(elements), new JScrollPane(inspector));
    split.setDividerLocation(250);
    return split;
  }

  private static void inspect(XMLSourceNode pageNode, Element element, Box inspector) throws Exception {
    for (InspectorPropertyLayoutProvider provider : InspectorPropertyLayoutProviderRegistry.getProviders()) {
      URI layout = provider.getAdditionalPropertyLayoutFile(new JDevXmlContext(pageNode), element);
      if (layout == null) {
        continue;
      }
      NodeList components = read(StandInIde.class.getResourceAsStream(layout.getPath())).getElementsByTagNameNS("*", "customComponent");
      for (int i = 0; i < components.getLength(); i++) {
        CustomGUIComponent component =
          (CustomGUIComponent) Class.forName(((Element) components.item(i)).getAttribute("class")).newInstance();
        component.onInitialize(new PropertyModel(pageNode.getXmlModel(), Collections.singletonList(element)));
        inspector.add(component.getGUIPanel().getComponent());
      }
    }
  }

  /**
   * The plug-in's overview of the page definition, and its XML text, which Apply puts back into
   * the model as an outside edit.
   */
  private static Component pageDefinitionEditor(PageDefinition pageDefinition, final XmlModel model) throws Exception {
    JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
    tabs.addTab("Overview", (Component) Class.forName(OVERVIEW_PANEL).getConstructor(PageDefinition.class, XmlGui.class)
                                             .newInstance(pageDefinition, new XmlGui(model)));
    final JTextArea text = new JTextArea();
    JButton apply = new JButton("Apply");
    apply.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          model.setText(text.getText());
        } catch (Exception x) {
          JOptionPane.showMessageDialog(Ide.getMainWindow(), x.getMessage(), "Source", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    JPanel source = new JPanel(new BorderLayout());
    source.add(new JScrollPane(text), BorderLayout.CENTER);
    source.add(apply, BorderLayout.SOUTH);
    tabs.addTab("Source", source);
    tabs.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        text.setText(model.getText());
      }
    });
    return tabs;
  }

  private static List<Element> all(Element root) {
    List<Element> list = new ArrayList<Element>();
    NodeList elements = root.getElementsByTagName("*");
    list.add(root);
    for (int i = 0; i < elements.getLength(); i++) {
      list.add((Element) elements.item(i));
    }
    return list;
  }

  private static Document read(XMLSourceNode node) {
    return node.getXmlModel().getDocument();
  }

  private static Document read(InputStream in) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    try {
      return factory.newDocumentBuilder().parse(in);
    } finally {
      in.close();
    }
  }
}
