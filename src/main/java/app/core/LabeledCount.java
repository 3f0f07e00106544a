/*
 * Carries an int count and a String label and writes them to a Parcel as one framed object, with
 * count under field id 2 and label under id 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.BaseParcelable;
import support.ParcelWriter;

public final class LabeledCount extends BaseParcelable {
    public static final Parcelable.Creator<LabeledCount> CREATOR = new ParcelCreator(3);
    public int count;
    public String label;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The 4 in this header matches the byte size of the int written next.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.endObject(parcel, start);
    }
}
