// Stand-in for the station framework's BHistoryConfig: a history's id, record type and settings.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BTypeSpec;

public class BHistoryConfig extends BComponent
{
  public BHistoryConfig(BHistoryId id, BTypeSpec recordType, BCapacity capacity)
  {
    this.id = id;
    this.recordType = recordType;
    this.capacity = capacity;
  }

  public BHistoryId getId() { return id; }
  public void setTimeZone(BTimeZone tz) { timeZone = tz; }
  public void setInterval(BCollectionInterval i) { interval = i; }

  public BHistoryRecord makeRecord()
  {
    try { return (BHistoryRecord)recordType.getTypeClass().getDeclaredConstructor().newInstance(); }
    catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
  }

  private final BHistoryId id;
  private final BTypeSpec recordType;
  /**
   * Capacity, time zone and interval are only stored in this stub, and no history here applies
   * them.
   */
  private final BCapacity capacity;
  private BTimeZone timeZone;
  private BCollectionInterval interval;
}
