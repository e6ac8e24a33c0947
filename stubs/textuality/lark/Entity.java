// Stand-in for the Lark XML parser's Entity: the document being read and the place in it.
package textuality.lark;

import org.xml.sax.Locator;

public class Entity
{
  Entity(Locator locator) { this.locator = locator; }
  public String baseURL() { return locator.getSystemId(); }
  public int lineCount() { return locator.getLineNumber(); }
  public int lineOffset() { return locator.getColumnNumber(); }

  private final Locator locator;
}
