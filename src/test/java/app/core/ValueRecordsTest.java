/*
 * Builds the app's value records from their builder and bag objects and checks them. Equality and
 * hashCode are compared slot by slot, and values are carried over from the builder, with one
 * reference kept as the same object. It also checks LoggingOptions' equality and exact text, both
 * ErrorCodeException constructors and their refusal of an empty message, and how
 * ThreadOwnedRunnable reports its owner through the JVM's list of locked synchronizers. The last
 * test puts a value of the wrong type in one slot and expects a ClassCastException from each
 * record's constructor.
 */
package app.core;

import static org.junit.Assert.*;

import app.error.ErrorCodeException;
import base.FieldBag;
import builders.MapBuilder;
import common.SessionStateBuilder;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.util.Arrays;
import org.junit.Test;
import support.ParamsBag;
import support.ReadingBuilder;

public class ValueRecordsTest {
    /**
     * key and bundle fill a fresh builder per call, so the equality tests below compare separately
     * built records.
     */
    private static WrappedKey key(Metadata m) {
        MapBuilder b = new MapBuilder();
        b.value = m;
        return new WrappedKey(b);
    }

    private static ConfigBundle bundle(Holder h, Boolean on, WrappedKey k, Metadata m) {
        FieldBag b = new FieldBag();
        b.first = h;
        b.second = on;
        b.third = k;
        b.fourth = m;
        return new ConfigBundle(b);
    }

    @Test
    public void recordsCompareBySlotsAndCopyTheirBuilders() {
        Holder h = new Holder();
        Metadata m = new Metadata();
        Metadata other = new Metadata();
        // Two keys built from the same Metadata are equal, so equality goes by slot contents, not
        // record identity.
        assertEquals(key(m), key(m));
        assertEquals(key(m).hashCode(), key(m).hashCode());
        assertNotEquals(key(m), key(other));
        // A key whose slot is null hashes to exactly 31, so any change to the hash formula breaks
        // this line.
        assertEquals(31, key(null).hashCode());

        ConfigBundle a = bundle(h, true, key(m), m);
        assertEquals(a, bundle(h, true, key(m), m));
        assertEquals(a.hashCode(), bundle(h, true, key(m), m).hashCode());
        // Each of the three bundles differs from a in exactly one slot: the Boolean, the key, or
        // the Metadata set to null.
        assertNotEquals(a, bundle(h, false, key(m), m));
        assertNotEquals(a, bundle(h, true, key(other), m));
        assertNotEquals(a, bundle(h, true, key(m), null));

        ReadingBuilder rb = new ReadingBuilder();
        rb.name = "temp";
        rb.minValue = 1.5f;
        rb.source = new Source();
        Reading r = new Reading(rb);
        assertEquals("temp", r.name);
        // unit is never set on the builder and stays null in the record.
        assertNull(r.unit);
        assertEquals(Float.valueOf(1.5f), r.minValue);
        // assertSame shows that the source reference is carried over as the same object, not
        // copied.
        assertSame(rb.source, r.source);
    }

    @Test
    public void loggingOptionsEqualityHashAndText() {
        LoggingOptions o = new LoggingOptions("a", 3);
        assertEquals(o, new LoggingOptions("a", 3));
        assertEquals(o.hashCode(), new LoggingOptions("a", 3).hashCode());
        assertNotEquals(o, new LoggingOptions("b", 3));
        assertNotEquals(o, new LoggingOptions("a", 4));
        // Different counts must give different hashes here, so the count takes part in hashCode.
        assertNotEquals(o.hashCode(), new LoggingOptions("a", 4).hashCode());
        // The text also holds a boolean that the constructor does not take, printed as true.
        assertEquals("MLKitLoggingOptions{libraryName=a, enableFirelog=true, firelogEventType=3}",
                o.toString());
    }

    @Test
    public void errorCodeExceptionKeepsCodeMessageAndCause() {
        // The two constructors take their arguments in different orders: message then code, or
        // code, cause, message.
        ErrorCodeException e = new ErrorCodeException("busy", 13);
        assertEquals(13, e.code);
        assertEquals("busy", e.getMessage());
        assertNull(e.getCause());
        Exception cause = new IllegalStateException();
        e = new ErrorCodeException(14, cause, "failed");
        assertEquals(14, e.code);
        assertEquals("failed", e.getMessage());
        assertSame(cause, e.getCause());
    }

    @Test
    public void threadOwnedRunnableCarriesItsOwnerAndPrintsAsItsTask() {
        WorkerTask task = new WorkerTask();
        ThreadOwnedRunnable r = new ThreadOwnedRunnable(task);
        assertEquals(task.toString(), r.toString());
        assertNotEquals(new ThreadOwnedRunnable(new WorkerTask()).toString(), r.toString());
        // ThreadMXBean lists only ownable synchronizers the thread holds, so finding r there means
        // setOwner made this thread its owner; handing it to a new, unstarted thread removes it
        // from the list.
        ThreadOwnedRunnable.setOwner(r, Thread.currentThread());
        assertTrue(ownedByCurrentThread(r));
        ThreadOwnedRunnable.setOwner(r, new Thread());
        assertFalse(ownedByCurrentThread(r));
    }

    private static boolean ownedByCurrentThread(Object sync) {
        // Locked monitors are not asked for (false) and locked synchronizers are (true); a
        // LockInfo gives only class name and identity hash, so the match is by identity hash code.
        LockInfo[] owned = ManagementFactory.getThreadMXBean()
                .getThreadInfo(new long[] {Thread.currentThread().getId()}, false, true)[0]
                .getLockedSynchronizers();
        return Arrays.stream(owned).anyMatch(l -> l.getIdentityHashCode() == System.identityHashCode(sync));
    }

    @Test
    public void emptyMessageIsRefused() {
        // A null message is refused with this exact text, and the code-first constructor refuses
        // an empty string as well.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new ErrorCodeException(null, 1));
        assertEquals("Provided message must not be empty.", e.getMessage());
        assertThrows(IllegalArgumentException.class,
                () -> new ErrorCodeException(1, new Exception(), ""));
    }

    @Test
    public void slotOfTheWrongTypeFails() {
        FieldBag fb = new FieldBag();
        // Only the fifth slot is filled, with a Holder, and both bundle constructors fail on its
        // cast.
        fb.fifth = new Holder();
        assertThrows(ClassCastException.class, () -> new ConfigBundle(fb));
        assertThrows(ClassCastException.class, () -> new SessionBundle(fb));
        SessionStateBuilder sb = new SessionStateBuilder();
        // Each builder below gets a boxed value of the wrong type: an Integer for expiresAt, a
        // Double for maxValue, a String where a key wraps Metadata, a Metadata in ParamsBag, and a
        // Long for count.
        sb.expiresAt = 90;
        assertThrows(ClassCastException.class, () -> new SessionState(sb));
        ReadingBuilder rb = new ReadingBuilder();
        rb.maxValue = 2.0d;
        assertThrows(ClassCastException.class, () -> new Reading(rb));
        MapBuilder mb = new MapBuilder();
        mb.value = "key";
        assertThrows(ClassCastException.class, () -> new WrappedKey(mb));
        ParamsBag pb = new ParamsBag();
        pb.value = new Metadata();
        assertThrows(ClassCastException.class, () -> new ConfigHolder(pb));
        RecordBuilder b = new RecordBuilder(2);
        b.count = 3L;
        assertThrows(ClassCastException.class, () -> new MetricRecord(b));
    }
}
