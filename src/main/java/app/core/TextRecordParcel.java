/*
 * Writes a title, a subtitle and a count into a Parcel as one framed object under field ids 2, 3
 * and 4.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import support.ParcelWriter;

public final class TextRecordParcel extends BaseParcelable {
    public static final Parcelable.Creator<TextRecordParcel> CREATOR = new ParcelCreator(6);
    public int count;
    public String subtitle;
    public String title;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start comes from beginObject and must reach endObject, so that the object is closed
        // only after all three fields are written.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.subtitle);
        // The count goes out as a header with id 4 followed by the raw int.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        ParcelWriter.endObject(parcel, start);
    }
}
