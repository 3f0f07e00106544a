/*
 * The asMap view of a ListMultimapImpl: each key maps to its list of values, read through the
 * backing map, which is the delegate.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Set;

public final class MapView extends AbstractMap {
    public final transient ListMultimapImpl multimap;
    public final transient BackingMap delegate;

    public MapView(ListMultimapImpl multimap, BackingMap delegate) {
        this.multimap = multimap;
        this.delegate = delegate;
    }

    @Override
    public Set entrySet() {
        return delegate.entrySet();
    }
}
