// Stand-in for the station framework's BNumericTrendRecord.
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericTrendRecord extends BTrendRecord
{
  public static final Type TYPE = Sys.loadType(BNumericTrendRecord.class);

  public BNumericTrendRecord set(BAbsTime t, double v, BStatus s) { super.set(t, v, s); return this; }
}
