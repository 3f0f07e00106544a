/*
 * Represents one key of a BackingMap as a Map.Entry whose value is read and written live through
 * the map. The key is fixed at construction, while the index is a cached position that
 * refreshIndex checks again before each array access. When the map has a delegate, getValue and
 * setValue skip the index and go to the delegate.
 */
package app.core;

import collect.HashEntryBase;
import checks.Equality;
import java.util.Map;

public final class HashEntryView extends HashEntryBase {

  public final BackingMap map;

  /** The fixed key stored in this entry. */
  public final Object key;

  /**
   * Position of the key in the backing arrays, or -1 if it was not found.
   * Values are read and written through the backing map at this position.
   */
  public int index;

  public HashEntryView(final BackingMap map, final int index) {
    super(1, false);
    this.map = map;
    key = map.keyArray()[index];
    this.index = index;
  }

  public void refreshIndex() {
    // The cached index is reused only if it is within size and still holds an equal key; otherwise
    // indexOf searches again, giving -1 when the key is gone.
    if ((index == -1 || index >= map.size()
        || !Equality.equal(key, map.keyArray()[index]))) {
      index = map.indexOf(key);
    }
  }

  @Override
  public Object getKey() {
    return key;
  }

  @Override
  public Object getValue() {
    Map delegate = map.delegate();
    if (delegate != null) {
      return delegate.get(key);
    }
    refreshIndex();
    return (index == -1) ? null : map.valueArray()[index];
  }

  @Override
  public Object setValue(Object value) {
    Map delegate = map.delegate();
    if (delegate != null) {
      return delegate.put(key, value);
    }
    refreshIndex();
    if (index == -1) {
      // If the key has been removed meanwhile, setting a value adds it back through put and
      // reports null as the old value.
      map.put(key, value);
      return null;
    }
    Object oldValue = map.valueArray()[index];
    map.valueArray()[index] = value;
    return oldValue;
  }
}
