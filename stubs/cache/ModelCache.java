/* Stand-in for an outside library's process-wide cache. */
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();

    private ModelCache() {
    }
}
