/*
 * Top-level media upload reply; getResult returns the ServiceResult body, which is null when that
 * key is absent.
 */
package app.media.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

public final class MediaUploadResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public MediaUploadServiceResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }

}
