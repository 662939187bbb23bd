/*
 * Holds one auto-push frequency choice as Gson reads it from a web-service JSON object, each field
 * filled from the key named in its @SerializedName. Keys missing from the JSON leave the ints at 0
 * and the Strings at null.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutopushFrequencyEntity {

	@Expose
	@SerializedName("pushesPerDay")
	public int pushesPerDay;

	@Expose
	@SerializedName("pushesPerDayDesc")
	public String pushesPerDayDesc;

	@Expose
	@SerializedName("additionalLabel")
	public String additionalLabel;

	@Expose
	@SerializedName("runtime")
	public int runtime;

	@Expose
	@SerializedName("runtimeLabel")
	public String runtimeLabel;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("badge")
	public String badge;

	@Expose
	@SerializedName("additionalLabelStyle")
	public String additionalLabelStyle;
}
