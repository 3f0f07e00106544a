package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.BaseParcelable;
import support.ParcelWriter;

/**
 * Record nested in {@link ResultPayload}. It has no fields and writes an empty framed object.
 */
public final class BannerRecord extends BaseParcelable {
    public static final Parcelable.Creator<BannerRecord> CREATOR = new ParcelCreator(14);

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
