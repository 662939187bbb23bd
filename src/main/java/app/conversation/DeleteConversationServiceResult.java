package app.conversation;

import api.result.ResultBody;

import qa.Expose;
import qa.SerializedName;

public final class DeleteConversationServiceResult extends ResultBody {

	/**
	 * Filled from the "DeleteConversationResult" key.
	 */
	@Expose
	@SerializedName("DeleteConversationResult")
	public DeleteConversationResult deleteConversationResult;
}
