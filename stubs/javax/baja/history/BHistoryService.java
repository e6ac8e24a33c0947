// Stand-in for the station framework's BHistoryService: holds the station's history database.
package javax.baja.history;

import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryService extends BComponent
{
  public static final Type TYPE = Sys.loadType(BHistoryService.class);

  public BHistoryDatabase getDatabase() { return database; }

  private final BHistoryDatabase database = new BHistoryDatabase();
}
