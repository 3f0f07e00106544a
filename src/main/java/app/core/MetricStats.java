/*
 * Frozen copy of a PercentileStats: the mean and the five percentiles, taken once at construction.
 */
package app.core;

import collect.PercentileStats;

public final class MetricStats {

  public final long mean;
  public final long max;
  public final long p75;
  public final long p50;
  public final long p25;
  public final long min;

  public MetricStats(PercentileStats stats) {
    mean = stats.mean;
    max = stats.max;
    p75 = stats.p75;
    p50 = stats.p50;
    p25 = stats.p25;
    min = stats.min;
  }
}
