/*
 * Top-level ad-posting response; getResult hands the ServiceResult body to ApiResult callers, and
 * it is null when the JSON lacks that key.
 */
package app.ads.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class PostAdResponse extends ApiResult {
  @SerializedName("ServiceResult")
  @Expose
  public AdResultResponse serviceResult;

  @Override
  public final ResultBody getResult() {
    return serviceResult;
  }
}
