/*
 * Holds the latencies recorded under each MetricKey, grouped per key in a ListMultimapImpl, together
 * with the cache's name and the listener that receives the snapshots StatsTask posts.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

public final class MetricCache {

  /** Grouped values per key; StatsTask removes a key once its groups are posted. */
  public final HashMap<MetricKey, ListMultimapImpl> multimaps = new HashMap<>();

  /** Receives every snapshot posted for this cache. */
  public final MetricListener listener;

  public final String name;

  public MetricCache(String name, MetricListener listener) {
    this.name = name;
    this.listener = listener;
  }

  public String cacheName() {
    return name;
  }

  /**
   * Nearest-rank percentile of a sorted list of Longs: the value at rank ceil(p / 100 * size), with
   * p 0 giving the first value; for 10, 20 and 45, p 25 gives 10, p 50 gives 20 and p 75 gives 45.
   */
  public static long percentile(List sorted, double p) {
    int rank = (int) Math.ceil(p / 100.0d * sorted.size());
    return (Long) sorted.get(Math.max(rank - 1, 0));
  }
}
