/*
 * Holds a label and a count that cannot change, and writes them into an Android Parcel as one
 * tagged object: count as field 1, label as field 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import support.ParcelWriter;
import parcel.BaseParcelable;

public final class LabeledCount2 extends BaseParcelable {

    public static final Parcelable.Creator<LabeledCount2> CREATOR = new ParcelCreator(23);
    public final int count;
    public final String label;

    /**
     * Creates a {@link LabeledCount2} bundle.
     */
    public LabeledCount2(String label, int count) {
        this.count = count;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest, 20293);
        // Field 1's header is written first, and the int is then written straight to the Parcel
        // rather than through a ParcelWriter helper.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.count);
        ParcelWriter.writeString(dest, 2, this.label);
        // Gets the start position that beginObject returned, so both field writes must come before
        // this call.
        ParcelWriter.endObject(dest, start);
    }
}
