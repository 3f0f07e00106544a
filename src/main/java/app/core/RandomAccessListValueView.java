/*
 * The ListValueView for a key whose values sit in a RandomAccess list, marked RandomAccess too.
 */
package app.core;

import collect.ListValueView;
import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListValueView extends ListValueView implements RandomAccess {

  public RandomAccessListValueView(
      ListMultimapImpl multimap, Object key, List list, ListValueView ancestor) {
    super(multimap, key, list, ancestor);
  }
}
