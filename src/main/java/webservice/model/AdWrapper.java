/*
 * Gson wrapper that unpacks the Ad object inside AdResultSet.
 */
package webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdWrapper {

	@SerializedName("Ad")
	@Expose
	public AdDetailRequest ad;
}
