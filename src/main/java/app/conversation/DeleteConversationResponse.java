package app.conversation;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.Expose;
import qa.SerializedName;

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

	/**
	 * Holds the "ServiceResult" wrapper from the JSON above.
	 */
	@Expose
	@SerializedName("ServiceResult")
	public DeleteConversationServiceResult serviceResult;

	@Override public ResultBody getResult() {
		return serviceResult;
	}
}
