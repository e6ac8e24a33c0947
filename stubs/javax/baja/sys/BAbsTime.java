// Stand-in for the station framework's BAbsTime: a point in time, read in the JVM's default zone.
package javax.baja.sys;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BAbsTime extends BSimple
{
  private BAbsTime(long millis) { this.millis = millis; }

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }
  public static BAbsTime make(int year, BMonth month, int day) { return make(year, month, day, 0, 0, 0, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis)
  {
    GregorianCalendar c = new GregorianCalendar(year, month.getOrdinal(), day, hour, min, sec);
    c.set(Calendar.MILLISECOND, millis);
    return new BAbsTime(c.getTimeInMillis());
  }

  public long getMillis() { return millis; }

  public BWeekday getWeekday()
  {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(millis);
    return BWeekday.make(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
  }

  public static BWeekday getWeekday(int year, BMonth month, int day) { return make(year, month, day).getWeekday(); }
  public static boolean isLeapYear(int year) { return new GregorianCalendar().isLeapYear(year); }

  public String toString() { return new Date(millis).toString(); }

  /**
   * Only the millis are kept; the framework's BAbsTime also carries its own time zone, which this
   * stub drops.
   */
  private final long millis;
}
