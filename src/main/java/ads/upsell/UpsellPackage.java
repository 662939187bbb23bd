/*
 * Gson-mapped single upsell package with prices, VAT values, runtime, automatic push counts,
 * display texts and colours. Each field is bound to the JSON key in its SerializedName, and absent
 * keys leave numbers at 0, booleans at false and strings at null.
 */
package ads.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpsellPackage {

    @Expose
    @SerializedName("priceNormalBrutto")
    public float priceNormalBrutto;
    @Expose
    @SerializedName("priceBrutto")
    public float priceBrutto;
    @Expose
    @SerializedName("priceColour")
    public String priceColour;
    @Expose
    @SerializedName("priceNormalNetto")
    public float priceNormalNetto;
    @Expose
    @SerializedName("priceNetto")
    public float priceNetto;
    /**
     * priceValId and priceId are read as long, so ids beyond the int range stay intact.
     */
    @Expose
    @SerializedName("priceValId")
    public long priceValId;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("vatValue")
    public float vatValue;
    @Expose
    @SerializedName("runtime")
    public int runtime;
    @Expose
    @SerializedName("isFree")
    public boolean isFree;
    @Expose
    @SerializedName("descriptionColour")
    public String descriptionColour;
    @Expose
    @SerializedName("autoPushCountBonus")
    public int autoPushCountBonus;
    @Expose
    @SerializedName("headline")
    public String headline;
    @Expose
    @SerializedName("headlineColour")
    public String headlineColour;
    @Expose
    @SerializedName("priceId")
    public long priceId;
    @Expose
    @SerializedName("autoPushCount")
    public int autoPushCount;
    @Expose
    @SerializedName("vatNormalValue")
    public float vatNormalValue;
    @Expose
    @SerializedName("badge")
    public String badge;
    /**
     * The order value is only carried here; nothing in this class sorts by it.
     */
    @Expose
    @SerializedName("order")
    public int order;

}
