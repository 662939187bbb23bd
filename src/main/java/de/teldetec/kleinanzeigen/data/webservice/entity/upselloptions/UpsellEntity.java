/*
 * Describes one purchasable upsell offer as Gson reads it from the "upsells" array, with ids,
 * runtime, push counts, display texts and colours. Each field takes the JSON key named in its
 * @SerializedName, and absent keys leave numbers at zero, booleans false and Strings null.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpsellEntity {

	@Expose
	@SerializedName("order")
	public int order;

	@Expose
	@SerializedName("priceId")
	public long priceId;

	@Expose
	@SerializedName("priceValId")
	public long priceValId;

	@Expose
	@SerializedName("badge")
	public String badge;

	@Expose
	@SerializedName("autoPushCount")
	public int autoPushCount;

	@Expose
	@SerializedName("runtime")
	public int runtime;

	/**
	 * Amounts and VAT are floats, so values with cents are held only approximately; the Normal
	 * fields form a second price set beside the current one.
	 */
	@Expose
	@SerializedName("vatValue")
	public float vatValue;

	@Expose
	@SerializedName("vatNormalValue")
	public float vatNormalValue;

	@Expose
	@SerializedName("priceBrutto")
	public float priceBrutto;

	@Expose
	@SerializedName("priceNetto")
	public float priceNetto;

	@Expose
	@SerializedName("priceNormalBrutto")
	public float priceNormalBrutto;

	@Expose
	@SerializedName("priceNormalNetto")
	public float priceNormalNetto;

	@Expose
	@SerializedName("headline")
	public String headline;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("isFree")
	public boolean isFree;

	@Expose
	@SerializedName("autoPushCountBonus")
	public int autoPushCountBonus;

	@Expose
	@SerializedName("headlineColour")
	public String headlineColour;

	@Expose
	@SerializedName("priceColour")
	public String priceColour;

	@Expose
	@SerializedName("descriptionColour")
	public String descriptionColour;
}
