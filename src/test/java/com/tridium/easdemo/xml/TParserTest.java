/*
 * Tests how TParser reports errors: a malformed document is both recorded and rethrown, while an
 * exception from a document handler passes through without a record.
 */
package com.tridium.easdemo.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

import com.tridium.easdemo.EasXMLHandler;

public class TParserTest
{
  @Test
  public void malformedDocumentIsRecordedAsFatalAndRethrown() throws Exception
  {
    TParser parser = new TParser();
    try
    {
      // The end tag </db> does not match the open <a>.
      parser.parse("doc", "doc.xml", new ByteArrayInputStream("<db><a></db>".getBytes()));
      fail();
    }
    catch (TXmlException e)
    {
      assertEquals(1, e.getLocation().getLine());
    }
    assertTrue(parser.isFatals());
    assertFalse(parser.isSuccess());
    StringWriter out = new StringWriter();
    parser.dumpErrors(new PrintWriter(out));
    // A dump line starts with severity 2 and the system ID doc.xml.
    assertTrue(out.toString(), out.toString().startsWith("2 doc.xml:1:"));
  }

  @Test
  public void handlerExceptionReachesTheCallerUnrecorded() throws Exception
  {
    TParser parser = new TParser();
    parser.setDocumentHandler(new EasXMLHandler(parser));
    try
    {
      parser.parse("doc", "doc.xml", new ByteArrayInputStream("<db><table/></db>".getBytes()));
      fail();
    }
    catch (Exception e)
    {
      assertEquals("Encountered tag <table>", e.getMessage());
    }
    // Handler exceptions leave no error record.
    assertFalse(parser.isErrorRecords());
  }
}
