/* Stand-in for an outside data-transport runtime: one process-wide instance that makes factories. */
package runtime;

import android.content.Context;
import destination.Destination;

public final class EventRuntime {
    private static EventRuntime instance;

    private EventRuntime() {}

    /** Sets up the instance on the first call; later calls keep it. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new EventRuntime();
        }
    }

    public static synchronized EventRuntime getInstance() {
        return instance;
    }

    public EventFactory newFactory(Destination destination) {
        return new EventFactory();
    }
}
