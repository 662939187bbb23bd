package app.customer;

import api.result.ApiResult;
import api.result.ResultBody;

public final class CustomerExistsResponse extends ApiResult {
  @qa.c_2("ServiceResult")
  @qa.a_2
  public CustomerExistsResult serviceResult;

  /**
   * Returns the ServiceResult payload, which is null until assigned.
   */
  @Override
  public final ResultBody getResult() {
    return serviceResult;
  }
}
