/*
 * Parcelable pair of name and code strings. The Parcel constructor reads them in the order
 * writeToParcel writes them, name first, so changing one side alone would swap the fields after a
 * round trip.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLabel implements Parcelable {

    public String name;

    public String code;

    public ParcelableLabel(){}

    public ParcelableLabel(Parcel in) {
        name = in.readString();
        code = in.readString();
    }

    public static final Creator<ParcelableLabel> CREATOR = new Creator<ParcelableLabel>() {
        @Override
        public ParcelableLabel createFromParcel(Parcel in) {
            return new ParcelableLabel(in);
        }

        @Override
        public ParcelableLabel[] newArray(int size) {
            return new ParcelableLabel[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
    }
}
