package app.messages.model;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Server response of the conversation list request.
 */
public final class ConversationResponse extends ApiResult {

    @qa.a_2
    @qa.c_2("ServiceResult")
    public ConversationListResponse serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }

}
