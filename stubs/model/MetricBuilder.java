/* Stand-in for an outside library's metric message builder: a type and a record, set by callers. */
package model;

public final class MetricBuilder {
    public Object type;
    public Object record;

    public MetricBuilder(int ignored) {}
}
