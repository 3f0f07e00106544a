/*
 * Round-trips parcelable records through an Android Parcel under Robolectric and checks that every
 * field set before writing comes back, that null references stay null, and that equals and
 * hashCode survive the trip. Each record goes through roundTrip, which checks that the reader
 * consumes exactly the bytes the writer produced. The last test builds a parcel by hand with
 * ParcelWriter to show that a reader skips field ids it does not know and still finds the ones it
 * does.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelRecordsTest {

    // Writes the record and a marker after it, reads the record back and checks the marker follows.
    private static <T> T roundTrip(Parcelable record, Parcelable.Creator<T> creator) {
        // Parcel.obtain hands out a pooled parcel, and the finally block recycles it even when an
        // assertion inside fails.
        Parcel parcel = Parcel.obtain();
        try {
            record.writeToParcel(parcel, 0);
            // Because 77 sits right after the record, a reader that stops short or reads past its
            // own bytes leaves the position on some other value, and the check two lines down
            // fails.
            parcel.writeInt(77);
            // Reading starts where writing started, so the position is rewound to 0 before the
            // creator runs.
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            assertEquals(77, parcel.readInt());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void recordsWithFieldsComeBack() {
        CoordinatePair pair = new CoordinatePair();
        pair.latitude = 52.5;
        pair.longitude = -13.25;
        CoordinatePair pairCopy = roundTrip(pair, CoordinatePair.CREATOR);
        // A delta of 0 demands exact equality, so doubles must travel bit for bit, including the
        // negative longitude.
        assertEquals(52.5, pairCopy.latitude, 0);
        assertEquals(-13.25, pairCopy.longitude, 0);

        TextRecordParcel text = new TextRecordParcel();
        text.title = "Title";
        text.subtitle = "Sub";
        text.count = 3;
        TextRecordParcel textCopy = roundTrip(text, TextRecordParcel.CREATOR);
        assertEquals("Title", textCopy.title);
        assertEquals("Sub", textCopy.subtitle);
        assertEquals(3, textCopy.count);

        LayoutParcel layout = new LayoutParcel();
        layout.width = 1;
        layout.height = 2;
        layout.left = 3;
        layout.top = 4;
        layout.right = 5;
        layout.bottom = 6;
        layout.enabled = true;
        layout.label = "L";
        LayoutParcel layoutCopy = roundTrip(layout, LayoutParcel.CREATOR);
        // Packing the six ints into arrays in declaration order makes one assertion report the
        // first position that differs, which catches two fields swapped between write and read.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, new int[]{layoutCopy.width, layoutCopy.height,
                layoutCopy.left, layoutCopy.top, layoutCopy.right, layoutCopy.bottom});
        assertTrue(layoutCopy.enabled);
        assertEquals("L", layoutCopy.label);
    }

    @Test
    public void stateParcelComesBackEqualAndComparesBothFields() {
        StateParcel state = new StateParcel();
        state.count = 5;
        state.flag = true;
        StateParcel copy = roundTrip(state, StateParcel.CREATOR);
        // Equality and hashCode must hold between the original and the unparcelled copy, not just
        // between two copies.
        assertEquals(state, copy);
        assertEquals(state.hashCode(), copy.hashCode());
        // Each field is changed on its own, and the copy must then differ, so both count and flag
        // take part in equals.
        copy.flag = false;
        assertNotEquals(state, copy);
        copy.flag = true;
        copy.count = 6;
        assertNotEquals(state, copy);
    }

    @Test
    public void recordsWithConstructorsComeBack() {
        // Seven distinct strings make any two fields swapped in write or read order show up as a
        // different joined text.
        TokenBundle tokens = roundTrip(new TokenBundle("a", "b", "c", "d", "e", "f", "g"), TokenBundle.CREATOR);
        assertEquals("a b c d e f g", String.join(" ", tokens.primary, tokens.secondary, tokens.tertiary,
                tokens.quaternary, tokens.quinary, tokens.senary, tokens.septenary));
        LabeledCount2 counted = roundTrip(new LabeledCount2("apples", 4), LabeledCount2.CREATOR);
        assertEquals("apples", counted.label);
        assertEquals(4, counted.count);
        TextPair texts = roundTrip(new TextPair("x", "y"), TextPair.CREATOR);
        assertEquals("x", texts.first);
        assertEquals("y", texts.second);
    }

    @Test
    public void resultPayloadComesBackWithNestedRecordsAndPoints() {
        ResultPayload payload = new ResultPayload();
        payload.count = 2;
        payload.name = "name";
        payload.level = 9;
        // assertArrayEquals compares the Points element by element with Point.equals, so the copy
        // needs equal coordinates, not the same objects.
        payload.points = new Point[]{new Point(1, 2), new Point(3, 4)};
        // Nested records left at their defaults are only checked for being non-null after the
        // trip.
        payload.primaryImage = new ImageRecord();
        payload.secondaryImage = new LabeledCount();
        payload.secondaryImage.count = 8;
        payload.secondaryImage.label = "second";
        payload.badge = new CoordinatePair();
        payload.badge.latitude = 1.5;
        payload.meta = new MetaInfo();
        payload.attachment = new TextRecord();
        payload.attachment.text2 = "two";
        payload.attachment.text15 = "fifteen";
        payload.rawData = new byte[]{7, 8};
        payload.enabled = true;
        payload.score = 0.75;

        ResultPayload copy = roundTrip(payload, ResultPayload.CREATOR);
        assertEquals(2, copy.count);
        assertEquals("name", copy.name);
        assertEquals(9, copy.level);
        assertArrayEquals(payload.points, copy.points);
        assertNotNull(copy.primaryImage);
        assertEquals(8, copy.secondaryImage.count);
        assertEquals("second", copy.secondaryImage.label);
        assertEquals(1.5, copy.badge.latitude, 0);
        assertNotNull(copy.meta);
        assertEquals("two", copy.attachment.text2);
        assertEquals("fifteen", copy.attachment.text15);
        assertArrayEquals(new byte[]{7, 8}, copy.rawData);
        assertTrue(copy.enabled);
        assertEquals(0.75, copy.score, 0);
    }

    @Test
    public void nullFieldsComeBackNull() {
        // A freshly constructed payload leaves its references null, and they must come back null,
        // not as empty strings or arrays.
        ResultPayload copy = roundTrip(new ResultPayload(), ResultPayload.CREATOR);
        assertNull(copy.name);
        assertNull(copy.points);
        assertNull(copy.secondaryImage);
        assertNull(copy.rawData);
        // A null in the first slot must not shift the second: "second" still has to land in
        // names.second.
        NamePair names = roundTrip(new NamePair(null, "second"), NamePair.CREATOR);
        assertNull(names.first);
        assertEquals("second", names.second);
        LabeledCount counted = roundTrip(new LabeledCount(), LabeledCount.CREATOR);
        assertNull(counted.label);
    }

    @Test
    public void unknownFieldIdIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // start is the value endObject takes to close this object.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Field 1 carries the count the assertion expects; fields 40 and 41 carry a double and a
        // string under ids the reader has to skip, the double with an 8-byte size in its header.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(12);
        ParcelWriter.writeHeader(parcel, 40, 8);
        parcel.writeDouble(3.5);
        ParcelWriter.writeString(parcel, 41, "unknown");
        // The label is written after the unknown fields, so the reader must carry on past them
        // rather than stop at the first id it does not know.
        ParcelWriter.writeString(parcel, 2, "label");
        ParcelWriter.endObject(parcel, start);
        // The marker after the object plays the same role as in roundTrip and is checked after the
        // record is read.
        parcel.writeInt(77);
        parcel.setDataPosition(0);
        LabeledCount2 copy = LabeledCount2.CREATOR.createFromParcel(parcel);
        assertEquals(12, copy.count);
        assertEquals("label", copy.label);
        assertEquals(77, parcel.readInt());
        parcel.recycle();
    }
}
