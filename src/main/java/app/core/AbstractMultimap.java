/*
 * Base for a multimap whose map view, key-set view, equality, hash and text form all come from
 * views created lazily over ListMultimapImpl's backing map.
 */
package app.core;

import base.EntryStore;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap {
    public transient EntryStore entries;
    public transient KeySetView keySetCache;
    public transient MapView asMapCache;

    public AbstractMultimap() {}

    public AbstractMultimap(int ignored) {}

    public final Map asMap() {
        // Creates the view on the first call and reuses it afterwards, and the cast requires this
        // object to be a ListMultimapImpl or a ClassCastException follows.
        MapView result = asMapCache;
        return (result == null) ? asMapCache = new MapView((ListMultimapImpl) this, ((ListMultimapImpl) this).map) : result;
    }

    public final Set asSet() {
        KeySetView result = keySetCache;
        return (result == null) ? keySetCache = new KeySetView((ListMultimapImpl) this, ((ListMultimapImpl) this).map) : result;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AbstractMultimap) {
            AbstractMultimap that = (AbstractMultimap) object;
            // Two multimaps are equal exactly when their map views are equal.
            return this.asMap().equals(that.asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((MapView) asMap()).delegate.hashCode();
    }

    @Override
    public final String toString() {
        return ((MapView) asMap()).delegate.toString();
    }
}
