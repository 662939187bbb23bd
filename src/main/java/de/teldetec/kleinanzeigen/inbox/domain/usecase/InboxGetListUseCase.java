/*
 * Loads the conversation list from the web service, passing the customer number, security key,
 * newer-than and older-than bounds, limit and thumbnail size from the parameter. A valid reply is
 * mapped by InboxEntityMapper into a ConversationListModel and emitted once. An invalid reply ends
 * the stream with an ApiException carrying it.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationListModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetConversationListParameter;

import javax.inject.Inject;

import rx.Observable;

public class InboxGetListUseCase {

    private final InboxEntityMapper mapper;
    private final TeldetecJsonApi webService;

    @Inject
    public InboxGetListUseCase(InboxEntityMapper mapper, TeldetecJsonApi webService) {
        this.mapper = mapper;
        this.webService = webService;
    }

    public Observable<ConversationListModel> getConversationList(GetConversationListParameter parameter) {

        return webService.inboxGetConversationList(parameter.getCustomerNumber(), parameter.getSecurityKey()
                , parameter.getNewerThan(), parameter.getOlderThan(), parameter.getLimit(), parameter.getThumbSize())
                .flatMap(response -> {
                    if (response.isValid()) {
                        // Mapping happens only on the valid branch, so the mapper is never handed
                        // an invalid reply.
                        return Observable.just(mapper.transform(response));
                    } else {
                        return Observable.error(new ApiException(response));
            }
        });
    }
}
