/*
 * Gson model for an ad detail, holding five string fields under their JSON names. AdWrapper also
 * uses it to read the ad from a response.
 */
package webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdDetailRequest {
	@SerializedName("url")
	@Expose
	public String url;
	@SerializedName("adnumber")
	@Expose
	public String adnumber;
	@SerializedName("password")
	@Expose
	public String password;
	@SerializedName("customerid")
	@Expose
	public String customerid;
    @SerializedName("proofreading")
	@Expose
	public String proofreading;
}
