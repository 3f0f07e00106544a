/* Stand-in for an outside library's task that hands one snapshot to a cache's listener. */
package task;

import app.core.MetricCache;
import snapshot.MetricSnapshot;

public final class SnapshotTask implements Runnable {
    public final MetricCache cache;
    public final MetricSnapshot snapshot;

    public SnapshotTask(MetricCache cache, MetricSnapshot snapshot, Object key, String name, int ignored) {
        this.cache = cache;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        cache.listener.accept(snapshot);
    }
}
