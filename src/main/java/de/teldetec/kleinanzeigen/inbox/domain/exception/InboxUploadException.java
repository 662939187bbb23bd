/*
 * Raised when an inbox media upload fails. It carries the given MessageModel alongside the
 * response handed to ApiException, so whoever catches it gets that message back.
 */
package de.teldetec.kleinanzeigen.inbox.domain.exception;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponse;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

public class InboxUploadException extends ApiException {

    private final MessageModel messageModel;

    public InboxUploadException(AbstractJsonApiResponse response, final MessageModel messageModel) {
        super(response);
        this.messageModel = messageModel;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }
}
