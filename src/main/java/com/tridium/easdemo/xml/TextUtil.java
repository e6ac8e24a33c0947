/*
 * Converts primitive values, arrays and strings to and from text, and escapes strings either for
 * XML or into names built only from letters, digits and underscores. Char-array overloads wrap the
 * given range in a String and reuse the String version, and the numeric and array parsers turn any
 * failure into a RuntimeException. formatStringForXml and parseStringFromXml share a backslash-u
 * escape of four hex digits. escape and unescape share a dollar-sign escape that relies on the
 * static charMap table, which is filled once when the class loads.
 */
package com.tridium.easdemo.xml;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every member is static, so callers use the class directly.
 */
public class TextUtil {

  public static String formatBoolean(boolean t) {
    return t ? "true" : "false";
  }

  public static boolean parseBoolean(String s) {
    // Only the exact lower-case words are accepted, so "True" or " true" throw, and a null s
    // throws NullPointerException from equals.
    if (s.equals("true")) return true;
    if (s.equals("false")) return false;

    throw new RuntimeException("Invalid boolean text: " + s);
  }

  public static boolean parseBoolean(char[] p, int off, int len) {
    return parseBoolean(new String(p, off, len));
  }

  public static String formatChar(char t) {
    return String.valueOf(t);
  }

  public static char parseChar(String s) {
    if (s.length() != 1) throw new RuntimeException("Invalid char text: " + s);
    return s.charAt(0);
  }

  public static char parseChar(char[] p, int off, int len) {
    if (len != 1) throw new RuntimeException("Invalid char text");
    return p[off];
  }

  public static String formatByte(byte t, int radix) {
    // The mask turns the signed byte into 0..255, so negatives print unsigned: (byte)-1 in radix
    // 16 gives "ff", not "-1".
    return Integer.toString(t & 0x0FF, radix);
  }

  public static byte parseByte(String s, int radix) {
    try {

      // The cast keeps the low 8 bits, so "ff" in radix 16 parses to 255 and returns -1, which
      // matches what formatByte writes.
      return (byte) parseInt(s, radix);

    } catch (Exception e) {
      throw new RuntimeException("Invalid byte text: " + s);
    }
  }

  public static byte parseByte(char[] p, int off, int len, int radix) {
    return parseByte(new String(p, off, len), radix);
  }

  public static String formatShort(short t, int radix) {
    // The same unsigned view for 16 bits: (short)-1 in radix 16 gives "ffff", which parseShort
    // casts back to -1.
    return Integer.toString(t & 0x0FFFF, radix);
  }

  public static short parseShort(String s, int radix) {
    try {

      return (short) parseInt(s, radix);

    } catch (Exception e) {
      throw new RuntimeException("Invalid short text: " + s);
    }
  }

  public static short parseShort(char[] p, int off, int len, int radix) {
    return parseShort(new String(p, off, len), radix);
  }

  public static String formatInt(int t) {
    return Integer.toString(t, 10);
  }

  public static String formatInt(int t, int radix) {
    return Integer.toString(t, radix);
  }

  public static int parseInt(String s) {
    try {
      return Integer.parseInt(s, 10);
    } catch (Exception e) {
      throw new RuntimeException("Invalid integer text: " + s);
    }
  }

  public static int parseInt(String s, int radix) {
    try {
      return Integer.parseInt(s, radix);
    } catch (Exception e) {
      throw new RuntimeException("Invalid integer text: " + s);
    }
  }

  public static int parseInt(char[] p, int off, int len, int radix) {
    return parseInt(new String(p, off, len), radix);
  }

  public static String formatLong(long t, int radix) {
    return Long.toString(t, radix);
  }

  public static long parseLong(String s, int radix) {
    try {
      return Long.parseLong(s, radix);
    } catch (Exception e) {
      throw new RuntimeException("Invalid long text: " + s);
    }
  }

  public static long parseLong(char[] p, int off, int len, int radix) {
    return parseLong(new String(p, off, len), radix);
  }

  public static String formatFloat(float t) {
    // NaN and the infinities use fixed tokens that parseFloat maps back, where Float.toString
    // would write "Infinity".
    if (Float.isNaN(t)) return "NaN";
    if (t == Float.NEGATIVE_INFINITY) return "-Inf";
    if (t == Float.POSITIVE_INFINITY) return "+Inf";
    return Float.toString(t);
  }

  public static float parseFloat(String s) {
    try {

      // A null s also ends in the RuntimeException, since equals on null throws inside the try.
      if (s.equals("NaN")) return Float.NaN;
      if (s.equals("+Inf")) return Float.POSITIVE_INFINITY;
      if (s.equals("-Inf")) return Float.NEGATIVE_INFINITY;
      return Float.valueOf(s);

    } catch (Exception e) {
      throw new RuntimeException("Invalid float text: " + s);
    }
  }

  public static float parseFloat(char[] p, int off, int len) {
    return parseFloat(new String(p, off, len));
  }

  public static String formatDouble(double t) {
    if (Double.isNaN(t)) return "NaN";
    if (t == Double.NEGATIVE_INFINITY) return "-Inf";
    if (t == Double.POSITIVE_INFINITY) return "+Inf";
    return Double.toString(t);
  }

  public static double parseDouble(String s) {
    try {

      if (s.equals("NaN")) return Double.NaN;
      if (s.equals("+Inf")) return Double.POSITIVE_INFINITY;
      if (s.equals("-Inf")) return Double.NEGATIVE_INFINITY;
      return Double.valueOf(s);

    } catch (Exception e) {
      throw new RuntimeException("Invalid double text: " + s);
    }
  }

  public static double parseDouble(char[] p, int off, int len) {
    return parseDouble(new String(p, off, len));
  }

  /**
   * Upper-case hex digits indexed by a 4-bit value, for the four-digit escapes of
   * formatStringForXml.
   */
  private static final char[] HEX_CHARS = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    'A', 'B', 'C', 'D', 'E', 'F',
  };

  public static String formatStringForXml(String s) {
    // first find out how many bad characters we have
    char[] p = s.toCharArray();
    int n = p.length;
    int bad = 0;
    for (int i = 0; i < n; ++i) {
      char c = p[i];
      // Through isAscii, control chars other than tab, newline and return count as bad, as do all
      // chars above 127.
      if (c == '<' || c == '>' || c == '&' || c == '\r' || c == '\\' || !isAscii(c)) {
        bad++;
      }
    }

    // if no bad chars, then avoid the copy
    if (bad == 0) return s;

    // convert chars to escaped unicode
    char[] buf = new char[n + bad * 8];
    // One bad char becomes at most the eight chars of an entity, so n + bad*8 always fits; e.g.
    // "a<é" has bad=2, a buffer of 19 and the result "a&lt;&#x00E9;" of length 13.
    int j = 0;
    for (int i = 0; i < n; ++i) {
      char c = p[i];
      if (!TextUtil.isAscii(c) || c == '\\') {
        // A backslash takes the same four-digit escape as a control char, so parseStringFromXml
        // reads it back.
        boolean readableChar = c >= ' ' && c != '\\';
        // Chars above 127 become hex entities, while control chars such as code 1 and the
        // backslash become backslash-u escapes.
        if (readableChar) {
          buf[j++] = '&';
          buf[j++] = '#';
          buf[j++] = 'x';
        } else {
          buf[j++] = '\\';
          buf[j++] = 'u';
        }
        // Always four digits, most significant first, so 0xE9 gives "00E9".
        buf[j++] = HEX_CHARS[(c >> 12) & 0x0F];
        buf[j++] = HEX_CHARS[(c >> 8) & 0x0F];
        buf[j++] = HEX_CHARS[(c >> 4) & 0x0F];
        buf[j++] = HEX_CHARS[(c >> 0) & 0x0F];
        if (readableChar) {
          buf[j++] = ';';
        }
      } else if (c == '<') {
        buf[j++] = '&';
        buf[j++] = 'l';
        buf[j++] = 't';
        buf[j++] = ';';
      } else if (c == '>') {
        buf[j++] = '&';
        buf[j++] = 'g';
        buf[j++] = 't';
        buf[j++] = ';';
      } else if (c == '&') {
        buf[j++] = '&';
        buf[j++] = 'a';
        buf[j++] = 'm';
        buf[j++] = 'p';
        buf[j++] = ';';
      } else if (c == '\r') {
        // ignore if we have \n \r or \r \n sequence
        // A '\r' next to a '\n' is dropped and a lone '\r' becomes '\n', also at either end.
        if ((i > 0 && p[i - 1] == '\n') || (i + 1 < n && p[i + 1] == '\n')) {
          // do nothing
        } else {
          buf[j++] = '\n';
        }
      } else {
        buf[j++] = c;
      }
    }

    // return string
    return new String(buf, 0, j);
  }

  public static boolean isAscii(char ch) {
    if (ch > 127) return false; /// above printable ASCII chars
    
    if (ch < 32) {
      if (ch == '\n') return true;
      if (ch == '\r') return true;
      if (ch == '\t') return true;
      return false;  // other non-printable ASCII
    }
    return true;
  }

  /**
   * Decodes only a backslash, 'u' and four hex digits in either case; all other text, entities
   * such as &lt; included, is copied unchanged.
   */
  public static String parseStringFromXml(String s) {

    StringBuffer buf = new StringBuffer(s.length());
    int n = s.length();
    char last = 0;
    char ch = 0;
    boolean noUnicode = true;
    for (int i = 0; i < n; ++i) {
      ch = s.charAt(i);
      if (ch == 'u' && last == '\\') {
        // The backslash was appended on the previous pass, so it is dropped before the decoded
        // char goes in; e.g. 'a' followed by the escape for code 1 yields two chars, 'a' and code
        // 1.
        buf.setLength(buf.length() - 1);
        int x = 0;
        // Four chars must follow the 'u': fewer throw StringIndexOutOfBoundsException, and a
        // non-hex one throws IllegalArgumentException from hexDigit.
        x |= hexDigit(s.charAt(++i)) << 12;
        x |= hexDigit(s.charAt(++i)) << 8;
        x |= hexDigit(s.charAt(++i)) << 4;
        x |= hexDigit(s.charAt(++i)) << 0;
        ch = (char) x;
        noUnicode = false;
        // A decoded '\\' does not start another escape.
        last = 0;
        buf.append(ch);
        continue;
      }
      last = ch;
      buf.append(ch);
    }
    // With no escape found, the input instance itself is returned and buf is discarded.
    if (noUnicode) return s;
    return buf.toString();
  }

  public static String formatByteArray(byte[] p) {
    // Two upper-case hex digits per byte, high nibble first: {0x0A, (byte)0xFF} gives "0AFF".
    char[] buf = new char[p.length * 2];
    for (int i = 0; i < p.length; ++i) {
      byte b = p[i];
      // Masking before the shift avoids sign extension: (byte)0xFF & 0xF0 is 0xF0, and shifting
      // gives 15.
      int hi = (b & 0x0F0) >> 4;
      int lo = (b & 0x00F);
      buf[i*2+0] = (char)(hi < 10 ? '0'+hi : 'A'+hi-10);
      buf[i*2+1] = (char)(lo < 10 ? '0'+lo : 'A'+lo-10);
    }
	  return new String(buf);
  }

  public static byte[] parseByteArray(String s) {
    char[] p = s.toCharArray();
    return parseByteArray(p, 0, p.length);
  }

  public static byte[] parseByteArray(char[] p, int off, int len) {
    // Each byte needs two digits, so odd lengths are rejected; hexDigit takes either case, so
    // "0aff" and "0AFF" give the same bytes.
    if (len % 2 != 0) throw new RuntimeException("Invalid byte array");
    try {

      byte[] buf = new byte[len / 2];
      for (int i = 0; i < buf.length; ++i) {
        // (i << 1) + off is where the digit pair for byte i starts.
        char x1 = p[(i << 1) + off+0];
        char x2 = p[(i << 1) + off+1];
        buf[i] = (byte)((hexDigit(x1) << 4) | hexDigit(x2));
      }
      return buf;

    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("Invalid byte array");
    }
  }

  /**
   * Each range is tried in turn; e.g. 'c' fails the first two tests (i1=51, i2=44) and returns 12.
   */
  public static int hexDigit(char ch) {
    int i1 = ch - '0';
    if (i1 >= 0 && i1 <= 9) return i1;

    int i2 = ch - 'A' + 10;
    if (i2 >= 10 && i2 <= 15) return i2;

    int i3 = ch - 'a' + 10;
    if (i3 >= 10 && i3 <= 15) return i3;

    throw new IllegalArgumentException("'" + ch + "'");
  }

  public static String formatIntArray(int[] a) {
    StringBuffer buf = new StringBuffer(a.length * 10);
    // Values are joined by commas with no spaces, and an empty array yields "".
    if (a.length > 0) buf.append(a[0]);
    for (int i = 1; i < a.length; ++i) {
	    buf.append(',').append(a[i]);
    }
	  return buf.toString();
  }

  public static int[] parseIntArray(String s) {
    char[] p = s.toCharArray();
    return parseIntArray(p, 0, p.length);
  }

  public static int[] parseIntArray(char[] p, int off, int len) {
    try {

      // Each value needs at least one char, and an empty piece fails parseInt, so count cannot
      // pass len/2+1; e.g. "1,2,3" has len 5 and fills all 3 slots.
      int[] a = new int[len/2+1];
      int count = 0;

      int start = off;
      for (int i=off; i < off+len; ++i) {
        if (p[i] == ',') {
          a[count++] = parseInt(p, start, i-start, 10);
          start = i+1;
        }
      }
      // After a trailing comma start sits at the end, so "1,2," gives [1,2], and an empty range
      // gives an empty array.
      if (start < off+len) {
        a[count++] = parseInt(p, start, off+len-start, 10);
      }

      // Only the filled slots are copied into an array of the exact size.
      int[] newA = new int[count];
      System.arraycopy(a, 0, newA, 0, count);
      return newA;

    } catch (Exception e) {
      throw new RuntimeException("Invalid int array");
    }
  }

  public static String formatFloatArray(float[] a) {
    StringBuffer buf = new StringBuffer(a.length * 10);
    if (a.length > 0) buf.append(a[0]);
    for (int i = 1; i < a.length; ++i) {
	    buf.append(',').append(formatFloat(a[i]));
    }
	  return buf.toString();
  }

  public static float[] parseFloatArray(String s) {
    char[] p = s.toCharArray();
    return parseFloatArray(p, 0, p.length);
  }

  public static float[] parseFloatArray(char[] p, int off, int len) {
    try {

      // Sized as in parseIntArray, by the same one-char-per-value argument.
      float[] a = new float[len/2+1];
      int count = 0;

      int start = off;
      for (int i=off; i < off+len; ++i) {
        if (p[i] == ',') {
          a[count++] = parseFloat(p, start, i-start);
          start = i+1;
        }
      }
      if (start < off+len) {
        a[count++] = parseFloat(p, start, off+len-start);
      }

      float[] newA = new float[count];
      System.arraycopy(a, 0, newA, 0, count);
      return newA;

    } catch (Exception e) {
      throw new RuntimeException("Invalid int array");
    }
  }

  public static String formatStringArray(String[] a) {
    StringBuffer buf = new StringBuffer(a.length * 50);
    for (int i = 0; i < a.length; ++i) {
      String s =a[i];
      // A comma would split the element when it is parsed, so it becomes '.': {"a,b","c"} gives
      // "a.b,c".
      if (s.indexOf(',') >= 0) s = s.replace(',', '.');
	    if (i > 0) buf.append(',');
	    buf.append(s);
    }
	  return buf.toString();
  }

  public static String formatStringArrayForXml(String[] a) {
    String[] results = new String[a.length];
    for (int i = 0; i < results.length; ++i) {
      // Neither entities nor backslash-u escapes contain a comma, so escaping adds no separators.
      results[i] = formatStringForXml(a[i]);
    }
    return formatStringArray(results);
  }

  public static String[] parseStringArray(String s) {
    Vector v = new Vector();
    // StringTokenizer skips empty pieces, so ",a,,b," gives {"a","b"}; trim strips the spaces
    // around each piece, and a piece of only spaces becomes "".
    StringTokenizer st = new StringTokenizer(s, ",");
    while (st.hasMoreTokens()) {
      v.addElement(st.nextToken().trim());
    }
    String[] a = new String[v.size()];
    v.copyInto(a);
    return a;
  }

  /**
   * Unlike formatStringForXml, hex here is lower case with no leading zeros, e.g. 'é' gives
   * "&#xe9;". Control chars and '\r' pass through unchanged.
   */
  public static String escapeXml(String s) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < s.length(); ++i) {
      char ch = s.charAt(i);
      if (ch == '<' || ch == '>' || ch == '&' || ch > 127) {
        buf.append("&#x").append(Integer.toHexString(ch)).append(';');
      }
      else {
        buf.append(ch);
      }
    }
    return buf.toString();
  }

  /**
   * charMap covers ASCII only: CM_START marks letters, CM_PART marks letters, digits and '_', and
   * CM_HEX marks hex digits; callers test the 128 bound before indexing.
   */
  private static final int CM_LENGTH = 128;
  private static final int CM_START = 0x1;
  private static final int CM_PART = 0x2;
  private static final int CM_HEX = 0x4;
  private static byte[] charMap = new byte[CM_LENGTH];

  static {
    for (int i = 'a'; i <= 'z'; i++) charMap[i] = CM_START | CM_PART;
    for (int i = 'A'; i <= 'Z'; i++) charMap[i] = CM_START | CM_PART;
    // Plain assignment runs before the |= loops, so a-f and A-F keep START|PART and then gain HEX.
    for (int i = '0'; i <= '9'; i++) charMap[i] = CM_PART | CM_HEX;
    for (int i = 'a'; i <= 'f'; i++) charMap[i] |= CM_HEX;
    for (int i = 'A'; i <= 'F'; i++) charMap[i] |= CM_HEX;
    charMap['_'] = CM_PART;
  }

  /**
   * Keeps a letter first and letters, digits or '_' after it; any other char, '$' included,
   * becomes '$' plus hex through escape(char): "1a b" gives "$31a$20b".
   */
  public static String escape(String s) {
    int slen = s.length();
    if (slen == 0) return s;

    // A char grows to at most six ('$', 'u', four digits), so six times the length always fits.
    int cap = s.length() * 6;
    char[] buf = null;
    int len = 0;

    char c0 = s.charAt(0);
    // buf stays null while nothing needs escaping, so a name that is already valid comes back
    // without a copy.
    if (c0 < CM_LENGTH && (charMap[c0] & CM_START) != 0) {
      // valid start char, no escaping needed
    } else {
      buf = new char[cap];
      len = escape(c0, buf, len);
    }

    for (int i = 1; i < slen; ++i) {
      char c = s.charAt(i);
      if (c < CM_LENGTH && (charMap[c] & CM_PART) != 0) {
        if (buf != null) buf[len++] = c;
      } else {
        if (buf == null) {
          buf = new char[slen * 6];
          // The clean prefix before the first escaped char is copied in once, and later chars are
          // appended after it.
          s.getChars(0, i, buf, 0);
          len = i;
        }
        len = escape(c, buf, len);
      }
    }

    if (buf == null) return s;
    return new String(buf, 0, len);
  }

  /**
   * Reverses escape: '$' then 'u' reads four hex digits, otherwise two. 'u' is not a hex digit, so
   * the forms never clash: "$31a$20b" gives back "1a b".
   */
  public static String unescape(String s) {
    char[] buf = null;
    int len = 0;
    int slen = s.length();

    string: for (int i=0; i<slen; ++i) {
      char c = s.charAt(i);
      if (c != '$') {
        if (buf != null) buf[len++] = c;
        continue string;
      }

      if (buf == null) {
        // The output is never longer than the input, so slen chars suffice.
        buf = new char[slen];
        s.getChars(0, i, buf, 0);
        len = i;
      }

      // A '$' with too few chars after it throws StringIndexOutOfBoundsException, and a non-hex
      // digit throws IllegalArgumentException.
      char nc = s.charAt(++i);
      if (nc == 'u') {
        int x = 0;
        x |= hexCharToInt(s.charAt(++i)) << 12;
        x |= hexCharToInt(s.charAt(++i)) << 8;
        x |= hexCharToInt(s.charAt(++i)) << 4;
        x |= hexCharToInt(s.charAt(++i)) << 0;
        buf[len++] = (char)x;
      } else {
        nc = (char)(hexCharToInt(nc) << 4);
        nc |= hexCharToInt(s.charAt(++i)) << 0;
        buf[len++] = nc;
      }
    }

    if (buf == null) return s;
    return new String(buf, 0, len);
  }

  private static int escape(char c, char[] out, int len) {
    // toHexString drops leading zeros and writes lower case, so the branches pad by value: 0x9
    // gives "$09", 0xE9 "$e9", 0x123 "$u0123" and 0x1234 "$u1234".
    String s = Integer.toHexString(c);
    out[len++] = '$';
    if      (c < 0x0010) { out[len++] = '0'; out[len++] = s.charAt(0); }
    else if (c < 0x0100) { out[len++] = s.charAt(0); out[len++] = s.charAt(1); }
    else if (c < 0x1000) { out[len++] = 'u'; out[len++] = '0'; out[len++] = s.charAt(0); out[len++] = s.charAt(1); out[len++] = s.charAt(2); }
    else                 { out[len++] = 'u'; out[len++] = s.charAt(0); out[len++] = s.charAt(1); out[len++] = s.charAt(2); out[len++] = s.charAt(3); }
    return len;
  }

  public static int hexCharToInt(char c) {
    int i1 = c - '0';
    if (i1 >= 0 && i1 <= 9) return i1;
    int i2 = c - 'A' + 10;
    if (i2 >= 10 && i2 <= 15) return i2;
    int i3 = c - 'a' + 10;
    if (i3 >= 10 && i3 <= 15) return i3;
    throw new IllegalArgumentException("'" + c + "'");
  }

  /**
   * These run the same table tests that escape applies to its first and later chars.
   */
  static boolean isStart(int c) { return c < CM_LENGTH && (charMap[c] & CM_START) != 0; }
  static boolean isPart(int c)  { return c < CM_LENGTH && (charMap[c] & CM_PART) != 0; }

  /**
   * 60*60*1000 and 60*1000.
   */
  public static int MILLIS_IN_HOUR = 3600000;
  public static int MILLIS_IN_MIN = 60000;

  /**
   * Runs a sample with a control char and two chars above 127 through formatStringForXml and
   * parseStringFromXml, then prints the encoded text, both lengths and each pair of original and
   * decoded chars in hex.
   */
  public static void main(String[] args) {
    String s1 = "abc\1\uabcd\u1234";
    String s2 = formatStringForXml(s1);
    String s3 = parseStringFromXml(s2);
    System.out.println("s2: \"" + s2 + "\"");
    System.out.println("s1.length: " + s1.length());
    System.out.println("s3.length: " + s3.length());
    for (int i=0; i<s1.length(); ++i) {
      System.out.println(Integer.toHexString(s1.charAt(i)) + " " +
                         Integer.toHexString(s3.charAt(i)));
    }
  }

}
