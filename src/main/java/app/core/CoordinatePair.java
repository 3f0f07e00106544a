/*
 * Holds a latitude and longitude pair and writes both into a Parcel as one framed object, latitude
 * under field id 2 and longitude under id 3. CREATOR is built as new ParcelCreator(1).
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.BaseParcelable;
import support.ParcelWriter;

public final class CoordinatePair extends BaseParcelable {
    public static final Parcelable.Creator<CoordinatePair> CREATOR = new ParcelCreator(1);
    public double latitude;
    public double longitude;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that endObject needs to close the frame, so both
        // field writes must sit between the two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The 8 in this header matches the byte size of the double written next.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(this.latitude);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeDouble(this.longitude);
        ParcelWriter.endObject(parcel, start);
    }
}
