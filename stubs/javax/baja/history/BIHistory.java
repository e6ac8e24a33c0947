// Stand-in for the station framework's BIHistory: a history in memory, keeping the time and value
// of each appended record.
package javax.baja.history;

import java.util.Arrays;

import javax.baja.sys.BAbsTime;

public class BIHistory
{
  public BIHistory(BHistoryConfig config) { this.config = config; }

  public BHistoryId getId() { return config.getId(); }
  public int getRecordCount() { return count; }
  public BAbsTime getTimestamp(int i) { return BAbsTime.make(times[i]); }
  public double getValue(int i) { return values[i]; }

  public void append(BHistoryRecord r)
  {
    if (count == times.length)
    {
      times = Arrays.copyOf(times, count * 2 + 16);
      values = Arrays.copyOf(values, times.length);
    }
    times[count] = r.timestamp.getMillis();
    values[count++] = r.number;
  }

  private final BHistoryConfig config;
  private long[] times = new long[0];
  private double[] values = new double[0];
  private int count;
}
