package oracle.adfdtinternal.model.ide.contextualevents;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.MainWindow;
import oracle.ide.StandInIde;
import oracle.ide.editor.EditorManager;
import oracle.ide.inspector.layout.CustomGUIComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Opens the stand-in IDE on a copy of stubs/sample and drives it as a user would: select, press,
 * and answer the modal dialogs from another thread.
 */
public class IdeFixture {
  public final File project;
  public final MainWindow window;

  public IdeFixture() throws Exception {
    this(copy(new File("../stubs/sample")), null);
  }

  public IdeFixture(final File project, final String page) throws Exception {
    this.project = project;
    window = onEdt(new Callable<MainWindow>() {
      public MainWindow call() throws Exception {
        MainWindow w = StandInIde.open(project, page);
        w.setVisible(true);
        return w;
      }
    });
  }

  public static File copy(File from) throws IOException {
    final Path source = from.toPath();
    final Path target = Files.createTempDirectory("project");
    Files.walkFileTree(source, new SimpleFileVisitor<Path>() {
      public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        Files.createDirectories(target.resolve(source.relativize(dir).toString()));
        return FileVisitResult.CONTINUE;
      }

      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        Files.copy(file, target.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
    return target.toFile();
  }

  /** Replaces text in a file of a project copy. */
  public static void edit(File file, String from, String to) throws IOException {
    Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath()), "UTF-8").replace(from, to).getBytes("UTF-8"));
  }

  public void close() throws Exception {
    onEdt(new Callable<Object>() {
      public Object call() {
        window.dispose();
        return null;
      }
    });
  }

  public static <T> T onEdt(final Callable<T> task) throws Exception {
    final AtomicReference<T> result = new AtomicReference<T>();
    final AtomicReference<Exception> error = new AtomicReference<Exception>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        try {
          result.set(task.call());
        } catch (Exception e) {
          error.set(e);
        }
      }
    });
    if (error.get() != null) {
      throw error.get();
    }
    return result.get();
  }

  /** Selects the page element with the given id in the page editor, and returns the inspector. */
  public Container selectElement(final String id) throws Exception {
    return onEdt(new Callable<Container>() {
      public Container call() {
        find(window, JTabbedPane.class, null).setSelectedIndex(0);
        JList elements = find(window, JList.class, "elements");
        for (int i = 0; i < elements.getModel().getSize(); i++) {
          if (id.equals(((Element) elements.getModel().getElementAt(i)).getAttribute("id"))) {
            elements.setSelectedIndex(i);
          }
        }
        return find(window, Container.class, "inspector");
      }
    });
  }

  /**
   * Initializes the component for the selected element again, with a row of a plain element (in
   * no namespace) before the element's row, and returns its panel.
   */
  public Container inspectAfterPlainRow(final CustomGUIComponent component) throws Exception {
    return onEdt(new Callable<Container>() {
      public Container call() {
        Element element = (Element) find(window, JList.class, "elements").getSelectedValue();
        XMLSourceNode page = (XMLSourceNode) EditorManager.getEditorManager().getCurrentEditor().getContext().getNode();
        component.onInitialize(new PropertyModel(page.getXmlModel(),
                                                 Arrays.asList(element.getOwnerDocument().createElement("p"), element)));
        return component.getGUIPanel().getComponent();
      }
    });
  }

  /** Shows the page definition editor and returns it. */
  public Container showPageDefinition() throws Exception {
    return onEdt(new Callable<Container>() {
      public Container call() {
        JTabbedPane editors = find(window, JTabbedPane.class, null);
        editors.setSelectedIndex(1);
        return (Container) editors.getSelectedComponent();
      }
    });
  }

  /** The first component of the type below root, with the given name when one is given. */
  public static <T extends Component> T find(Container root, Class<T> type, String name) {
    List<T> all = findAll(root, type);
    for (T c : all) {
      if (name == null || name.equals(c.getName())) {
        return c;
      }
    }
    throw new AssertionError("No " + type.getSimpleName() + " " + (name == null ? "" : name));
  }

  public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) {
        found.add(type.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(findAll((Container) c, type));
      }
    }
    return found;
  }

  /** The button below root whose text or tooltip is the given one. */
  public static AbstractButton button(Container root, String label) {
    for (AbstractButton b : findAll(root, AbstractButton.class)) {
      if (label.equals(b.getText()) || label.equals(b.getToolTipText())
          || (b.getAction() != null && label.equals(b.getAction().getValue(Action.SHORT_DESCRIPTION)))) {
        return b;
      }
    }
    throw new AssertionError("No button " + label);
  }

  /** Presses the button; a dialog it opens must be answered by an expected dialog. */
  public static void press(final AbstractButton button) throws Exception {
    onEdt(new Callable<Object>() {
      public Object call() {
        button.doClick(0);
        return null;
      }
    });
  }

  /** What to do with a dialog once it shows; runs on the event thread. */
  public interface DialogAction {
    void run(JEWTDialog dialog) throws Exception;
  }

  /**
   * Waits on another thread for the dialog with the title to show, then runs the action on the
   * event thread. Call before the press that opens it; check() afterwards.
   */
  public static Expected expect(final String title, final DialogAction action) {
    return inThread(new Callable<Object>() {
      public Object call() throws Exception {
        final JEWTDialog dialog = waitFor(title);
        return onEdt(new Callable<Object>() {
          public Object call() throws Exception {
            action.run(dialog);
            return null;
          }
        });
      }
    });
  }

  public static class Expected {
    volatile boolean done;
    volatile Throwable error;
    Thread thread;

    public void check() throws Exception {
      thread.join(20000);
      if (error instanceof Exception) {
        throw (Exception) error;
      } else if (error != null) {
        throw new AssertionError(error);
      } else if (!done) {
        throw new AssertionError("The dialog did not show");
      }
    }
  }

  private static JEWTDialog waitFor(String title) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JEWTDialog && w.isShowing() && title.equals(((JEWTDialog) w).getTitle())) {
          return (JEWTDialog) w;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("No dialog " + title);
  }

  /** Presses OK of the dialog. */
  public static void ok(JEWTDialog dialog) {
    button(dialog, "OK").doClick(0);
  }

  public static void cancel(JEWTDialog dialog) {
    button(dialog, "Cancel").doClick(0);
  }

  /** Reads a file of the project as saved by File > Save. */
  public Document saved(String path) throws Exception {
    onEdt(new Callable<Object>() {
      public Object call() {
        window.getJMenuBar().getMenu(0).getItem(0).doClick(0);
        return null;
      }
    });
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new File(project, path));
  }

  /**
   * Like expect, for a message that src/ shows with JOptionPane (a plain JDialog, not a
   * JEWTDialog): waits for the dialog with the title, adds its message to the list and closes it.
   */
  public static Expected expectMessage(final String title, final List<Object> messages) {
    return inThread(new Callable<Object>() {
      public Object call() throws Exception {
        for (int i = 0; i < 200; i++) {
          for (final Window w : Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && !(w instanceof JEWTDialog) && w.isShowing()
                && title.equals(((javax.swing.JDialog) w).getTitle())) {
              return onEdt(new Callable<Object>() {
                public Object call() {
                  messages.add(find((Container) w, javax.swing.JOptionPane.class, null).getMessage());
                  w.dispose();
                  return null;
                }
              });
            }
          }
          Thread.sleep(50);
        }
        throw new AssertionError("No message " + title);
      }
    });
  }

  /** Runs the task on a daemon thread; check() waits for it and reports its failure. */
  private static Expected inThread(final Callable<Object> task) {
    final Expected expected = new Expected();
    expected.thread = new Thread() {
      public void run() {
        try {
          task.call();
        } catch (Throwable t) {
          expected.error = t;
        }
        expected.done = true;
      }
    };
    expected.thread.setDaemon(true);
    expected.thread.start();
    return expected;
  }
}
