// Stand-in for the station framework's BBooleanTrendRecord; true is kept as 1, false as 0.
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanTrendRecord extends BTrendRecord
{
  public static final Type TYPE = Sys.loadType(BBooleanTrendRecord.class);

  public BBooleanTrendRecord set(BAbsTime t, boolean v, BStatus s) { super.set(t, v ? 1 : 0, s); return this; }
}
