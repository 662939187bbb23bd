/*
 * Parcelable record of three strings and a list of ParcelablePair values. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableEntry implements Parcelable {

    public String id;

    public String label;

    public String description;

    public List<ParcelablePair> entries;

    public ParcelableEntry(){}

    public ParcelableEntry(Parcel in) {
        id = in.readString();
        label = in.readString();
        description = in.readString();
        // readList appends into this new list, so entries is non-null after unparcelling; the pair
        // class loader lets it rebuild the ParcelablePair elements.
        entries = new ArrayList<>();
        in.readList(entries, ParcelablePair.class.getClassLoader());
    }

    public static final Creator<ParcelableEntry> CREATOR = new Creator<ParcelableEntry>() {
        @Override
        public ParcelableEntry createFromParcel(Parcel in) {
            return new ParcelableEntry(in);
        }

        @Override
        public ParcelableEntry[] newArray(int size) {
            return new ParcelableEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeList(entries);
    }
}
