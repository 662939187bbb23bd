package app.ads.post;

/**
 * Holds one AdPostData under "Ad"; the field is null until assigned.
 */
public final class AdResultWrapper {
  @qa.c_2("Ad")
  @qa.a_2
  public AdPostData ad;
}
