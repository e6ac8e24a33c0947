// Stand-in for the station framework's BCapacity: how many records a history keeps.
package javax.baja.history;

import javax.baja.sys.BSimple;

public class BCapacity extends BSimple
{
  public static BCapacity makeUnlimited() { return new BCapacity(); }
}
