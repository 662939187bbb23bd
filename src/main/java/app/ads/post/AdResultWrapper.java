/*
 * Middle layer that unwraps the Ad JSON object into AdPostData.
 */
package app.ads.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdResultWrapper {
  @SerializedName("Ad")
  @Expose
  public AdPostData ad;
}
