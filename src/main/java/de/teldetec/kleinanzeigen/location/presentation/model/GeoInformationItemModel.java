/*
 * Holds one location (three ids, zip code, suburb, city, country, two integer coordinates, two
 * decimal coordinates and a free text) and carries it between Android components through a Parcel.
 * toString builds the display label from city, zip code and suburb, or falls back to locationText,
 * and isValid uses that label as one of its checks. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR is what rebuilds an instance from that stream.
 */
package de.teldetec.kleinanzeigen.location.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Location entry that travels between screens as a Parcelable. Equality depends only on the
 * decimal coordinates, not on the ids or names; an entry without them equals only itself.
 */
public class GeoInformationItemModel implements Parcelable {

    /**
     * The ids are boxed so that null can mean unknown; isValid needs all three to be non-null.
     */
    private Integer zipCodeId;
    private Integer subUrbId;
    private Integer cityId;
    private String zipCode;
    private String subUrb;
    private String cityName;
    private String country;
    /**
     * Integer coordinates kept apart from the decimal pair below; of these two, only vtLat takes
     * part in hasValidLocationData.
     */
    private Integer vtLat;
    private Integer vtLong;
    /**
     * When both decimal coordinates are set on the compared entry, they alone decide equals;
     * isLocationHasDecimal reports whether both are present.
     */
    private Double latDecimal;
    private Double lonDecimal;
    private String locationText;

    public GeoInformationItemModel() {
        // Starts empty rather than null, so toString with no city name yields an empty label
        // instead of the text null that StringBuilder appends for a null String.
        this.locationText = "";
    }

    public Integer getZipCodeId() {
        return zipCodeId;
    }

    public void setZipCodeId(Integer zipCodeId) {
        this.zipCodeId = zipCodeId;
    }

    public Integer getSubUrbId() {
        return subUrbId;
    }

    public void setSubUrbId(Integer subUrbId) {
        this.subUrbId = subUrbId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getSubUrb() {
        return subUrb;
    }

    public void setSubUrb(String subUrb) {
        this.subUrb = subUrb;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getVtLat() {
        return vtLat;
    }

    public void setVtLat(Integer vtLat) {
        this.vtLat = vtLat;
    }

    public Integer getVtLong() {
        return vtLong;
    }

    public void setVtLong(Integer vtLong) {
        this.vtLong = vtLong;
    }

    public Double getLatDecimal() {
        return latDecimal;
    }

    public void setLatDecimal(Double latDecimal) {
        this.latDecimal = latDecimal;
    }

    public Double getLonDecimal() {
        return lonDecimal;
    }

    public void setLonDecimal(Double lonDecimal) {
        this.lonDecimal = lonDecimal;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    /**
     * Only vtLat is looked at: null, 0 and -1 count as no position, and any other value, including
     * other negatives such as -2, counts as valid.
     */
    public boolean hasValidLocationData() {
        return vtLat != null && vtLat != 0 && vtLat != -1;
    }

    public boolean isLocationHasDecimal() {
        return latDecimal != null && lonDecimal != null;
    }

    /**
     * Needs a non-empty label plus all three ids, a zip code and a country; the city name is not
     * required, because a non-empty locationText alone also gives a label.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(toString()) && zipCodeId != null && cityId != null && subUrbId != null && !TextUtils.isEmpty(zipCode) && !TextUtils.isEmpty(country);
    }

    @Override
    public String toString() {
        // Starts with the city name and inserts the zip code in front of it, so city Hamburg, zip
        // 20095 and suburb Altstadt give 20095 Hamburg Altstadt; without a city only locationText
        // is used, and zip and suburb are ignored.
        StringBuilder locationStringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(cityName)) {
            locationStringBuilder.append(locationText);
        }
        else {
            locationStringBuilder.append(cityName);

            if (!TextUtils.isEmpty(zipCode)) {
                // Inserting the space at index 0 first and then the zip code at index 0 leaves the
                // zip before the city with one space between them.
                locationStringBuilder.insert(0, " ").insert(0, zipCode);
            }

            if (!TextUtils.isEmpty(subUrb)) {
                locationStringBuilder.append(" ");
                locationStringBuilder.append(subUrb);
            }
        }

        return locationStringBuilder.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls for the boxed numbers; the order here must match the
        // constructor's read order exactly, because a Parcel carries values without field names.
        dest.writeValue(this.zipCodeId);
        dest.writeValue(this.subUrbId);
        dest.writeValue(this.cityId);
        dest.writeString(this.zipCode);
        dest.writeString(this.subUrb);
        dest.writeString(this.cityName);
        dest.writeString(this.country);
        dest.writeValue(this.vtLat);
        dest.writeValue(this.vtLong);
        dest.writeValue(this.latDecimal);
        dest.writeValue(this.lonDecimal);
        dest.writeString(this.locationText);
    }

    protected GeoInformationItemModel(Parcel in) {
        // Reads the fields back in the same order writeToParcel wrote them; a null written by
        // writeValue or writeString comes back as null.
        this.zipCodeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subUrbId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.zipCode = in.readString();
        this.subUrb = in.readString();
        this.cityName = in.readString();
        this.country = in.readString();
        this.vtLat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vtLong = (Integer) in.readValue(Integer.class.getClassLoader());
        this.latDecimal = (Double) in.readValue(Float.class.getClassLoader());
        this.lonDecimal = (Double) in.readValue(Float.class.getClassLoader());
        this.locationText = in.readString();
    }

    /**
     * Used by Parcel, and by GeoInformationModel's typed list, to rebuild entries; newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<GeoInformationItemModel> CREATOR = new Parcelable.Creator<GeoInformationItemModel>() {

        @Override
        public GeoInformationItemModel createFromParcel(Parcel source) {
            return new GeoInformationItemModel(source);
        }

        @Override
        public GeoInformationItemModel[] newArray(int size) {
            return new GeoInformationItemModel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // isAssignableFrom also accepts subclasses, so a subclass instance with the same
        // coordinates counts as equal.
        if (!GeoInformationItemModel.class.isAssignableFrom(obj.getClass())) {
            return false;
        }

        GeoInformationItemModel model = (GeoInformationItemModel) obj;

        // When the argument lacks either decimal coordinate, only the same instance is equal.
        if (model.latDecimal != null && model.lonDecimal != null) {
            // Compares the argument's values against this entry's own; if this entry lacks a
            // decimal coordinate, Double.equals(null) is false, so the result is false.
            return model.latDecimal.equals(latDecimal) && model.lonDecimal.equals(lonDecimal);
        }

        return model == this;
    }
}
