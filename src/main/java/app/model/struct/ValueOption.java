/*
 * Immutable Parcelable option with a key, a label value and selected and enabled flags; every
 * field is final and set by one of the two constructors.
 */
package app.model.struct;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueOption implements Parcelable {
    /**
     * Option key.
     */
    public final String key;
    /**
     * Option label.
     */
    public final String value;
    /**
     * Indicates whether the option is selected.
     */
    public final boolean selected;
    /**
     * Indicates whether the option is enabled.
     */
    public final boolean enabled;

    public ValueOption(String key, String value, boolean selected, boolean enabled) {
        this.key = key;
        this.value = value;
        this.selected = selected;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        // Each flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, and any nonzero byte becomes true;
     * reordering either side alone would swap key and label or the two flags.
     */
    public ValueOption(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.selected = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ValueOption> CREATOR = new Parcelable.Creator<ValueOption>() {
        @Override
        public ValueOption createFromParcel(Parcel source) {
            return new ValueOption(source);
        }

        @Override
        public ValueOption[] newArray(int size) {
            return new ValueOption[size];
        }
    };
}
