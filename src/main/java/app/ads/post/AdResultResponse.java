package app.ads.post;

import api.result.ResultBody;

/**
 * Result body reached through PostAdResponse.getResult(), nesting the ad wrapper.
 */
public final class AdResultResponse extends ResultBody {
  @qa.c_2("AdResultSet")
  @qa.a_2
  public AdResultWrapper adResultSet;
}
