/*
 * Parcelable display settings for one value field, such as label, hint, order, unit, format and
 * bounds, plus a fixed table mapping style names to indexes.
 */
package app.model.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StyleConfig implements Parcelable {
    public int id;
    public String label;
    public String hint;
    public int order;
    public String unit;
    public String format;
    /**
     * Bounds are kept as strings; nothing here parses or compares them.
     */
    public String minValue;
    public String maxValue;

    /**
     * Style variant mapping.
     */
    public static final Map<String, Integer> STYLE_MAP = Collections.unmodifiableMap(
            new HashMap<String, Integer>(3) {{
                put("style1", 0);
                put("style2", 1);
                put("style3", 2);
            }}
    );

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay identical to the Parcel constructor, which reads the two ints and six
        // strings back in this sequence.
        dest.writeInt(this.id);
        dest.writeString(this.label);
        dest.writeString(this.hint);
        dest.writeInt(this.order);
        dest.writeString(this.unit);
        dest.writeString(this.format);
        dest.writeString(this.minValue);
        dest.writeString(this.maxValue);
    }

    public StyleConfig() {
    }

    public StyleConfig(Parcel in) {
        this.id = in.readInt();
        this.label = in.readString();
        this.hint = in.readString();
        this.order = in.readInt();
        this.unit = in.readString();
        this.format = in.readString();
        this.minValue = in.readString();
        this.maxValue = in.readString();
    }

    public static final Parcelable.Creator<StyleConfig> CREATOR = new Parcelable.Creator<StyleConfig>() {
        @Override
        public StyleConfig createFromParcel(Parcel source) {
            return new StyleConfig(source);
        }

        @Override
        public StyleConfig[] newArray(int size) {
            return new StyleConfig[size];
        }
    };
}
