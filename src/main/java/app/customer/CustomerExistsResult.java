package app.customer;

import api.result.ResultBody;

/**
 * Result body nesting CustomerExistsData under the CustomerExists key.
 */
public final class CustomerExistsResult extends ResultBody {
  @qa.c_2("CustomerExists")
  @qa.a_2
  public CustomerExistsData customerExists;
}
