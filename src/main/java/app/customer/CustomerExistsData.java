/*
 * Reads the customerExists JSON flag; a missing key leaves it false.
 */
package app.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CustomerExistsData {
  @SerializedName("customerExists")
  @Expose
  public boolean isCustomerExists;
}
