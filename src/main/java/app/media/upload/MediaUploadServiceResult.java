package app.media.upload;

import api.result.ResultBody;

public final class MediaUploadServiceResult extends ResultBody {

    @qa.a_2
    @qa.c_2("QwsMediaUploadResultSet")
    public MediaUploadResultSet qwsMediaUploadResultSet;

    @qa.a_2
    @qa.c_2("QwsMediaUploadExceptionSet")
    public MediaUploadExceptionSet qwsMediaUploadExceptionSet;

}
