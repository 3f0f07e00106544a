/*
 * Presents either the entries or the keys of a BackingMap as a Set, chosen by the kind field. Each
 * operation first asks the map for a delegate Map; when one exists the call goes to that map's
 * entrySet or keySet, otherwise it works on the map's own key and value arrays. Iteration hands
 * out IndexedCollectionView cursors, and removals through this set change the backing map itself.
 */
package app.core;

import collect.HashRemover;
import checks.Equality;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * A generic JDK-compatible set implementation that is backed by a BackingMap instance.
 */
public final class MapViewSet extends AbstractSet {
  
  public final BackingMap map;

  /** 0 for the entry set, any other value for the key set. */
  public final int kind;

  public MapViewSet(BackingMap backingMap, int kind) {
    this.kind = kind;
    this.map = backingMap;
  }

  @Override
  public void clear() {
    // Both kinds clear the whole map, because emptying either view means removing every mapping.
    switch(kind) {
      case 0:
        map.clear();
        return;
      default:
        map.clear();
        return;
    }
  }

  @Override
  public boolean contains(Object o) {
    switch(kind) {
      case 0:
      {
        final BackingMap m = this.map;
        Map delegate = m.delegate();
        if (delegate != null) {
          return delegate.entrySet().contains(o);
        } else if (o instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) o;
          // An entry matches only if its key is present and the value stored at that index is
          // equal by Equality.equal, so a known key with a different value gives false.
          int entryIndex = m.indexOf(entry.getKey());
          return entryIndex != -1 && Equality.equal(m.valueArray()[entryIndex], entry.getValue());
        } else {
          return false;
        }
      }
      default:
        return map.containsKey(o);
    }
  }

  @Override
  public Iterator iterator() {
    switch(kind) {
      case 0: {
        final BackingMap m = this.map;
        Map delegate = m.delegate();
        if (delegate != null) {
          return delegate.entrySet().iterator();
        }
        // The mode number passed to the cursor differs between the entry view (1) and the key view
        // (0).
        return new IndexedCollectionView(m, 1);
      }
      default: {
        final BackingMap m = this.map;
        Map delegate = m.delegate();
        if (delegate != null) {
          return delegate.keySet().iterator();
        }
        return new IndexedCollectionView(m,0);
      }
    }
  }

  @Override
  public boolean remove(Object o) {
    switch(this.kind) {
      case 0: {
        final BackingMap m = this.map;
        Map delegate = m.delegate();
        if (delegate != null) {
          return delegate.entrySet().remove(o);
        }
        if (o instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) o;
          if (!m.needsAllocation()) {
            int mask = m.mask();
            // The lookup uses key, value and the map's mask together; a result of -1 means nothing
            // was removed and the method returns false.
            int valueIndex =
                HashRemover.remove(entry.getKey(), entry.getValue(), mask,
                    Objects.requireNonNull(m.table), m.nextArray(), m.keyArray(), m.valueArray());
            if (valueIndex != -1) {
              m.removeEntry(valueIndex, mask);
              // The count and modCount are updated here after removeEntry; modCount grows in steps
              // of 32.
              m.count--;
              m.modCount += 32;
              return true;
            }
          }
        }
        return false;
      }
      default: {
        final BackingMap m = this.map;
        Map delegate = m.delegate();
        if (delegate != null) {
          return delegate.keySet().remove(o);
        }
        // removeKey signals a missing key with the ABSENT marker rather than null, so a key mapped
        // to null still counts as removed.
        return m.removeKey(o) != BackingMap.ABSENT;
      }
    }
  }

  @Override
  public int size() {
    // Both views have one element per mapping, so both report the map's size.
    switch(kind) {
      case 0:
        return map.size();
      default:
        return map.size();
    }
  }
}
