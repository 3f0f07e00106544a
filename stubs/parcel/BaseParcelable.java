/* Stand-in for an outside library's base of parcel records: a Parcelable with no special contents. */
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
