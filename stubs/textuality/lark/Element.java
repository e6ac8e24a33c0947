// Stand-in for the Lark XML parser's Element: a tag's type and attributes.
package textuality.lark;

public class Element
{
  public String type() { return type; }
  public Attribute[] allAttributes() { return attributes; }
  /** SAX reports both a start and an end for an empty tag, so none is empty here. */
  public boolean empty() { return false; }

  String type;
  Attribute[] attributes;
}
