// Stand-in for the station framework's BCollectionInterval: the interval of a regular history.
package javax.baja.history;

import javax.baja.sys.BSimple;

public class BCollectionInterval extends BSimple
{
  private BCollectionInterval(long millis) { this.millis = millis; }

  public static final BCollectionInterval REGULAR_15_MIN = new BCollectionInterval(900000L);
  private final long millis;
}
