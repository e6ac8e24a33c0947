package com.tridium.easdemo.xml;

/**
 * Default handlers: entities resolve to their system ID, document events and warnings are
 * ignored, and fatal errors throw.
 */
public class THandlerBase implements TDocumentHandler, TEntityHandler, TErrorHandler
{
  public String resolveEntity(String name, String publicId, String systemId, TLocation loc)
  {
    return systemId;
  }

  public void startDocument(TLocation loc)
  {
  }

  public void endDocument(TLocation loc)
  {
  }

  public void startElement(String name, TAttributeList attrs, TLocation loc)
  {
  }

  public void endElement(String name, TLocation loc)
  {
  }

  public void characters(char ch[], int start, int length, TLocation loc)
  {
  }

  public void processingInstruction(String target, String data, TLocation loc)
  {
  }

  public void warning(String message, TLocation loc)
  {
  }

  public void fatalError(String message, TLocation loc) throws Exception
  {
    throw new TXmlException(message, loc);
  }
}
