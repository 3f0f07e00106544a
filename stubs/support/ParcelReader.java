/*
 * Stand-in for an outside library's framed parcel reader, the counterpart of ParcelWriter: reads
 * a header word, its field id and size, and the value after it, or skips the value.
 */
package support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    private ParcelReader() {
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    /** Reads an object header and answers the position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int size = readSize(parcel, readHeader(parcel));
        return parcel.dataPosition() + size;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Ignores the field size; the library's reader throws unless it is 4.
     */
    public static int readInt(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static double readDouble(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readDouble();
    }

    /**
     * Size 0 still reads a string here; the library's reader returns null.
     */
    public static String createString(Parcel parcel, int header) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int end = readSize(parcel, header) + parcel.dataPosition();
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(end);
        return value;
    }
}
