/*
 * Holds the settings of one form field, such as its sort number, length limits, hint, date format
 * and selectable ElvoTecValue options, and moves them through Android parcels. The parcel
 * constructor reads back exactly the sequence that writeToParcel writes. A new field must
 * therefore be added at the same position in both.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One input field inside a block. inputType holds a ElvoTecEntryType string, and
 * structDataType is the key under which StructBlocksModel stores this field's value.
 */
public class ElvoTecEntry implements Parcelable{

    private int order;

    /**
     * StructBlocksModel also reports this number from validate when a required value is missing.
     */
    private int structDataType;

    private String inputType;

    private String dataType;

    /**
     * Both length limits are boxed so they can be absent. A null limit survives parceling because
     * writeValue and readValue store the value's type along with it.
     */
    private Integer minimumLength;

    private Integer maximumLength;

    private String hint;

    private String dateFormat;

    /**
     * This field has three states in memory but only two in a parcel. Null and false are both
     * written as 0, so null reads back as false.
     */
    private Boolean hideTopPlaceholder;

    /**
     * StructBlocksModel takes defaults from these options and matches a stored combobox value
     * against their value strings. Any option may carry a child block.
     */
    private List<ElvoTecValue> values = new ArrayList<>();

    public ElvoTecEntry() {
    }

    public ElvoTecEntry(Parcel in) {
        this.order = in.readInt();
        this.structDataType = in.readInt();
        this.inputType = in.readString();
        this.dataType = in.readString();
        this.minimumLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maximumLength = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hint = in.readString();
        this.dateFormat = in.readString();
        this.hideTopPlaceholder = in.readByte() != 0;
        // Each option is rebuilt through ElvoTecValue.CREATOR, which also rebuilds any child block
        // nested in it.
        this.values = in.createTypedArrayList(ElvoTecValue.CREATOR);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getStructDataType() {
        return structDataType;
    }

    public void setStructDataType(int structDataType) {
        this.structDataType = structDataType;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getMinimumLength() {
        return minimumLength;
    }

    public void setMinimumLength(Integer minimumLength) {
        this.minimumLength = minimumLength;
    }

    public Integer getMaximumLength() {
        return maximumLength;
    }

    public void setMaximumLength(Integer maximumLength) {
        this.maximumLength = maximumLength;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public Boolean getHideTopPlaceholder() {
        return hideTopPlaceholder;
    }

    public void setHideTopPlaceholder(Boolean hideTopPlaceholder) {
        this.hideTopPlaceholder = hideTopPlaceholder;
    }

    public List<ElvoTecValue> getValues() {
        return values;
    }

    public void setValues(List<ElvoTecValue> values) {
        this.values = values;
    }

    public static final Creator<ElvoTecEntry> CREATOR = new Creator<ElvoTecEntry>() {
        @Override
        public ElvoTecEntry createFromParcel(Parcel source) {
            return new ElvoTecEntry(source);
        }

        @Override
        public ElvoTecEntry[] newArray(int size) {
            return new ElvoTecEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order);
        dest.writeInt(this.structDataType);
        dest.writeString(this.inputType);
        dest.writeString(this.dataType);
        dest.writeValue(this.minimumLength);
        dest.writeValue(this.maximumLength);
        dest.writeString(this.hint);
        dest.writeString(this.dateFormat);
        // Boolean.TRUE.equals avoids unboxing the possibly null field, and only TRUE yields 1.
        dest.writeByte(Boolean.TRUE.equals(this.hideTopPlaceholder) ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.values);
    }
}
