/*
 * Rebuilds parcel records from their framed form, with one creator instance per record kind,
 * picked by the id given to its constructor. createFromParcel reads the object header to learn
 * where the record ends, then hands the parcel to the reader for that id. Each reader loops header
 * by header until the parcel position reaches that end, storing the fields it knows and skipping
 * the rest. Records built through a constructor, such as TokenBundle, NamePair, TextPair and
 * LabeledCount2, first gather their fields into locals or a string array. newArray maps the same
 * ids to typed arrays.
 */
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import support.ParcelReader;

/**
 * The creator of every parcel record, chosen by its id. It reads the framed object that the
 * record's writeToParcel wrote, field by field under the same ids, and skips an id it does not
 * know. A record with a constructor gets it called; the others get their fields set.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once at construction; the ids the record classes pass in, such as 14 for BannerRecord
     * and 12 for ImageRecord, must match the cases in both switches below.
     */
    private final int id;

    public ParcelCreator(int id) {
        this.id = id;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The header is consumed before dispatch, so every reader starts at the first field; the
        // returned end bounds each loop, so a reader stops at its own record rather than running
        // on into what follows in the parcel.
        int end = ParcelReader.readObjectHeader(parcel);
        // Ids 12 to 17 are not listed here and fall to the default branch.
        switch (this.id) {
            case 1:
                return readCoordinatePair(parcel, end);
            case 3:
                return readLabeledCount(parcel, end);
            case 6:
                return readTextRecordParcel(parcel, end);
            case 7:
                return readStateParcel(parcel, end);
            case 10:
                return readResultPayload(parcel, end);
            case 11:
                return readLayoutParcel(parcel, end);
            case 22: {
                // Field ids 1 to 7 land in slots 1 to 7 of an eight-slot array; a field the parcel
                // lacks reaches the constructor as null.
                String[] texts = readStrings(parcel, end, 1, 7);
                return new TokenBundle(texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7]);
            }
            case 23:
                return readLabeledCount2(parcel, end);
            case 24: {
                // Slots 1 and 2 hold fields 1 and 2; any other id in the record is skipped.
                String[] texts = readStrings(parcel, end, 1, 2);
                return new NamePair(texts[1], texts[2]);
            }
            case 25: {
                String[] texts = readStrings(parcel, end, 1, 2);
                // Same layout as NamePair: two string fields, ids 1 and 2, passed in that order.
                return new TextPair(texts[1], texts[2]);
            }
            case 27:
                return readTextRecord(parcel, end);
            default:
                // The nested records 12 to 17 have no fields: every field is skipped.
                readStrings(parcel, end, 1, 0);
                switch (this.id) {
                    case 12:
                        return new ImageRecord();
                    case 13:
                        return new ThumbnailRecord();
                    case 14:
                        return new BannerRecord();
                    case 15:
                        return new IconRecord();
                    case 16:
                        return new ExtraInfo();
                    default:
                        // Reached for id 17 and for any id that no case above matches.
                        return new MetaInfo();
                }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates an array of the record type for the id, so it can hold records read by
        // createFromParcel.
        switch (this.id) {
            case 1:
                return new CoordinatePair[size];
            case 3:
                return new LabeledCount[size];
            case 6:
                return new TextRecordParcel[size];
            case 7:
                return new StateParcel[size];
            case 10:
                return new ResultPayload[size];
            case 11:
                return new LayoutParcel[size];
            case 12:
                return new ImageRecord[size];
            case 13:
                return new ThumbnailRecord[size];
            case 14:
                return new BannerRecord[size];
            case 15:
                return new IconRecord[size];
            case 16:
                return new ExtraInfo[size];
            case 17:
                return new MetaInfo[size];
            case 22:
                return new TokenBundle[size];
            case 23:
                return new LabeledCount2[size];
            case 24:
                return new NamePair[size];
            case 25:
                return new TextPair[size];
            default:
                // Covers id 27 and any id not listed.
                return new TextRecord[size];
        }
    }

    // Reads the string fields first to last into an array indexed by id; other ids are skipped.
    private static String[] readStrings(Parcel parcel, int end, int first, int last) {
        // Sized last + 1 so that the field id is the index: for first 2 and last 15 there are 16
        // slots, of which 0 and 1 stay null.
        String[] texts = new String[last + 1];
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int field = ParcelReader.getFieldId(header);
            // A field id that appears twice keeps its last value, since each read overwrites the
            // slot.
            if (field >= first && field <= last) {
                texts[field] = ParcelReader.createString(parcel, header);
            } else {
                // skipField moves past this field's payload, so the next readHeader lands on the
                // following header.
                ParcelReader.skipField(parcel, header);
            }
        }
        return texts;
    }

    /**
     * Only ids 2 and 3 are read; a missing field keeps whatever value the new record already
     * holds.
     */
    private static CoordinatePair readCoordinatePair(Parcel parcel, int end) {
        CoordinatePair record = new CoordinatePair();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    record.latitude = ParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    record.longitude = ParcelReader.readDouble(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return record;
    }

    /**
     * Field 2 is the count and field 3 the label; their order in the parcel does not matter, since
     * each header names its field.
     */
    private static LabeledCount readLabeledCount(Parcel parcel, int end) {
        LabeledCount record = new LabeledCount();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    record.count = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.label = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return record;
    }

    /**
     * Two strings at ids 2 and 3, then the count at id 4.
     */
    private static TextRecordParcel readTextRecordParcel(Parcel parcel, int end) {
        TextRecordParcel record = new TextRecordParcel();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    record.title = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    record.subtitle = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    record.count = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return record;
    }

    /**
     * An int at id 2 and a boolean at id 3; other ids are skipped.
     */
    private static StateParcel readStateParcel(Parcel parcel, int end) {
        StateParcel record = new StateParcel();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    record.count = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.flag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return record;
    }

    /**
     * Seventeen fields, ids 2 to 18; each nested record at ids 7 to 15 is read by the creator
     * named in its case, which reads that record's own framed object from the same parcel.
     */
    private static ResultPayload readResultPayload(Parcel parcel, int end) {
        ResultPayload record = new ResultPayload();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    record.count = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.name = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    record.description = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    record.level = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Reads an array of Point through the platform's Point creator.
                    record.points = ParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 7:
                    record.primaryImage = ParcelReader.createParcelable(parcel, header, ImageRecord.CREATOR);
                    break;
                case 8:
                    record.secondaryImage = ParcelReader.createParcelable(parcel, header, LabeledCount.CREATOR);
                    break;
                case 9:
                    record.thumbnail = ParcelReader.createParcelable(parcel, header, ThumbnailRecord.CREATOR);
                    break;
                case 10:
                    record.banner = ParcelReader.createParcelable(parcel, header, BannerRecord.CREATOR);
                    break;
                case 11:
                    record.icon = ParcelReader.createParcelable(parcel, header, IconRecord.CREATOR);
                    break;
                case 12:
                    record.badge = ParcelReader.createParcelable(parcel, header, CoordinatePair.CREATOR);
                    break;
                case 13:
                    record.extraInfo = ParcelReader.createParcelable(parcel, header, ExtraInfo.CREATOR);
                    break;
                case 14:
                    record.meta = ParcelReader.createParcelable(parcel, header, MetaInfo.CREATOR);
                    break;
                case 15:
                    record.attachment = ParcelReader.createParcelable(parcel, header, TextRecord.CREATOR);
                    break;
                case 16:
                    // Raw bytes, read as a byte array.
                    record.rawData = ParcelReader.createByteArray(parcel, header);
                    break;
                case 17:
                    record.enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    record.score = ParcelReader.readDouble(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return record;
    }

    /**
     * Six ints at ids 2 to 7, then a boolean at id 8 and a string at id 9.
     */
    private static LayoutParcel readLayoutParcel(Parcel parcel, int end) {
        LayoutParcel record = new LayoutParcel();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    record.width = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    record.height = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    record.left = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    record.top = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    record.right = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    record.bottom = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    record.enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    record.label = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return record;
    }

    /**
     * Built through its constructor, so the fields are gathered in locals first; here the ids
     * start at 1, not 2, and a missing field leaves count 0 and label null.
     */
    private static LabeledCount2 readLabeledCount2(Parcel parcel, int end) {
        int count = 0;
        String label = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    count = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    label = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        // The constructor takes the label before the count, the reverse of their field ids.
        return new LabeledCount2(label, count);
    }

    private static TextRecord readTextRecord(Parcel parcel, int end) {
        // Fourteen string fields, ids 2 to 15, each copied into the record field of the same
        // number.
        String[] texts = readStrings(parcel, end, 2, 15);
        TextRecord record = new TextRecord();
        record.text2 = texts[2];
        record.text3 = texts[3];
        record.text4 = texts[4];
        record.text5 = texts[5];
        record.text6 = texts[6];
        record.text7 = texts[7];
        record.text8 = texts[8];
        record.text9 = texts[9];
        record.text10 = texts[10];
        record.text11 = texts[11];
        record.text12 = texts[12];
        record.text13 = texts[13];
        record.text14 = texts[14];
        record.text15 = texts[15];
        return record;
    }
}
