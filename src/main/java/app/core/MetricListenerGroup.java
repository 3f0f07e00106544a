/*
 * Fans each snapshot out to a list of listeners in insertion order; the list starts with a single
 * MetricCollector built from the context and options.
 */
package app.core;

import android.content.Context;
import java.util.ArrayList;
import java.util.Objects;
import snapshot.MetricSnapshot;

/** Delegates incoming snapshots to all listeners. */
public final class MetricListenerGroup implements MetricListener {

  /** Listeners that receive every snapshot. */
  public final ArrayList listeners = new ArrayList<>();

  public MetricListenerGroup(Context context, LoggingOptions opt) {
    // A null options argument fails here with NullPointerException before any listener is added.
    listeners.add(new MetricCollector(context, Objects.requireNonNull(opt)));
  }

  @Override
  public void accept(MetricSnapshot snapshot) {
    // noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = listeners.size(); i < size; ++i) {
      ((MetricListener) listeners.get(i)).accept(snapshot);
    }
  }
}
