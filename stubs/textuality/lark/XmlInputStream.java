// Stand-in for the Lark XML parser's XmlInputStream: the bytes of a document.
package textuality.lark;

import java.io.InputStream;

public class XmlInputStream
{
  public XmlInputStream(InputStream in) { this.in = in; }

  final InputStream in;
}
