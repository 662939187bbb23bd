/*
 * Asks the web service to delete a batch of conversations and reduces the reply to a completion
 * signal. A valid reply completes with no items. Otherwise, a reply that reports partial failure
 * becomes a DeleteConversationException and any other reply an ApiException, so callers can tell
 * the two failures apart by exception type.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.domain.exception.DeleteConversationException;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.DeleteConversationsParameter;

import javax.inject.Inject;

import rx.Observable;

public class InboxDeleteConversationUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public InboxDeleteConversationUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<Void> deleteConversations(DeleteConversationsParameter parameter) {
        return webService.inboxDeleteConversation(parameter.getCustomerNumber(), parameter.getSecurityKey(), parameter.getConversationIds())
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.empty();
                    }

                    // Checked only after isValid has failed, so a valid reply never reaches this
                    // branch.
                    if (response.hasPartlyFailed()) {
                        return Observable.error(new DeleteConversationException(response));
                    }

                    return Observable.error(new ApiException(response));
                });
    }
}
