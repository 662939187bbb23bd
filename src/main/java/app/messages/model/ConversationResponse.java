/*
 * Top-level conversation list reply: Gson fills serviceResult from ServiceResult, and getResult
 * hands it to ApiResult callers, null when the key is absent.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Server response of the conversation list request.
 */
public final class ConversationResponse extends ApiResult {

    @Expose
    @SerializedName("ServiceResult")
    public ConversationListResponse serviceResult;

    @Override
    public ResultBody getResult() {
        return serviceResult;
    }

}
