/*
 * Turns the Lark XML parser's callbacks into a stream of document, element, text and
 * processing-instruction events for a TDocumentHandler, with parser errors and warnings sent to a
 * TErrorHandler and the document's id resolved through a TEntityHandler. Text that Lark delivers
 * in pieces is gathered in a growable char buffer and sent as one characters event just before the
 * next start or end tag. Exceptions thrown by handlers inside Lark callbacks are wrapped in
 * TunnelException, then unwrapped and rethrown by parse. The parser also keeps ErrorRecords with
 * severity 0 (warning), 1 (error) or 2 (fatal) that callers can query or print after a parse.
 */
package com.tridium.easdemo.xml;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import textuality.lark.Attribute;
import textuality.lark.Element;
import textuality.lark.Entity;
import textuality.lark.Handler;
import textuality.lark.Lark;
import textuality.lark.XmlInputStream;

public class TParser extends Handler implements TDocumentHandler
{

  /**
   * The instance initializer runs first and points all three handlers at one THandlerBase; this
   * then makes the parser its own document handler, whose empty callbacks ignore every event until
   * setDocumentHandler is called.
   */
  public TParser()
  {
    setDocumentHandler(this);
  }

  /**
   * The handler setters do no null check, and parse and the callbacks call the handlers directly,
   * so each must be set to a real object.
   */
  public void setEntityHandler(TEntityHandler entityHandler)
  {
    this.entityHandler = entityHandler;
  }

  public void setDocumentHandler(TDocumentHandler docHandler)
  {
    this.docHandler = docHandler;
  }

  public void setErrorHandler(TErrorHandler errHandler)
  {
    this.errHandler = errHandler;
  }

  /**
   * The try-with-resources closes the connection's stream even when parsing throws.
   */
  public void parse(String publicId, String systemId) throws Exception
  {
    URLConnection connection = (new URL(systemId)).openConnection();
    connection.connect();
    try (InputStream in = connection.getInputStream())
    {
      parse(publicId, systemId, in);
    }
  }

  public void parse(String publicId, String systemId, InputStream inputstream)
    throws Exception
  {
    // The resolved id is only recorded in the location; the bytes are still read from the given
    // stream.
    String resolvedID = entityHandler.resolveEntity("[document]", publicId,
      systemId, loc);
    Lark lark = new Lark();
    lark.buildTree(false);
    lark.saveText(false);
    lark.processExternalEntities(false);
    try
    {
      // Line and column are -1 because no content has been read yet; they are -1 again at the end
      // of the document.
      loc.set(publicId, resolvedID, -1, -1);
      docHandler.startDocument(loc);
      lark.readXML(this, new XmlInputStream(inputstream));
      loc.set(-1, -1);
      docHandler.endDocument(loc);
    }
    catch (TunnelException tunnel)
    {
      // A TXmlException, the type fatal throws, is stored as severity 2 so isFatals reports it;
      // every tunneled exception is then rethrown unwrapped, while exceptions of other types pass
      // through without being recorded.
      if (tunnel.ex instanceof TXmlException)
      {
        addError(new ErrorRecord(2, (TXmlException) tunnel.ex));
      }
      throw tunnel.ex;
    }
  }

  public boolean doDoctype(Entity entity, String type, String externalSubsetSysId,
      String internalSubset)
  {
    return false;
  }

  public boolean doEntityReference(Entity entity, String name)
  {
    // Later locations are then reported against the source of the entity being read.
    String systemId = entity.baseURL().toString();
    if (!(systemId.equals(loc.getSystemId())))
      loc.setSystemId(systemId);
    return false;
  }

  public boolean doETag(Entity entity, Element elem)
  {
    processEndTag(elem.type(), entity);
    return false;
  }

  public boolean doInternalEntity(Entity entity, String entName,
      char entText[])
  {
    return false;
  }

  public boolean doPI(Entity entity, String target, String instData)
  {
    if (instData == null)
      instData = "";
    try
    {
      resetLocation(entity);
      docHandler.processingInstruction(target, instData, loc);
    }
    catch (Exception exception)
    {
      throw new TunnelException(exception);
    }
    return false;
  }

  public boolean doSTag(Entity entity, Element elem)
  {
    // One TAttributeList is reused for every element, so a handler that keeps it after
    // startElement will see it change.
    attrList.reset();
    Attribute attributes[] = elem.allAttributes();
    if (attributes != null)
      for (int i = 0; i < attributes.length; i++)
        attrList.add(attributes[i].name(), attributes[i].value());
    try
    {
      resetLocation(entity);
      // Text buffered since the last tag is sent before the new element starts, so mixed content
      // keeps its order.
      if (len > 0)
        docHandler.characters(buf, 0, len, loc);
      clearBuffer();
      docHandler.startElement(elem.type(), attrList, loc);
    }
    catch (Exception ex)
    {
      throw new TunnelException(ex);
    }
    // A self-closing element such as <a/> gets its endElement at once, because no separate end tag
    // follows.
    if (elem.empty())
      processEndTag(elem.type(), entity);
    return false;
  }

  /**
   * Unlike doSTag, the buffer is cleared only after endElement returns.
   */
  private void processEndTag(String type, Entity entity)
  {
    try
    {
      resetLocation(entity);
      if (len > 0)
        docHandler.characters(buf, 0, len, loc);
      docHandler.endElement(type, loc);
      clearBuffer();
    }
    catch (Exception exception)
    {
      throw new TunnelException(exception);
    }
  }

  public boolean doSyntaxError(Entity entity, String msg, int errorCategory)
  {
    try
    {
      resetLocation(entity);
      errHandler.fatalError(msg, loc);
    }
    catch (Exception exception)
    {
      throw new TunnelException(exception);
    }
    return false;
  }

  public boolean doSystemBinaryEntity(Entity entity, String entityName,
      String formalNotation, String URL)
  {
    return false;
  }

  public boolean doSystemTextEntity(Entity entity, String name, String URL)
  {
    return false;
  }

  public boolean doText(Entity entity, Element elem, char chars[],
      int len)
  {
    try
    {
      // The characters event later uses the location at flush time, not the position of this piece
      // of text.
      resetLocation(entity);
      appendToBuffer(chars, len);
    }
    catch (Exception exception)
    {
      throw new TunnelException(exception);
    }
    return false;
  }

  /**
   * Validity errors are reported through the same fatal path as syntax errors.
   */
  public boolean doValidityError(Entity entity, String msg)
  {
    doSyntaxError(entity, msg, 0);
    return false;
  }

  public boolean doWarning(Entity entity, String msg)
  {
    try
    {
      resetLocation(entity);
      errHandler.warning(msg, loc);
    }
    catch (Exception exception)
    {
      throw new TunnelException(exception);
    }
    return false;
  }

  public Element element()
  {
    return new Element();
  }

  /**
   * Only line and offset change; the public and system ids stay as set.
   */
  private void resetLocation(Entity entity)
  {
    loc.set(entity.lineCount(), entity.lineOffset());
  }

  private void appendToBuffer(char chars[], int len)
  {
    // The test uses <=, so the buffer grows even when the text would fit exactly. For example,
    // with length 1024, len 1000 and 24 new chars, 1024 <= 1024 gives a new size of max(2048,
    // 1024) = 2048, and the 1000 existing chars are copied.
    if (buf.length <= this.len + len)
    {
      char tmpbuf[] = buf;
      buf = new char[Math.max(buf.length * 2, this.len + len)];
      System.arraycopy(tmpbuf, 0, buf, 0, this.len);
    }
    System.arraycopy(chars, 0, buf, this.len, len);
    this.len += len;
  }

  private void clearBuffer()
  {
    // Only the count is reset; the enlarged array is kept for later text.
    len = 0;
  }

  public boolean isErrorRecords()
  {
    // This counts records of any severity, warnings included.
    return errors.size() > 0;
  }

  public boolean isSuccess()
  {
    // Warnings alone do not make a parse fail.
    return !isErrors() && !isFatals();
  }

  public boolean isWarnings()
  {
    return isErrors(0);
  }

  public boolean isErrors()
  {
    return isErrors(1);
  }

  public boolean isFatals()
  {
    return isErrors(2);
  }

  public boolean isErrors(int severity)
  {
    for (int i = 0; i < errors.size(); i++)
    {
      ErrorRecord errRec = (ErrorRecord) errors.elementAt(i);
      if (errRec.getSeverity() == severity)
        return true;
    }
    return false;
  }

  /**
   * This throws rather than records; inside a Lark callback the exception is tunneled, and parse
   * records it as severity 2.
   */
  public void fatal(String message, TLocation locator) throws Exception
  {
    throw new TXmlException(message, locator);
  }

  public void error(String message, TLocation locator)
  {
    error(message, locator, null);
  }

  public void error(String message, TLocation locator, Exception ex)
  {
    addError(new ErrorRecord(1, message, locator, ex));
  }

  public void warning(String message, TLocation locator)
  {
    warning(message, locator, null);
  }

  public void warning(String message, TLocation locator, Exception ex)
  {
    addError(new ErrorRecord(0, message, locator, ex));
  }

  public ErrorRecord[] getErrors()
  {
    // The array is a snapshot, so records added later do not appear in it.
    ErrorRecord elemArray[] = new ErrorRecord[errors.size()];
    errors.copyInto(elemArray);
    return elemArray;
  }

  public void addError(ErrorRecord errRec)
  {
    errors.addElement(errRec);
  }

  public void dumpErrors(PrintWriter out)
  {
    // At most 25 records are printed: errors and fatals first in the order they were added, then
    // warnings in the slots left. With 30 records, 25 are printed and the footer reports 5 more,
    // counting warnings too.
    int dumpCount = Math.min(errors.size(), 25);
    int errorCount = 0;

    // fatals and errors first, then warnings
    for (int i = 0; ((errorCount < dumpCount) && (i < errors.size())); i++)
    {
      ErrorRecord rec = (ErrorRecord) errors.elementAt(i);
      if ((rec.getSeverity() == 2) ||
          (rec.getSeverity() == 1))
      {
        rec.dump(out);
        errorCount++;
      }
    }

    for (int i = 0; ((errorCount < dumpCount) && (i < errors.size())); i++)
    {
      ErrorRecord rec = (ErrorRecord) errors.elementAt(i);
      if (rec.getSeverity() == 0)
      {
        rec.dump(out);
        errorCount++;
      }
    }

    if (dumpCount != errors.size())
    {
      out.println("*** There are " +
        (errors.size() - dumpCount) +
        " more errors!");
    }
    out.flush();
  }

  public void startDocument(TLocation locator) throws Exception
  {
  }

  public void endDocument(TLocation locator) throws Exception
  {
  }

  public void startElement(String elementName, TAttributeList attrs,
      TLocation locator) throws Exception
  {
  }

  public void endElement(String elementName, TLocation locator)
    throws Exception
  {
  }

  public void characters(char ch[], int start, int length,
      TLocation locator) throws Exception
  {
  }

  public void processingInstruction(String target, String data,
      TLocation locator) throws Exception
  {
  }

  // Carries checked exceptions out of the parser callbacks to parse()
  static class TunnelException extends RuntimeException
  {

    /**
     * The handler or parser exception that parse rethrows.
     */
    Exception  ex;

    TunnelException(Exception exception)
    {
      ex = exception;
    }
  }

  private TEntityHandler entityHandler;
  private TDocumentHandler docHandler;
  private TErrorHandler errHandler;
  private TAttributeList attrList;
  private TLocation loc;
  private char buf[];
  private int len;
  private THandlerBase base;
  private Vector errors;
  public PrintWriter trace;

  {
    // All three handlers share one THandlerBase, and the buffer starts at 1024 chars.
    base = new THandlerBase();
    entityHandler = base;
    docHandler = base;
    errHandler = base;
    attrList = new TAttributeList();
    loc = new TLocation();
    buf = new char[1024];
    len = 0;
    errors = new Vector();
  }
}
