// Stand-in for the Lark XML parser: hands the document to the JDK's SAX parser and passes its
// events on to the Handler.
package textuality.lark;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class Lark
{
  /**
   * These three options are ignored in this stub, unlike in Lark.
   */
  public void buildTree(boolean b) {}
  public void saveText(boolean b) {}
  public void processExternalEntities(boolean b) {}

  public void readXML(Handler h, XmlInputStream in) throws Exception
  {
    // Only tags, text, processing instructions and fatal errors reach the Handler here, unlike
    // Lark, so its other events never fire.
    SAXParserFactory.newInstance().newSAXParser().parse(in.in, new DefaultHandler()
    {
      Entity entity;
      Deque<Element> open = new ArrayDeque<>();

      public void setDocumentLocator(Locator l) { entity = new Entity(l); }

      public void startElement(String uri, String local, String qName, Attributes a)
      {
        Element el = h.element();
        el.type = qName;
        el.attributes = new Attribute[a.getLength()];
        for (int i = 0; i < a.getLength(); i++) el.attributes[i] = new Attribute(a.getQName(i), a.getValue(i));
        open.push(el);
        h.doSTag(entity, el);
      }

      public void endElement(String uri, String local, String qName) { h.doETag(entity, open.pop()); }

      public void characters(char[] ch, int start, int length)
      {
        char[] text = new char[length];
        System.arraycopy(ch, start, text, 0, length);
        h.doText(entity, open.peek(), text, length);
      }

      public void processingInstruction(String target, String data) { h.doPI(entity, target, data); }

      public void fatalError(SAXParseException e) { h.doSyntaxError(entity, e.getMessage(), 0); }
    });
  }
}
