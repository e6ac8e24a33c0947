// Stand-in for the station framework's BHistoryRecord: a timestamped value.
package javax.baja.history;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;

public class BHistoryRecord extends BStruct
{
  BAbsTime timestamp;
  double number;
}
