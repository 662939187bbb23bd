/*
 * Parcelable choice of an entry, holding an id, a display value, a selected flag and an optional
 * nested block, which lets blocks, entries and options nest to any depth.
 */
package app.model.struct;

import android.os.Parcel;
import android.os.Parcelable;

public final class ElvoTecOption implements Parcelable {
    public ElvoTec nestedBlock;
    /**
     * Option ID.
     */
    public Integer optionId;
    /**
     * Option value.
     */
    public String optionValue;
    /**
     * True if this option is selected.
     */
    public Boolean selected;

    public ElvoTecOption(Parcel in) {
        // readParcelable matches writeParcelable, which records the class and allows a null nested
        // block.
        this.nestedBlock = in.readParcelable(ElvoTec.class.getClassLoader());
        this.optionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.optionValue = in.readString();
        // Reads back as a plain true or false, never null.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<ElvoTecOption> CREATOR = new Creator<ElvoTecOption>() {
        @Override
        public ElvoTecOption createFromParcel(Parcel in) {
            return new ElvoTecOption(in);
        }

        @Override
        public ElvoTecOption[] newArray(int size) {
            return new ElvoTecOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.nestedBlock, flags);
        dest.writeValue(this.optionId);
        dest.writeString(this.optionValue);
        // selected must be non-null before writing since the conditional unboxes it.
        dest.writeByte((byte)(this.selected ? 1 : 0));
    }

    public ElvoTecOption() {
    }
}
