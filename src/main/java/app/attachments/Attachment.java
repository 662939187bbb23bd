package app.attachments;

public final class Attachment {
  @qa.c_2("name")
  @qa.a_2
  public String name;
  @qa.c_2("url")
  @qa.a_2
  public String url;
  /**
   * Primitive long, so an unset expiry reads as 0.
   */
  @qa.c_2("expires")
  @qa.a_2
  public long expires;
}
