/*
 * Body of a media upload reply, holding the result set and the exception set under their JSON
 * keys; either is null when its key is missing.
 */
package app.media.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class MediaUploadServiceResult extends ResultBody {

    @Expose
    @SerializedName("QwsMediaUploadResultSet")
    public MediaUploadResultSet qwsMediaUploadResultSet;

    @Expose
    @SerializedName("QwsMediaUploadExceptionSet")
    public MediaUploadExceptionSet qwsMediaUploadExceptionSet;

}
