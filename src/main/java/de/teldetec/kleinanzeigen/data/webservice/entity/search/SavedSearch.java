/*
 * Gson target for one saved search's stored criteria: category, price range, location, radius,
 * sorting and deal type. Numeric fields use boxed types, so a key missing from the JSON leaves
 * null rather than zero, and callers must check before unboxing.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SavedSearch {

    @SerializedName("searchid")
    @Expose
    public Long searchId;

    @Expose
    public String search;

    @Expose
    public String name;

    @SerializedName("catid")
    @Expose
    public String categoryId;

    @SerializedName("catname")
    @Expose
    public String categoryName;

    @SerializedName("pricemin")
    @Expose
    public Integer priceMin;

    @SerializedName("pricemax")
    @Expose
    public Integer priceMax;

    /**
     * Held as text, apart from the numeric priceMin and priceMax.
     */
    @Expose
    public String price;

    @SerializedName("cityid")
    @Expose
    public Integer cityId;

    @SerializedName("zipcodevalue")
    @Expose
    public String zipCodeValue;

    @SerializedName("cityname")
    @Expose
    public String cityName;

    @Expose
    public Integer radius;

    @SerializedName("vtlat")
    @Expose
    public Integer vtLat;

    @SerializedName("vtlong")
    @Expose
    public Integer vtLong;

    @SerializedName("zipcodeid")
    @Expose
    public Integer zipCodeId;

    @SerializedName("suburbid")
    @Expose
    public Integer suburbId;

    @SerializedName("suburbname")
    @Expose
    public String suburbName;

    @Expose
    public String sorting;

    @Expose
    public Integer commercial;

    @SerializedName("dealtype")
    @Expose
    public String dealType;
}
