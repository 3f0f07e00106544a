/* Stand-in for an outside data-transport factory: makes transports to one destination. */
package runtime;

import event.EncodingName;

public final class EventFactory {
    public EventTransport newTransport(EncodingName encoding) {
        return new EventTransport(encoding);
    }
}
