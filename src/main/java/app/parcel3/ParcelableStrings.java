/*
 * Carries three nullable strings across a Parcel. writeToParcel writes them in the order first,
 * second, third, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Changing one order without the other would swap values.
 */
package app.parcel3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStrings implements Parcelable {
    public String firstValue;
    public String secondValue;
    public String thirdValue;

    public static final Creator<ParcelableStrings> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableStrings(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ParcelableStrings[size];
        }
    };

    /**
     * Leaves all three fields null.
     */
    public ParcelableStrings() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstValue);
        dest.writeString(this.secondValue);
        dest.writeString(this.thirdValue);
    }

    public ParcelableStrings(Parcel parcel) {
        this.firstValue = parcel.readString();
        this.secondValue = parcel.readString();
        this.thirdValue = parcel.readString();
    }
}
