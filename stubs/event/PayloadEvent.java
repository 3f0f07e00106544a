/* Stand-in for an outside data-transport event: its bytes and priority; the extra goes unused. */
package event;

public final class PayloadEvent {
    public final byte[] payload;
    public final EventPriority priority;

    public PayloadEvent(byte[] payload, EventPriority priority, Object extra) {
        this.payload = payload;
        this.priority = priority;
    }
}
