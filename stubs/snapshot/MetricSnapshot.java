/* Stand-in for an outside library's metric snapshot: a built message and its priority flag. */
package snapshot;

import model.MetricBuilder;

public final class MetricSnapshot {
    public final MetricBuilder builder;
    /** Non-zero asks for the message to be sent at the higher priority. */
    public final int priorityFlag;

    public MetricSnapshot(MetricBuilder builder, int priorityFlag) {
        this.builder = builder;
        this.priorityFlag = priorityFlag;
    }
}
