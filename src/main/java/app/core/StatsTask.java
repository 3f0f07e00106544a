/*
 * Turns the values grouped under one MetricKey in the cache into statistics for each group and
 * hands each result off as a snapshot. For every group it copies and sorts the values, derives the
 * mean and percentiles, wraps them with the group key and count in a MetricRecord, and schedules a
 * SnapshotTask on the shared executor. The key's grouped values are removed from the cache only
 * after all groups have been posted.
 */
package app.core;

import collect.ListValueView;
import collect.PercentileStats;
import config.ConfigHolder;
import executor.ExecutorHolder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import listener.ListenerSource;
import model.MetricBuilder;
import snapshot.MetricSnapshot;
import task.SnapshotTask;

/** Computes statistics for the values grouped under one key and posts a snapshot per group. */
public final class StatsTask implements Runnable {

  public final ListenerSource source;

  public final MetricKey key;

  public final MetricCache cache;

  public StatsTask(final MetricCache cache, final MetricKey key, final ListenerSource source) {
    this.cache = cache;
    this.key = key;
    this.source = source;
  }

  @Override
  public void run() {
    // The cache's shared map is read here, and its entry for this key is removed once the loop
    // ends.
    HashMap multimaps = cache.multimaps;
    ListMultimapImpl multimap = (ListMultimapImpl) multimaps.get(key);
    if (multimap != null) {
      for (Object group : multimap.asSet()) {
        Collection collection = (Collection) multimap.map.get(group);
        if (collection == null) {
          // A missing collection is replaced by a fresh list so the view below always has a list
          // to wrap.
          collection = new ArrayList(3);
        }
        List list = (List) collection;
        // Copying into a new ArrayList gives a private list that can be sorted without reordering
        // the stored values; RandomAccess lists get the matching view type.
        ArrayList latencies =
            new ArrayList(
                list instanceof RandomAccess
                    ? new RandomAccessListValueView(multimap, group, list, null)
                    : new ListValueView(multimap, group, list, null));
        Collections.sort(latencies);
        PercentileStats stats = new PercentileStats();

        long sum = 0;
        // Each element is cast to Long; for values 10, 20 and 45 the sum is 75 and the mean is 25,
        // with integer division dropping any remainder.
        for (int i = 0, c = latencies.size(); i < c; i += 1) {
          sum += (Long) latencies.get(i);
        }

        // Masking with Long.MAX_VALUE clears the sign bit, so every stored statistic is
        // non-negative; for example -1 becomes Long.MAX_VALUE.
        stats.mean = (sum / latencies.size()) & Long.MAX_VALUE;
        // Percentiles are read from the sorted copy, with 100 and 0 filling max and min.
        stats.max = MetricCache.percentile(latencies, 100.0d) & Long.MAX_VALUE;
        stats.p75 = MetricCache.percentile(latencies, 75.0d) & Long.MAX_VALUE;
        stats.p50 = MetricCache.percentile(latencies, 50.0d) & Long.MAX_VALUE;
        stats.p25 = MetricCache.percentile(latencies, 25.0d) & Long.MAX_VALUE;
        stats.min = MetricCache.percentile(latencies, 0.0d) & Long.MAX_VALUE;

        MetricStats frozenStats = new MetricStats(stats);
        int count = latencies.size();
        ConfigHolder holder = (ConfigHolder) source.config;
        ConfigBundle conf = (ConfigBundle) group;

        MetricBuilder builder = new MetricBuilder(15);
        // The metric type follows the config holder's thickMode flag at the time this snapshot is
        // built.
        builder.type = holder.thickMode ? MetricType.TYPE_THICK : MetricType.TYPE_THIN;
        var rb = new RecordBuilder(2);
        // The count is the size of the sorted copy, with its sign bit cleared like the statistics.
        rb.count = count & Integer.MAX_VALUE;
        rb.key = conf;
        rb.stats = frozenStats;
        builder.record = new MetricRecord(rb);

        MetricSnapshot snapshot = new MetricSnapshot(builder, 0);

        String name = cache.cacheName();
        // Each group's snapshot is handed to the shared executor as its own task, together with
        // the cache, key and cache name.
        ExecutorHolder.INSTANCE.execute(new SnapshotTask(cache, snapshot, key, name, 5));
      }
      // drop the processed values
      multimaps.remove(key);
    }
  }
}
