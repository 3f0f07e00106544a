/*
 * Holds a metric's key, event count and statistics, copied once from a RecordBuilder whose untyped
 * fields are cast to their types.
 */
package app.core;

/**
 * Immutable record of one metric's key, event count and statistics.
 */
public final class MetricRecord {

  /** Combination of different identifiers and other enclosed information. */
  public final ConfigBundle key;

  /** Number of recorded events. */
  public final Integer count;

  /** Statistics over the recorded events. */
  public final MetricStats stats;

  public MetricRecord(RecordBuilder b) {
    // A builder field of the wrong type makes construction fail with ClassCastException.
    key = (ConfigBundle) b.key;
    count = (Integer) b.count;
    stats = (MetricStats) b.stats;
  }
}
