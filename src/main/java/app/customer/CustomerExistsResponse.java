/*
 * Outer customer-exists response; getResult exposes the ServiceResult body, from which the flag is
 * reached through CustomerExists.
 */
package app.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class CustomerExistsResponse extends ApiResult {
  @SerializedName("ServiceResult")
  @Expose
  public CustomerExistsResult serviceResult;

  @Override
  public final ResultBody getResult() {
    return serviceResult;
  }
}
