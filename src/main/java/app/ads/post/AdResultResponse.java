/*
 * Result body whose AdResultSet JSON object Gson reads into an AdResultWrapper.
 */
package app.ads.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class AdResultResponse extends ResultBody {
  @SerializedName("AdResultSet")
  @Expose
  public AdResultWrapper adResultSet;
}
