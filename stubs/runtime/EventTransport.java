/*
 * Stand-in for an outside data-transport sender. The service it would send to can't be had here,
 * so it keeps each event it is sent, in order, and logs one line for it.
 */
package runtime;

import event.EncodingName;
import event.PayloadEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public final class EventTransport {
    public final EncodingName encoding;
    public final List<PayloadEvent> sent = new ArrayList<>();

    public EventTransport(EncodingName encoding) {
        this.encoding = encoding;
    }

    public synchronized void send(PayloadEvent event) {
        sent.add(event);
        Logger.getLogger("EventTransport").info(
            "sent " + event.payload.length + " bytes of " + encoding.name + " at " + event.priority);
    }
}
