/*
 * Holds one selectable option of a form field: an id, its text, a default flag and an optional
 * child ElvoTec block that opens for this option. Parceling writes the child first, then the id,
 * the text and the flag. The parcel constructor reads them back in that same order.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ElvoTecValue implements Parcelable {

    private Integer id;

    private String value;

    private ElvoTec child;

    private Boolean isDefault;

    public ElvoTecValue() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ElvoTec getChild() {
        return child;
    }

    public void setChild(ElvoTec child) {
        this.child = child;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public static final Creator<ElvoTecValue> CREATOR = new Creator<ElvoTecValue>() {
        @Override
        public ElvoTecValue createFromParcel(Parcel source) {
            return new ElvoTecValue(source);
        }

        @Override
        public ElvoTecValue[] newArray(int size) {
            return new ElvoTecValue[size];
        }
    };

    public ElvoTecValue(Parcel in) {
        // When writeParcelable was given a null child, readParcelable returns null, so options
        // without a child stay childless after a round trip.
        this.child = in.readParcelable(ElvoTec.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.value = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.child, flags);
        dest.writeValue(this.id);
        dest.writeString(this.value);
        // A null isDefault is written as 0 and so reads back as false.
        dest.writeByte(Boolean.TRUE.equals(this.isDefault) ? (byte) 1 : (byte) 0);
    }
}
