/*
 * Wraps a list of location entries so that a whole lookup result can pass through a Parcel as one
 * object, with helpers that check for entries and take the first one.
 */
package de.teldetec.kleinanzeigen.location.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GeoInformationModel implements Parcelable {

    private List<GeoInformationItemModel> geoInformationItems;

    public List<GeoInformationItemModel> getGeoInformationItems() {
        return geoInformationItems;
    }

    public void setGeoInformationItems(List<GeoInformationItemModel> geoInformationItems) {
        this.geoInformationItems = geoInformationItems;
    }

    public GeoInformationModel() {}

    /**
     * The list must have been set first; after the no-argument constructor with no setter call it
     * is null, and this call then throws.
     */
    public boolean hasLocations() {
        return !geoInformationItems.isEmpty();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so check hasLocations first.
     */
    public GeoInformationItemModel getFirstLocation() {
        return geoInformationItems.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each entry is written through its own writeToParcel; the Parcel constructor rebuilds the
        // entries in the same order with the entry CREATOR.
        dest.writeTypedList(this.geoInformationItems);
    }

    protected GeoInformationModel(Parcel in) {
        this.geoInformationItems = in.createTypedArrayList(GeoInformationItemModel.CREATOR);
    }

    public static final Parcelable.Creator<GeoInformationModel> CREATOR = new Parcelable.Creator<GeoInformationModel>() {

        @Override
        public GeoInformationModel createFromParcel(Parcel source) {
            return new GeoInformationModel(source);
        }

        @Override
        public GeoInformationModel[] newArray(int size) {
            return new GeoInformationModel[size];
        }
    };
}
