/*
 * Parcelable title and value strings, written and read in that order; ParcelableEntry keeps a list
 * of these and rebuilds them with this class's loader.
 */
package models;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePair implements Parcelable {

    public String title;

    public String value;

    public ParcelablePair(){}

    /**
     * The read order must match writeToParcel, title then value, or the two strings swap.
     */
    public ParcelablePair(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    public static final Creator<ParcelablePair> CREATOR = new Creator<ParcelablePair>() {
        @Override
        public ParcelablePair createFromParcel(Parcel in) {
            return new ParcelablePair(in);
        }

        @Override
        public ParcelablePair[] newArray(int size) {
            return new ParcelablePair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
    }
}
