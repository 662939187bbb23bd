package app.conversation;

import java.util.List;

import qa.Expose;
import qa.SerializedName;

public final class DeleteConversationResult {

	/**
	 * Ids that were deleted, as strings such as "195"; null if the key is absent.
	 */
	@Expose
	@SerializedName("succeeded")
	public List<String> succeeded;
}
