/*
 * Body of the upsell-options result: the two lists of frequency and offer entries plus the
 * account's auto-push flags, credit and state texts. Gson builds the lists from the JSON arrays; a
 * missing array leaves its list null, so callers must check before iterating.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpsellOptionsEntity {

	@Expose
	@SerializedName("autoPushFrequencies")
	public List<AutopushFrequencyEntity> autopushFrequencyList;

	@Expose
	@SerializedName("upsells")
	public List<UpsellEntity> upsellList;

	@Expose
	@SerializedName("autoPush")
	public boolean autoPush;

	@Expose
	@SerializedName("autoPushCredit")
	public int autoPushCredit;

	@Expose
	@SerializedName("autoPushState")
	public String autoPushState;

	@Expose
	@SerializedName("autoPushStateColour")
	public String autoPushStateColour;

	@Expose
	@SerializedName("autopushDiscount")
	public boolean autopushDiscount;

	@Expose
	@SerializedName("autopushDiscountImage")
	public String autopushDiscountImage;
}
