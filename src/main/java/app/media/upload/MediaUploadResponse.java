package app.media.upload;

import api.result.ApiResult;
import api.result.ResultBody;

public final class MediaUploadResponse extends ApiResult {

    @qa.a_2
    @qa.c_2("ServiceResult")
    public MediaUploadServiceResult serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }

}
