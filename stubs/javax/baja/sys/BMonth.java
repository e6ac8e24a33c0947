// Stand-in for the station framework's BMonth: the months, 0 for January.
package javax.baja.sys;

public class BMonth extends BFrozenEnum
{
  private BMonth(int ordinal) { super(ordinal); }
  public static BMonth make(int ordinal) { return MONTHS[ordinal]; }

  private static final BMonth[] MONTHS = new BMonth[12];
  static { for (int i = 0; i < 12; i++) MONTHS[i] = new BMonth(i); }
  public static final BMonth january = MONTHS[0];
}
