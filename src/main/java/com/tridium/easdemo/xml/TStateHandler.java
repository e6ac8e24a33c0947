package com.tridium.easdemo.xml;

/**
 * A document handler for one element level. A handler pushes a child handler for a nested
 * element and the child pops back to it at the element's end. Every callback does nothing until
 * overridden.
 */
public abstract class TStateHandler implements TDocumentHandler
{
  public TStateHandler(TStateHandler parent)
  {
    this.parent = parent;
    parser = parent.parser;
  }

  /**
   * The root handler, which has no parent.
   */
  public TStateHandler(TParser parser)
  {
    this.parser = parser;
  }

  /**
   * Sends the parser's events to h from now on.
   */
  public void pushHandler(TStateHandler h)
  {
    parser.setDocumentHandler(h);
  }

  /**
   * Sends the parser's events back to the parent.
   */
  public void popHandler(TLocation loc)
  {
    parser.setDocumentHandler(parent);
  }

  public void startDocument(TLocation loc) throws Exception
  {
  }

  public void endDocument(TLocation loc) throws Exception
  {
  }

  public void startElement(String name, TAttributeList attrs, TLocation loc) throws Exception
  {
  }

  public void endElement(String name, TLocation loc) throws Exception
  {
  }

  public void characters(char ch[], int start, int length, TLocation loc) throws Exception
  {
  }

  public void processingInstruction(String target, String data, TLocation loc) throws Exception
  {
  }

  private TStateHandler parent;
  private final TParser parser;
}
