/*
 * Mutable search criteria that can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order and
 * with the same types. CREATOR rebuilds instances through that constructor.
 */
package de.teldetec.kleinanzeigen.main.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchParams implements Parcelable {
    public int radius;
    public int sorting;

    public String query;
    /**
     * Prices are kept as strings, so null or free text is written and read back unchanged.
     */
    public String minprice;
    public String maxprice;
    public String locationText;
    public String categoryText;
    public String catPathNo;

    public boolean free;
    public boolean savesearch;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is query, minprice, maxprice, locationText, radius, categoryText,
        // catPathNo, sorting, free, savesearch. Any new field must be inserted at the same
        // position in the constructor, or every later read shifts.
        dest.writeString(this.query);
        dest.writeString(this.minprice);
        dest.writeString(this.maxprice);
        dest.writeString(this.locationText);
        dest.writeInt(this.radius);
        dest.writeString(this.categoryText);
        dest.writeString(this.catPathNo);
        dest.writeInt(this.sorting);
        // Each boolean takes one byte, 1 for true and 0 for false. Reading treats any nonzero byte
        // as true.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeByte(this.savesearch ? (byte) 1 : (byte) 0);
    }

    public SearchParams() {
    }

    protected SearchParams(Parcel in) {
        this.query = in.readString();
        this.minprice = in.readString();
        this.maxprice = in.readString();
        this.locationText = in.readString();
        this.radius = in.readInt();
        this.categoryText = in.readString();
        this.catPathNo = in.readString();
        this.sorting = in.readInt();
        this.free = in.readByte() != 0;
        this.savesearch = in.readByte() != 0;
    }

    public static final Creator<SearchParams> CREATOR = new Creator<SearchParams>() {
        @Override
        public SearchParams createFromParcel(Parcel source) {
            return new SearchParams(source);
        }

        @Override
        public SearchParams[] newArray(int size) {
            return new SearchParams[size];
        }
    };
}
