/*
 * Holds the ids listed under "succeeded", kept as strings as they arrive in JSON.
 */
package app.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DeleteConversationResult {

	@Expose
	@SerializedName("succeeded")
	public List<String> succeeded;
}
