/*
 * Wraps a delete-conversation response as a ResultException and exposes the IDs that the service
 * reported as deleted.
 */
package conversation;

import app.conversation.DeleteConversationResponse;
import app.conversation.DeleteConversationResult;
import app.result.ResultException;

import java.util.ArrayList;
import java.util.List;

public final class ConversationDeleteResult extends ResultException {

    public final List<String> succeededIds;

    public ConversationDeleteResult(DeleteConversationResponse response) {
        super(response);

        DeleteConversationResult deleteConversationResult = response.serviceResult.deleteConversationResult;
        // Falls back to an empty list when the nested result or its succeeded list is absent, so
        // succeededIds is never null; a list that is present is kept as the same object.
        if (deleteConversationResult != null && deleteConversationResult.succeeded != null) {
            this.succeededIds = deleteConversationResult.succeeded;
        } else {
            this.succeededIds = new ArrayList<>(0);
        }
    }

}
