/* Stand-in for an outside library's mutable holder of a mean and five percentiles. */
package collect;

public final class PercentileStats {
    public long mean;
    public long max;
    public long p75;
    public long p50;
    public long p25;
    public long min;
}
