/* Stand-in for an outside data-transport destination and the encodings it accepts. */
package destination;

import event.EncodingName;
import java.util.Set;

public final class Destination {
    public static final Destination INSTANCE = new Destination();
    public static final Set<EncodingName> ENCODINGS = Set.of(new EncodingName("json"));

    private Destination() {}
}
