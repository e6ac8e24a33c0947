// Stand-in for the station framework's BHistoryDatabase: histories in memory, by id.
package javax.baja.history.db;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BIHistory;
import javax.baja.sys.Context;

public class BHistoryDatabase
{
  public boolean exists(BHistoryId id) { return histories.containsKey(id.encodeToString()); }
  public void deleteHistory(BHistoryId id, Context cx) { histories.remove(id.encodeToString()); }
  public void createHistory(BHistoryConfig config) { histories.put(config.getId().encodeToString(), new BIHistory(config)); }
  public BIHistory getHistory(BHistoryId id) { return histories.get(id.encodeToString()); }
  public Collection<BIHistory> getHistories() { return histories.values(); }

  private final Map<String, BIHistory> histories = new TreeMap<>();
}
