/*
 * Gson data holder for one auto-push option offered in an upsell list, with each public field
 * bound to the JSON key named in its @SerializedName. It holds counts, display texts with colours,
 * net and gross prices, a VAT value, a sort order, a badge and a free flag, and it has no logic.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.autopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoPushPacketEntity {

    @Expose
    @SerializedName("priceValId")
    public long priceValId;

    @Expose
    @SerializedName("priceId")
    public long priceId;

    @Expose
    @SerializedName("autoPushCount")
    public int autoPushCount;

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
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("descriptionColour")
    public String descriptionColour;

    /**
     * Prices are float fields, so amounts from the JSON are held in binary floating point. A key
     * missing from the response leaves its primitive field at 0 or false.
     */
    @Expose
    @SerializedName("priceNetto")
    public float priceNetto;

    @Expose
    @SerializedName("priceBrutto")
    public float priceBrutto;

    @Expose
    @SerializedName("priceColour")
    public String priceColour;

    @Expose
    @SerializedName("order")
    public int order;

    @Expose
    @SerializedName("badge")
    public String badge;

    @Expose
    @SerializedName("vatValue")
    public float vatValue;

    @Expose
    @SerializedName("isFree")
    public boolean isFree;

}
