/*
 * Holds seven strings that cannot change and writes them into an Android Parcel as one tagged
 * object, in constructor order as fields 1 to 7.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import support.ParcelWriter;
import parcel.BaseParcelable;

public final class TokenBundle extends BaseParcelable {

    public static final Parcelable.Creator<TokenBundle> CREATOR = new ParcelCreator(22);

    public final String primary;
    public final String secondary;
    public final String tertiary;
    public final String quaternary;
    public final String quinary;
    public final String senary;
    public final String septenary;

    /**
     * Creates a {@link TokenBundle} bundle.
     */
    public TokenBundle(String primary, String secondary, String tertiary, String quaternary, String quinary, String senary, String septenary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.septenary = septenary;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position is kept for endObject, which closes the object once all
        // seven fields are written.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.primary);
        ParcelWriter.writeString(dest, 2, this.secondary);
        ParcelWriter.writeString(dest, 3, this.tertiary);
        ParcelWriter.writeString(dest, 4, this.quaternary);
        ParcelWriter.writeString(dest, 5, this.quinary);
        ParcelWriter.writeString(dest, 6, this.senary);
        ParcelWriter.writeString(dest, 7, this.septenary);
        ParcelWriter.endObject(dest, start);
    }
}
