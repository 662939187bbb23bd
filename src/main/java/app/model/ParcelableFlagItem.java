/*
 * A label and an on/off flag that can travel through a Parcel. writeToParcel writes the string and
 * then one byte, and the Parcel constructor reads them back in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlagItem implements Parcelable {

    public String label;
    public boolean enabled;

    /**
     * Parcelable requires this static CREATOR field; it rebuilds an item through the Parcel
     * constructor.
     */
    public static final Creator<ParcelableFlagItem> CREATOR = new Creator<ParcelableFlagItem>() {
        public final ParcelableFlagItem createFromParcel(Parcel parcel) {
            return new ParcelableFlagItem(parcel);
        }

        public final ParcelableFlagItem[] newArray(int size) {
            return new ParcelableFlagItem[size];
        }
    };

    public ParcelableFlagItem() {
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // The boolean is written as a byte, 1 for true and 0 for false; when read back, any
        // non-zero byte means true.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public ParcelableFlagItem(Parcel source) {
        // The read order must match the write order above, or the label and the flag are read from
        // the wrong places.
        label = source.readString();
        enabled = source.readByte() != 0;
    }
}
