/*
 * Parcelable group of ParcelableEntry items with an optional ParcelableLabel header, written as a
 * header flag, the header fields, an item count, then each item's fields inline. Reading follows
 * the same order. For example, no header and two items writes -1, 2 and then both entries, and
 * reads back a null header and a two-item list.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableGroup implements Parcelable {

    public List<ParcelableEntry> items;

    public ParcelableLabel header;

    public ParcelableGroup(){}

    public ParcelableGroup(Parcel in) {
        if (in.readInt() == 1) {
            header = ParcelableLabel.CREATOR.createFromParcel(in);
        }
        int size  = in.readInt();
        items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(ParcelableEntry.CREATOR.createFromParcel(in));
        }
    }

    public static final Creator<ParcelableGroup> CREATOR = new Creator<ParcelableGroup>() {
        @Override
        public ParcelableGroup createFromParcel(Parcel in) {
            return new ParcelableGroup(in);
        }

        @Override
        public ParcelableGroup[] newArray(int size) {
            return new ParcelableGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (header == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            header.writeToParcel(dest, flags);
        }
        // items must be non-null here; on read it is always a new list, which is empty when the
        // count is 0.
        dest.writeInt(items.size());
        for (ParcelableEntry entry : items) {
            entry.writeToParcel(dest, flags);
        }
    }
}
