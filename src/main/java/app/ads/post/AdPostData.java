package app.ads.post;

public final class AdPostData {
  @qa.c_2("adnumber")
  @qa.a_2
  public String adnumber;
  @qa.c_2("password")
  @qa.a_2
  public String password;
  @qa.c_2("url")
  @qa.a_2
  public String url;
  @qa.c_2("customerid")
  @qa.a_2
  public String customerid;
  /**
   * Boxed Boolean, so an unset value stays null rather than false.
   */
  @qa.c_2("customercreated")
  @qa.a_2
  public Boolean customercreated;
  @qa.c_2("proofreading")
  @qa.a_2
  public String proofreading;
}
