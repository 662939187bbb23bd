/*
 * Asks the JSON web service to block one conversation and reduces its reply to a completion
 * signal: a valid reply completes without emitting, and any other reply ends in an ApiException
 * carrying that reply.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.BlockConversationParameter;

import javax.inject.Inject;

import rx.Observable;

public class InboxBlockConversationUseCase {

    private final TeldetecJsonApi webService;

    @Inject
    public InboxBlockConversationUseCase(TeldetecJsonApi webService) {
        this.webService = webService;
    }

    public Observable<Void> blockConversations(BlockConversationParameter parameter) {
        // The boolean report flag is sent as an integer, so true becomes 1 and false becomes 0.
        return webService.inboxBlockConversation(parameter.getCustomerNumber(), parameter.getSecurityKey(), parameter.getConversationId(), parameter.isReportUser() ? 1 : 0)
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.empty();
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                });
    }
}
