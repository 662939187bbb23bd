/*
 * Gson model for the ad record returned after posting; each field is filled from the lower-case
 * JSON key of the same spelling, and customercreated stays null when its key is absent.
 */
package app.ads.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdPostData {
  @SerializedName("adnumber")
  @Expose
  public String adnumber;
  @SerializedName("password")
  @Expose
  public String password;
  @SerializedName("url")
  @Expose
  public String url;
  @SerializedName("customerid")
  @Expose
  public String customerid;
  @SerializedName("customercreated")
  @Expose
  public Boolean customercreated;
  @SerializedName("proofreading")
  @Expose
  public String proofreading;
}
