/*
 * Parcelable holder for a flag and a count. writeToParcel stores the flag as one byte (1 or 0) and
 * then the int, and the Parcel constructor reads them back in that same order, so the two must
 * always change together.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelState implements Parcelable {

    public static final Parcelable.Creator<ParcelState> CREATOR = new Parcelable.Creator<ParcelState>() {
        public ParcelState createFromParcel(Parcel in) {
            return new ParcelState(in);
        }

        public ParcelState[] newArray(int size) {
            return new ParcelState[size];

        }
    };
    public boolean flag;
    public int count;

    public ParcelState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
    }

    public ParcelState(Parcel in) {
        // Any nonzero byte reads back as true.
        this.flag = in.readByte() != 0;
        this.count = in.readInt();
    }
}
