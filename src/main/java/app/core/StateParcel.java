/*
 * Holds a count and a flag, compares and hashes by both, and writes them into a Parcel as a framed
 * object under ids 2 and 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import checks.Equality;
import parcel.BaseParcelable;
import support.ParcelWriter;

public final class StateParcel extends BaseParcelable {
    public static final Parcelable.Creator<StateParcel> CREATOR = new ParcelCreator(7);
    public int count;
    public boolean flag;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StateParcel)) {
            return false;
        }
        StateParcel stateParcel = (StateParcel) obj;
        // Equal only when both fields match: count 5 with true differs from count 5 with false.
        if (this.count == stateParcel.count && Equality.equal(Boolean.valueOf(this.flag), Boolean.valueOf(stateParcel.flag))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal parcels share a hash code.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.count), Boolean.valueOf(this.flag)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        // The flag is written as int 1 or 0 under id 3, after the count under id 2.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.endObject(parcel, start);
    }
}
