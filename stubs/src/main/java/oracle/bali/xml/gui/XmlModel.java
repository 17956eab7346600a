/* Stand-in for the host IDE, not part of the plug-in: the DOM of an open XML file and its listeners. */
package oracle.bali.xml.gui;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.event.XmlModelAdapter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

import org.xml.sax.InputSource;

public class XmlModel {
  private final URL url;
  private final Document document;
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  private final List<XmlModelAdapter> listeners = new CopyOnWriteArrayList<XmlModelAdapter>();
  private boolean dirty;

  /**
   * Reads the file at url; a file that does not exist yet gives an empty document.
   */
  public XmlModel(URL url) {
    this.url = url;
    try {
      File file = getFile();
      if (file != null && !file.exists()) {
        document = builder().newDocument();
      } else {
        InputStream in = url.openStream();
        try {
          document = builder().parse(in);
        } finally {
          in.close();
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read " + url, e);
    }
    EventListener listener = new EventListener() {
      public void handleEvent(Event event) {
        Node target = (Node) event.getTarget();
        if (event.getType().equals("DOMNodeInserted")) {
          changed(Collections.singleton(target), null, null);
        } else if (event.getType().equals("DOMNodeRemoved")) {
          changed(null, Collections.singleton(target), null);
        } else {
          changed(null, null, Collections.singleton(target));
        }
      }
    };
    for (String type : new String[] { "DOMNodeInserted", "DOMNodeRemoved", "DOMAttrModified",
                                      "DOMCharacterDataModified" }) {
      ((EventTarget) document).addEventListener(type, listener, true);
    }
  }

  private static DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder();
  }

  private File getFile() {
    try {
      return "file".equals(url.getProtocol()) ? new File(url.toURI()) : null;
    } catch (URISyntaxException e) {
      return null;
    }
  }

  private void changed(Set added, Set removed, Set changed) {
    dirty = true;
    XmlModelEvent event = new XmlModelEvent(new NodeChangeDetails(added, removed, changed, null));
    for (XmlModelAdapter listener : listeners) {
      listener.modelChanged(event);
    }
  }

  public Document getDocument() {
    return document;
  }

  public void acquireReadLock() {
    lock.readLock().lock();
  }

  public void releaseReadLock() {
    lock.readLock().unlock();
  }

  /**
   * Only a file of the project folder that may be written is editable; files inside a library jar
   * are not.
   */
  public boolean isReadOnly() {
    File file = getFile();
    return file == null || (file.exists() && !file.canWrite());
  }

  void addModelListener(XmlModelAdapter listener) {
    listeners.add(listener);
  }

  public String getText() {
    try {
      StringWriter out = new StringWriter();
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
      return out.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * An outside edit: replaces the attributes and content of the root element with those of the
   * given text, so the listeners see each removed and added node.
   */
  public void setText(String text) throws Exception {
    Element newRoot = builder().parse(new InputSource(new StringReader(text))).getDocumentElement();
    Element root = document.getDocumentElement();
    while (root.getFirstChild() != null) {
      root.removeChild(root.getFirstChild());
    }
    while (root.getAttributes().getLength() > 0) {
      root.removeAttributeNode((Attr) root.getAttributes().item(0));
    }
    for (int i = 0; i < newRoot.getAttributes().getLength(); i++) {
      root.setAttributeNodeNS((Attr) document.importNode(newRoot.getAttributes().item(i), true));
    }
    for (Node child = newRoot.getFirstChild(); child != null; child = child.getNextSibling()) {
      root.appendChild(document.importNode(child, true));
    }
  }

  public void save() throws IOException {
    File file = getFile();
    if (!dirty || file == null) {
      return;
    }
    file.getParentFile().mkdirs();
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.transform(new DOMSource(document), new StreamResult(file));
    } catch (Exception e) {
      throw new IOException("Cannot write " + file, e);
    }
    dirty = false;
  }
}
