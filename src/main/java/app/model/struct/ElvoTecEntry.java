/*
 * Parcelable form entry inside a block: its type string, name, length limits, default and
 * placeholder text, mandatory flag and selectable options. ElvoTecSet uses blockId as the key into
 * its value map and parses type with ElvoTecEntryType.fromValue, so type must be one of that
 * enum's names.
 */
package app.model.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ElvoTecEntry implements Parcelable {
    public int entryId;
    /**
     * Key of this entry's value in the value map.
     */
    public int blockId;
    /**
     * Entry type, see {@link ElvoTecEntryType}.
     */
    public String type;
    public String name;
    public Integer minLength;
    public Integer maxLength;
    public String defaultValue;
    public String placeholder;
    public Boolean mandatory;
    /**
     * Entry related options.
     */
    public ArrayList options = new ArrayList<ElvoTecOption>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.entryId);
        dest.writeInt(this.blockId);
        dest.writeString(this.type);
        dest.writeString(this.name);
        // Written with writeValue so a null limit survives the round trip and reads back as null.
        dest.writeValue(this.minLength);
        dest.writeValue(this.maxLength);
        dest.writeString(this.defaultValue);
        dest.writeString(this.placeholder);
        // mandatory must be non-null here because the conditional unboxes it; after reading it is
        // never null.
        dest.writeByte((byte)(this.mandatory ? 1 : 0));
        // Read back through ElvoTecOption.CREATOR, so options must hold only ElvoTecOption
        // objects.
        dest.writeTypedList(this.options);
    }

    public ElvoTecEntry() {
    }

    public ElvoTecEntry(Parcel in) {
        this.entryId = in.readInt();
        this.blockId = in.readInt();
        this.type = in.readString();
        this.name = in.readString();
        // Order follows writeToParcel field for field; a mismatch would shift every later value.
        this.minLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultValue = in.readString();
        this.placeholder = in.readString();
        this.mandatory = in.readByte() != 0;
        // Options come back through the option creator, which may in turn rebuild nested blocks.
        this.options = in.createTypedArrayList(ElvoTecOption.CREATOR);
    }

    public static final Parcelable.Creator<ElvoTecEntry> CREATOR = new Parcelable.Creator<ElvoTecEntry>() {
        @Override
        public ElvoTecEntry createFromParcel(Parcel source) {
            return new ElvoTecEntry(source);
        }

        @Override
        public ElvoTecEntry[] newArray(int size) {
            return new ElvoTecEntry[size];
        }
    };
}
