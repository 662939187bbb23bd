/*
 * Parcelable description of one block of form entries: its name, flags, a count and the entry
 * list, which is written and read as a typed list of entry objects.
 */
package app.model.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ElvoTec implements Parcelable {
    public String name;
    public boolean multiSelect;
    public int count;
    public boolean required;
    public boolean visible;
    /**
     * List of entries in this block.
     */
    public ArrayList entries = new ArrayList<ElvoTecEntry>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, since Parcel data carries no
        // field names; booleans travel as a byte, 1 or 0.
        dest.writeString(this.name);
        dest.writeByte((byte) (this.multiSelect ? 1 : 0));
        dest.writeInt(this.count);
        dest.writeByte((byte) (this.required ? 1 : 0));
        dest.writeByte((byte) (this.visible ? 1 : 0));
        // Read back through ElvoTecEntry.CREATOR, so entries must hold only ElvoTecEntry
        // objects.
        dest.writeTypedList(this.entries);
    }

    public ElvoTec() {
    }

    public ElvoTec(Parcel in) {
        this.name = in.readString();
        // Any nonzero byte reads back as true.
        this.multiSelect = in.readByte() != 0;
        this.count = in.readInt();
        this.required = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        // Entries are rebuilt through the entry creator, so a block written with no entries comes
        // back as an empty list.
        this.entries = in.createTypedArrayList(ElvoTecEntry.CREATOR);
    }

    public static final Parcelable.Creator<ElvoTec> CREATOR = new Parcelable.Creator<ElvoTec>() {
        @Override
        public ElvoTec createFromParcel(Parcel source) {
            return new ElvoTec(source);
        }

        @Override
        public ElvoTec[] newArray(int size) {
            return new ElvoTec[size];
        }
    };
}
