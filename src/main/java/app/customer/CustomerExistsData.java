package app.customer;

public final class CustomerExistsData {
  /**
   * Primitive boolean, so an unset flag reads as false, never null.
   */
  @qa.c_2("customerExists")
  @qa.a_2
  public boolean isCustomerExists;
}
