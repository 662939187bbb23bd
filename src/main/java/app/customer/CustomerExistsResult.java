/*
 * Result body that reads the CustomerExists JSON object into CustomerExistsData.
 */
package app.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class CustomerExistsResult extends ResultBody {
  @SerializedName("CustomerExists")
  @Expose
  public CustomerExistsData customerExists;
}
