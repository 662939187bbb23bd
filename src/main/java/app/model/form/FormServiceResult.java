package app.model.form;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Envelope whose getResult() hands back the inner body, which is null if never set.
 */
public final class FormServiceResult extends ApiResult {

    @a_2
    @c_2(value="ServiceResult")
    public StructBlocksResponse serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
