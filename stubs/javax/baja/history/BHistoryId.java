// Stand-in for the station framework's BHistoryId: "/station/name".
package javax.baja.history;

import javax.baja.sys.BSimple;

public class BHistoryId extends BSimple
{
  private BHistoryId(String id) { this.id = id; }
  public static BHistoryId make(String id) { return new BHistoryId(id); }
  public String encodeToString() { return id; }

  private final String id;
}
