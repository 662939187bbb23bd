/*
 * One attachment entry from JSON; expires is a primitive, so a missing key leaves it at 0.
 */
package app.attachments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Attachment {
  @SerializedName("name")
  @Expose
  public String name;
  @SerializedName("url")
  @Expose
  public String url;
  @SerializedName("expires")
  @Expose
  public long expires;
}
