/*
 * Unit tests for the collection types in app.core. The first group covers a list multimap whose
 * per-key lists and key and map views write through to it. The next covers BackingMap and its
 * entry, key and value views, including how removal moves entries. The last covers immutable
 * array-backed lists, entry lists and list iterators. Each test builds a small structure and
 * checks counts, equality, string forms, and what detached lists and entries see after a removal.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import org.junit.Test;

public class CollectionsTest {

    @Test
    public void multimapKeepsValuesInOrderAndViewsFollow() {
        ListMultimapImpl m = new ListMultimapImpl();
        // put answers true for this new value.
        assertTrue(m.put("a", 1));
        m.put("b", 3);
        m.put("a", 2);
        // size counts values, not keys: three puts under two keys give 3.
        assertEquals(3, m.size);
        assertEquals(Arrays.asList(1, 2), m.asMap().get("a"));
        // The expected string lists each key with its values in put order.
        assertEquals("{a=[1, 2], b=[3]}", m.toString());

        ListMultimapImpl other = new ListMultimapImpl();
        other.put("b", 3);
        other.put("a", 1);
        // other holds b=[3] and a=[1], so its list for "a" differs and the multimaps are unequal.
        // Once 2 is added the lists match, and equality and hash code agree even though the keys
        // were put in a different order.
        assertNotEquals(m, other);
        other.put("a", 2);
        assertEquals(m, other);
        assertEquals(m.hashCode(), other.hashCode());

        Set keys = m.asSet();
        assertEquals(2, keys.size());
        // The list is fetched before removal so the test can check that the detached list itself
        // was emptied.
        List a = (List) m.map.get("a");
        // Removing a key through the key set clears its list and subtracts its two values, taking
        // size from 3 to 1. A second removal finds nothing and answers false.
        assertTrue(keys.remove("a"));
        assertFalse(keys.remove("a"));
        assertEquals(1, m.size);
        assertTrue(a.isEmpty());

        List b = (List) m.map.get("b");
        // clear empties every value list as well as the map, so b, held from before, reads empty.
        m.clear();
        assertEquals(0, m.size);
        assertTrue(m.map.isEmpty());
        assertTrue(b.isEmpty());
    }

    @Test
    public void removingThroughTheMapViewEmptiesListsAndLowersSize() {
        ListMultimapImpl m = new ListMultimapImpl();
        m.put("a", 1);
        m.put("a", 2);
        m.put("b", 3);
        List a = (List) m.map.get("a");
        List b = (List) m.map.get("b");
        // The map view's remove returns the same list object the backing map held, now emptied,
        // and size drops from 3 to 1.
        assertSame(a, m.asMap().remove("a"));
        assertEquals("{b=[3]}", m.asMap().toString());
        assertEquals(1, m.size);
        assertTrue(a.isEmpty());
        // Clearing the map view also empties b and brings size to 0.
        m.asMap().clear();
        assertEquals("{}", m.asMap().toString());
        assertEquals(0, m.size);
        assertTrue(b.isEmpty());
    }

    @Test
    public void backingMapAndItsViews() {
        BackingMap map = new BackingMap();
        assertNull(map.get("x"));
        // A missing key makes removeKey return the ABSENT marker rather than null.
        assertSame(BackingMap.ABSENT, map.removeKey("x"));
        assertFalse(map.entrySet().remove(new SimpleEntry("x", 1)));
        Map expected = new HashMap();
        // Forty new keys, k0 to k39, with values 0 to 39; put answers null for each one.
        for (int i = 0; i < 40; i++) {
            assertNull(map.put("k" + i, i));
            expected.put("k" + i, i);
        }
        assertEquals(40, map.size());
        assertEquals(expected, map);
        // Putting an existing key returns the old value, 7, and stores 70.
        assertEquals(7, map.put("k7", 70));
        assertEquals(70, map.get("k7"));
        assertTrue(map.containsKey("k39"));
        assertFalse(map.containsKey("k40"));
        assertEquals(-1, map.indexOf("k40"));

        Set entries = map.entrySet();
        // Entry-set contains and remove match the key and the value together, so k1=2 is neither
        // found nor removed.
        assertTrue(entries.contains(new SimpleEntry("k1", 1)));
        assertFalse(entries.contains(new SimpleEntry("k1", 2)));
        assertFalse(entries.remove(new SimpleEntry("k1", 2)));
        assertTrue(entries.remove(new SimpleEntry("k1", 1)));
        assertTrue(map.keySet().remove("k2"));
        assertFalse(map.keySet().contains("k2"));
        assertEquals(38, entries.size());

        int sum = 0;
        for (Object value : map.values()) {
            sum += (Integer) value;
        }
        // 0 + 1 + ... + 39 = 780. Dropping k1 (1) and k2 (2) and changing k7 from 7 to 70 gives
        // 780 - 1 - 2 - 7 + 70 = 840.
        assertEquals(780 - 1 - 2 - 7 + 70, sum);
        List keys = new ArrayList(map.keySet());
        assertEquals(38, keys.size());
        assertFalse(keys.contains("k1"));

        // The test expects iteration to start at k0. setValue returns the old 0 and writes 5
        // through to the map.
        Map.Entry entry = (Map.Entry) entries.iterator().next();
        assertEquals("k0", entry.getKey());
        assertEquals(0, entry.setValue(5));
        assertEquals(5, map.get("k0"));

        // Clearing the key-set view empties the map, and the map still accepts puts afterwards.
        map.keySet().clear();
        assertEquals(0, map.size());
        assertFalse(map.containsKey("k0"));
        assertFalse(map.entrySet().iterator().hasNext());
        map.put("again", 1);
        assertEquals(1, map.get("again"));
    }

    @Test
    public void removalMovesLastEntryIntoHole() {
        // 1, 9 and 17 share bucket 1; putting 2 grows the table, which reverses their chain,
        // so the last entry (17) ends the chain and its link must be found by walking it.
        BackingMap map = new BackingMap();
        map.put(1, "one");
        map.put(9, "nine");
        map.put(17, "seventeen");
        map.put(2, "two");
        // After 2 is removed, 1, 9 and 17 remain in slots 0, 1 and 2; the third entry from the
        // iterator is 17.
        assertEquals("two", map.removeKey(2));
        Iterator it = map.entrySet().iterator();
        it.next();
        it.next();
        Map.Entry seventeen = (Map.Entry) it.next();
        // Removing 1 frees slot 0, and the last entry, 17, is moved into it, leaving slot 2 null.
        // The entry fetched earlier still reads "seventeen" after the move.
        assertTrue(map.entrySet().remove(new SimpleEntry(1, "one")));
        assertEquals(2, map.size());
        assertEquals(17, map.keyArray()[0]);
        assertNull(map.keyArray()[2]);
        assertEquals("seventeen", map.get(17));
        assertEquals("nine", map.get(9));
        assertEquals("seventeen", seventeen.getValue());
        // Removing the chain's head (9, now last) needs no move.
        assertEquals("nine", map.removeKey(9));
        assertEquals("seventeen", map.get(17));
        assertFalse(map.containsKey(1));
    }

    @Test
    public void entryWhoseKeyWasRemoved() {
        BackingMap map = new BackingMap();
        map.put("a", 1);
        map.put("b", 2);
        // The entry is taken before its key is removed.
        Map.Entry a = (Map.Entry) map.entrySet().iterator().next();
        map.keySet().remove("a");
        // After removal the entry reads null and equals a null-valued entry. Its setValue returns
        // null and puts "a"=3 back, so size is 2 again.
        assertNull(a.getValue());
        assertEquals(new SimpleEntry("a", null), a);
        assertNull(a.setValue(3));
        assertEquals(3, map.get("a"));
        assertEquals(3, a.getValue());
        assertEquals(2, map.size());
    }

    @Test
    public void immutableLists() {
        // Only the first 2 array elements belong to the list, so "z" is outside it and get(2)
        // throws.
        ImmutableArray array = new ImmutableArray(2, new Object[] {"x", "y", "z"});
        assertEquals(Arrays.asList("x", "y"), array);
        assertThrows(IndexOutOfBoundsException.class, () -> array.get(2));
        Object[] target = new Object[5];
        // copyInto writes the elements from offset 2 of target and returns the next free offset: 2
        // + 2 = 4.
        assertEquals(4, array.copyInto(2, target));
        assertArrayEquals(new Object[] {null, null, "x", "y", null}, target);
        assertTrue(ImmutableArray.EMPTY.isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> array.add("w"));

        // Keys and values alternate in the array, and the count is 2, so the trailing "c" is not
        // part of the map.
        ArrayBackedMap map = new ArrayBackedMap(new Object[] {"a", 1, "b", 2, "c"}, 2);
        ImmutableEntryList entries = new ImmutableEntryList(map);
        assertEquals(new SimpleEntry("b", 2), entries.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(2));
        assertEquals(Map.of("a", 1, "b", 2), map);
    }

    @Test
    public void iteratorAtBothEnds() {
        ImmutableArray list = new ImmutableArray(2, new Object[] {"x", "y"});
        // Starting at position 2, the size, nothing lies ahead, and previousIndex is 1.
        ListIterator it = list.listIterator(2);
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertEquals(1, it.previousIndex());
        assertEquals("y", it.previous());
        assertEquals("x", it.previous());
        assertFalse(it.hasPrevious());
        // At the front previousIndex is -1 and previous throws.
        assertEquals(-1, it.previousIndex());
        assertThrows(NoSuchElementException.class, it::previous);
        assertEquals("x", it.next());
        // The iterator is read-only: set and add throw.
        assertThrows(UnsupportedOperationException.class, () -> it.set("z"));
        assertThrows(UnsupportedOperationException.class, () -> it.add("z"));
        // Positions outside 0..size are rejected.
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(-1));
        assertFalse(ImmutableArray.EMPTY.iterator().hasNext());
    }
}
