/*
 * Callback contract for receiving one metric snapshot at a time.
 */
package app.core;

import snapshot.MetricSnapshot;

/** Interface for receiving metric snapshots. */
public interface MetricListener {
  void accept(final MetricSnapshot snapshot);
}
