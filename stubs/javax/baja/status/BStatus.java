// Stand-in for the station framework's BStatus: the status of a value.
package javax.baja.status;

import javax.baja.sys.BSimple;

public class BStatus extends BSimple
{
  public static final BStatus ok = new BStatus();
}
