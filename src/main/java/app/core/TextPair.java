/*
 * Holds two strings that cannot change and writes them into an Android Parcel as one tagged
 * object, with first as field 1 and second as field 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import support.ParcelWriter;
import parcel.BaseParcelable;

public final class TextPair extends BaseParcelable {

    public static final Parcelable.Creator<TextPair> CREATOR = new ParcelCreator(25);
    public final String first;
    public final String second;

    /**
     * Creates a {@link TextPair} bundle.
     */
    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.first);
        ParcelWriter.writeString(dest, 2, this.second);
        // Must receive the start value from beginObject, so the two string writes have to come
        // between these calls.
        ParcelWriter.endObject(dest, start);
    }
}
