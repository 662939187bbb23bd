/*
 * Wraps the "DeleteConversationResult" object as the ResultBody that DeleteConversationResponse
 * returns from getResult.
 */
package app.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class DeleteConversationServiceResult extends ResultBody {

	@Expose
	@SerializedName("DeleteConversationResult")
	public DeleteConversationResult deleteConversationResult;
}
