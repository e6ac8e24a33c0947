package com.tridium.easdemo.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TextUtilTest
{
  @Test
  public void mainPrintsTheEscapedStringAndTheRoundTripCodes()
  {
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out));
    try { TextUtil.main(new String[0]); }
    finally { System.setOut(stdout); }
    String[] lines = out.toString().split("\n");
    assertEquals("s2: \"abc\\u0001&#xABCD;&#x1234;\"", lines[0]);
    assertEquals("s3.length: 20", lines[2]);
    assertEquals("1 1", lines[6]);
  }

  @Test
  public void formatAndParseRoundTrip()
  {
    assertEquals(-1, TextUtil.parseByte(TextUtil.formatByte((byte)-1, 16), 16));
    assertEquals(Float.NEGATIVE_INFINITY, TextUtil.parseFloat(TextUtil.formatFloat(Float.NEGATIVE_INFINITY)), 0);
    assertArrayEquals(new byte[] { 0, -1, 0x5a }, TextUtil.parseByteArray(TextUtil.formatByteArray(new byte[] { 0, -1, 0x5a })));
    assertArrayEquals(new int[] { 3, -4, 50 }, TextUtil.parseIntArray(TextUtil.formatIntArray(new int[] { 3, -4, 50 })));
    assertEquals("$31a$20b", TextUtil.escape("1a b"));
    assertEquals("1a b\u1234", TextUtil.unescape(TextUtil.escape("1a b\u1234")));
    assertEquals("a<\u0001", TextUtil.parseStringFromXml("a<\\u0001"));
    assertEquals("C:\\users", TextUtil.parseStringFromXml(TextUtil.formatStringForXml("C:\\users")));
  }

  static void assertInvalid(Runnable parse)
  {
    try
    {
      parse.run();
      fail();
    }
    catch (RuntimeException e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid"));
    }
  }

  @Test
  public void parseErrors()
  {
    assertInvalid(() -> TextUtil.parseBoolean("TRUE"));
    assertInvalid(() -> TextUtil.parseInt("12x"));
    assertInvalid(() -> TextUtil.parseByteArray("ABC"));
    assertInvalid(() -> TextUtil.parseIntArray("1,,2"));
    assertInvalid(() -> TextUtil.parseDouble("Infinity!"));
  }
}
