/* Stand-in for an outside library's live List view of the values a multimap holds under one key. */
package collect;

import java.util.AbstractList;
import java.util.List;

public class ListValueView extends AbstractList {
    public final List list;

    public ListValueView(Object multimap, Object key, List list, ListValueView ancestor) {
        this.list = list;
    }

    /** Reads through to the key's list, so changes to it show here at once. */
    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
