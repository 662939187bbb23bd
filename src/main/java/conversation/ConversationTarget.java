/*
 * Pairs an inbox media response, passed up as a ResultException, with the InboxMessage it
 * concerns.
 */
package conversation;

import app.inbox.InboxMediaResponse;
import app.result.ResultException;

import messages.model.InboxMessage;

public final class ConversationTarget extends ResultException {

    public final InboxMessage target;

    public ConversationTarget(InboxMediaResponse response, InboxMessage target) {
        super(response);

        this.target = target;
    }

}
