/*
 * Parameters of one saved search as Gson reads them: text query, category id and name, deal type,
 * sorting, radius, commercial flag, location ids and names, coordinates and the search id. price
 * is text, while pricemin and pricemax are whole numbers. Boxed Integer and Long fields stay null
 * when a member is missing, unlike a primitive, which would read as zero.
 */
package app.savedsearch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavedSearchParams {

    @Expose
    public String name;
    @Expose
    public String search;
    @Expose
    @SerializedName("catid")
    public String categoryId;
    @Expose
    @SerializedName("dealtype")
    public String dealType;
    @Expose
    public String price;
    @Expose
    public String sorting;
    @Expose
    public Integer radius;
    @Expose
    public Integer commercial;
    @Expose
    @SerializedName("cityid")
    public Integer cityId;
    @Expose
    @SerializedName("suburbid")
    public Integer suburbId;
    @Expose
    @SerializedName("zipcodeid")
    public Integer zipCodeId;
    @Expose
    @SerializedName("cityname")
    public String cityName;
    @Expose
    @SerializedName("suburbname")
    public String suburbName;
    @Expose
    @SerializedName("zipcodevalue")
    public String zipCodeValue;
    @Expose
    @SerializedName("vtlat")
    public Integer vtLat;
    @Expose
    @SerializedName("vtlong")
    public Integer vtLong;
    @Expose
    @SerializedName("pricemin")
    public Integer priceMin;
    @Expose
    @SerializedName("pricemax")
    public Integer priceMax;

    /**
     * Numeric here, whereas RememberedSearch keeps its search id as a String.
     */
    @Expose
    @SerializedName("searchid")
    public Long searchId;
    @Expose
    @SerializedName("catname")
    public String categoryName;
}
