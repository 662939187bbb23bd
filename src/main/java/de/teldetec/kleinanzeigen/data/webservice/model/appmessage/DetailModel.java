/*
 * Holds one ordered piece of detail text, with the order kept as a String, and parcels both
 * strings for Android.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailModel implements Parcelable {
    private String order;
    private String text;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes order then text; the parcel constructor reads them back in that same order, so
     * reordering either side would swap the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order);
        dest.writeString(this.text);
    }

    /**
     * Protected so subclasses can reuse the parcel reading.
     */
    protected DetailModel(Parcel in) {
        this.order = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<DetailModel> CREATOR = new Parcelable.Creator<DetailModel>() {
        @Override
        public DetailModel createFromParcel(Parcel source) {
            return new DetailModel(source);
        }

        @Override
        public DetailModel[] newArray(int size) {
            return new DetailModel[size];
        }
    };
}
