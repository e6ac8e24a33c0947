// Stand-in for the Lark XML parser's Attribute.
package textuality.lark;

public class Attribute
{
  Attribute(String name, String value) { this.name = name; this.value = value; }
  public String name() { return name; }
  public String value() { return value; }

  private final String name, value;
}
