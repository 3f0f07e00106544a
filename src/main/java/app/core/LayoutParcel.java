/*
 * Writes six ints, a flag and a label into a Parcel as one framed object under field ids 2 to 9.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import support.ParcelWriter;

public final class LayoutParcel extends BaseParcelable {
    public static final Parcelable.Creator<LayoutParcel> CREATOR = new ParcelCreator(11);
    public int bottom;
    public boolean enabled;
    public int height;
    public String label;
    public int left;
    public int right;
    public int top;
    public int width;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start comes from beginObject and must reach endObject at the end to close the object
        // around every field.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each int gets a header with its field id followed by the raw value: ids 2 to 7 in the
        // order width, height, left, top, right, bottom.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.height);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.left);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.top);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.right);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.bottom);
        // The boolean is written as an int under id 8, 1 for true and 0 for false.
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // label comes last under id 9, and a reader must use the same ids.
        ParcelWriter.writeString(parcel, 9, this.label);
        ParcelWriter.endObject(parcel, start);
    }
}
