// Stand-in for the station framework's BTimeZone: the JVM's default zone.
package javax.baja.timezone;

import java.util.TimeZone;

import javax.baja.sys.BSimple;

public class BTimeZone extends BSimple
{
  public static BTimeZone getLocal() { return new BTimeZone(); }
  public Object tzSupport() { return TimeZone.getDefault(); }
}
