/*
 * Carries fourteen String fields and writes them to a Parcel as one framed object. Each field goes
 * under the id that matches the number in its name, from 2 to 15.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.BaseParcelable;
import support.ParcelWriter;

public final class TextRecord extends BaseParcelable {
    public static final Parcelable.Creator<TextRecord> CREATOR = new ParcelCreator(27);
    /**
     * The fields are declared out of numeric order, but writeToParcel writes them by ascending id,
     * so declaration order has no effect on the output.
     */
    public String text13;
    public String text14;
    public String text15;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String text10;
    public String text11;
    public String text12;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObject goes to endObject after the last field, so every
        // field write must sit between the two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The ids run without gaps from 2 to 15, each paired with the field whose name ends in the
        // same number. Changing an id or swapping fields changes which value lands under which id.
        ParcelWriter.writeString(parcel, 2, this.text2);
        ParcelWriter.writeString(parcel, 3, this.text3);
        ParcelWriter.writeString(parcel, 4, this.text4);
        ParcelWriter.writeString(parcel, 5, this.text5);
        ParcelWriter.writeString(parcel, 6, this.text6);
        ParcelWriter.writeString(parcel, 7, this.text7);
        ParcelWriter.writeString(parcel, 8, this.text8);
        ParcelWriter.writeString(parcel, 9, this.text9);
        ParcelWriter.writeString(parcel, 10, this.text10);
        ParcelWriter.writeString(parcel, 11, this.text11);
        ParcelWriter.writeString(parcel, 12, this.text12);
        ParcelWriter.writeString(parcel, 13, this.text13);
        ParcelWriter.writeString(parcel, 14, this.text14);
        ParcelWriter.writeString(parcel, 15, this.text15);
        ParcelWriter.endObject(parcel, start);
    }
}
