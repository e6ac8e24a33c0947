// Stand-in for the Lark XML parser's Handler: the parser's events, each a do-method.
package textuality.lark;

public class Handler
{
  public boolean doDoctype(Entity e, String type, String externalSubsetSysId, String internalSubset) { return false; }
  public boolean doEntityReference(Entity e, String name) { return false; }
  public boolean doInternalEntity(Entity e, String name, char[] text) { return false; }
  public boolean doSTag(Entity e, Element el) { return false; }
  public boolean doETag(Entity e, Element el) { return false; }
  public boolean doText(Entity e, Element el, char[] text, int length) { return false; }
  public boolean doPI(Entity e, String target, String data) { return false; }
  public boolean doSyntaxError(Entity e, String msg, int category) { return false; }
  public boolean doValidityError(Entity e, String msg) { return false; }
  public boolean doWarning(Entity e, String msg) { return false; }
  public boolean doSystemBinaryEntity(Entity e, String name, String notation, String url) { return false; }
  public boolean doSystemTextEntity(Entity e, String name, String url) { return false; }
  public Element element() { return new Element(); }
}
