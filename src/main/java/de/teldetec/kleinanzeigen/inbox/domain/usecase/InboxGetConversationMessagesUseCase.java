/*
 * Loads the messages of one conversation from the web service, passing the customer number,
 * security key, conversation id, newer-than and older-than bounds and limit straight through from
 * the parameter. A valid reply is mapped by InboxEntityMapper into a ConversationDetailModel and
 * emitted once. An invalid reply ends the stream with an ApiException that wraps it.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetConversationMessagesParameter;

import javax.inject.Inject;

import rx.Observable;

public class InboxGetConversationMessagesUseCase {

    private final InboxEntityMapper mapper;
    private final TeldetecJsonApi webService;

    @Inject
    public InboxGetConversationMessagesUseCase(InboxEntityMapper mapper, TeldetecJsonApi webService) {
        this.mapper = mapper;
        this.webService = webService;
    }

    public Observable<ConversationDetailModel> getConversationMessages(GetConversationMessagesParameter parameter) {

        return webService.inboxGetConversationMessages(parameter.getCustomerNumber(), parameter.getSecurityKey(), parameter.getConversationId(), parameter.getNewerThan(), parameter.getOlderThan(), parameter.getLimit())
                .flatMap(response -> {
                    if (response.isValid()) {
                        // The mapper is called inside flatMap, so an exception thrown by transform
                        // surfaces as an error of the returned stream.
                        return Observable.just(mapper.transform(response));
                    } else {
                        return Observable.error(new ApiException(response));
            }
        });
    }
}
