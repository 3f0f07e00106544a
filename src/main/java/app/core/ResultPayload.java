/*
 * A Parcelable result record whose writeToParcel writes each field under its own numeric id, 2
 * through 18, inside one object block opened by beginObject and closed by endObject with the
 * returned start position. Primitive fields get an explicit header of id and byte size followed by
 * the raw value, while strings, arrays and nested parcelables go through ParcelWriter helpers that
 * take the id.
 */
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import support.ParcelWriter;

import parcel.BaseParcelable;

public final class ResultPayload extends BaseParcelable {
    public static final Parcelable.Creator<ResultPayload> CREATOR = new ParcelCreator(10);
    public ExtraInfo extraInfo;
    public MetaInfo meta;
    public TextRecord attachment;
    public byte[] rawData;
    public boolean enabled;
    public double score;
    public int count;
    public String name;
    public String description;
    public int level;
    public Point[] points;
    public ImageRecord primaryImage;
    public LabeledCount secondaryImage;
    public ThumbnailRecord thumbnail;
    public BannerRecord banner;
    public IconRecord icon;
    public CoordinatePair badge;

    @Override // BaseParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // opens the object block that endObject closes below
        int start = ParcelWriter.beginObject(parcel, 20293);
        // An int field is written as a header naming id 2 and a size of 4 bytes, then the value
        // itself; level and enabled follow the same pattern.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeString(parcel, 4, this.description);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.level);
        // points, the nested records and rawData each pass through a helper that takes the id, and
        // flags is forwarded to the parcelable writers.
        ParcelWriter.writeTypedArray(parcel, 6, this.points, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.primaryImage, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.secondaryImage, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.thumbnail, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.banner, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.icon, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.badge, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.extraInfo, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.meta, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.attachment, flags);
        ParcelWriter.writeByteArray(parcel, 16, this.rawData);
        ParcelWriter.writeHeader(parcel, 17, 4);
        // The boolean is stored as an int, 1 for true and 0 for false, which is why its header
        // declares 4 bytes.
        parcel.writeInt(this.enabled ? 1 : 0);
        // The double takes 8 bytes, so its header declares size 8.
        ParcelWriter.writeHeader(parcel, 18, 8);
        parcel.writeDouble(this.score);
        // endObject needs the start value from beginObject to close the block holding every field
        // written above.
        ParcelWriter.endObject(parcel, start);
    }
}
