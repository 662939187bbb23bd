/*
 * Raised when a conversation delete request fails. It keeps the succeeded list from the response
 * so callers can still see which conversations were deleted.
 */
package de.teldetec.kleinanzeigen.inbox.domain.exception;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.inbox.data.entity.deleteconversation.DeleteConversationResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.deleteconversation.DeleteConversationResultEntity;

import java.util.ArrayList;
import java.util.List;

public class DeleteConversationException extends ApiException {

    private final List<String> deletedConversations;

    public DeleteConversationException(DeleteConversationResponse response) {
        super(response);
        // Reads response.serviceResult with no null check, so the response must carry a service
        // result. A missing result entity or succeeded list falls back to an empty list, so
        // getDeletedConversations never returns null.
        final DeleteConversationResultEntity deleteConversationResult = response.serviceResult.deleteConversationResult;
        if (deleteConversationResult != null && deleteConversationResult.succeeded != null) {
            deletedConversations = deleteConversationResult.succeeded;
        } else {
            deletedConversations = new ArrayList<>(0);
        }
    }

    public List<String> getDeletedConversations() {
        return deletedConversations;
    }
}
