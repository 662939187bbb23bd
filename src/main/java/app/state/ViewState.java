/*
 * Parcelable holder of a page number, an offset and two flags, starting at page 1, offset 0, not
 * selected and visible. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, two ints and then two bytes, with each boolean written as 1 or 0 and any nonzero
 * byte read back as true.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewState implements Parcelable {
    public int page = 1;

    public int offset = 0;

    public boolean selected = false;

    public boolean visible = true;

    public ViewState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(page);
        out.writeInt(offset);
        out.writeByte((byte) (selected ? 1 : 0));
        out.writeByte((byte) (visible ? 1 : 0));
    }

    public ViewState(Parcel in) {
        page = in.readInt();
        offset = in.readInt();
        selected = in.readByte() != 0;
        visible = in.readByte() != 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<ViewState> CREATOR
            = new Creator<ViewState>() {
        @Override
        public ViewState createFromParcel(Parcel in) {
            return new ViewState(in);
        }

        @Override
        public ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    };
}
