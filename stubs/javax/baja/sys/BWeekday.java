// Stand-in for the station framework's BWeekday: one shared instance per day, 0 for Sunday.
package javax.baja.sys;

public class BWeekday extends BFrozenEnum
{
  private BWeekday(int ordinal) { super(ordinal); }
  public static BWeekday make(int ordinal) { return DAYS[ordinal]; }

  private static final BWeekday[] DAYS = new BWeekday[7];
  static { for (int i = 0; i < 7; i++) DAYS[i] = new BWeekday(i); }
}
