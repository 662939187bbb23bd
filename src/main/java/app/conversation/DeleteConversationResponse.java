/*
 * Top-level Gson model of the delete-conversation response: the "ServiceResult" object shown below
 * is read into serviceResult and returned by getResult.
 */
package app.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * {
 *   "ServiceResult": {
 *     "DeleteConversationResult": {
 *       "succeeded": [
 *         "195"
 *       ]
 *     }
 *   }
 * }
 */
public final class DeleteConversationResponse extends ApiResult {

	@Expose
	@SerializedName("ServiceResult")
	public DeleteConversationServiceResult serviceResult;

	@Override public ResultBody getResult() {
		return serviceResult;
	}
}
