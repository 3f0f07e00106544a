/* Stand-in for an outside library's base of parcel records, the same base as parcel.BaseParcelable. */
package parcelable;

import parcel.BaseParcelable;

public abstract class ParcelableBase extends BaseParcelable {
}
