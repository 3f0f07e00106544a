/*
 * The asMap view of a ListMultimapImpl: each key maps to its list of values, read through the
 * backing map, which is the delegate. Every removal through it goes through the multimap, as the
 * key set's does: the key's list is emptied and the multimap's size lowered by its length.
 */
package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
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
        Set entries = delegate.entrySet();
        return new AbstractSet() {
            @Override
            public int size() {
                return entries.size();
            }

            @Override
            public boolean contains(Object entry) {
                return entries.contains(entry);
            }

            @Override
            public void clear() {
                multimap.clear();
            }

            @Override
            public Iterator iterator() {
                Iterator all = entries.iterator();
                return new Iterator() {
                    Collection values;

                    @Override
                    public boolean hasNext() {
                        return all.hasNext();
                    }

                    @Override
                    public Object next() {
                        Map.Entry entry = (Map.Entry) all.next();
                        values = (Collection) entry.getValue();
                        return entry;
                    }

                    @Override
                    public void remove() {
                        all.remove();
                        ((KeySetView) multimap.asSet()).dropValues(values);
                    }
                };
            }
        };
    }
}
