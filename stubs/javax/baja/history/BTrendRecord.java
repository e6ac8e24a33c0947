// Stand-in for the station framework's BTrendRecord: a history record with a value property.
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTrendRecord extends BHistoryRecord
{
  public static final Property value = newProperty(0, 0, null);
  public static final Type TYPE = Sys.loadType(BTrendRecord.class);

  public Property getValueProperty() { return value; }

  BTrendRecord set(BAbsTime t, double v, BStatus s)
  {
    timestamp = t;
    number = v;
    status = s;
    return this;
  }

  private BStatus status;
}
