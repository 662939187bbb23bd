/*
 * Fetches download URLs for the named attachments of one message. The web service reply is first
 * checked with isValid, and the stream fails with an ApiException when it is not valid. Only a
 * valid reply is passed to InboxEntityMapper.transform, which yields the list of
 * AttachmentUrlModel.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;
import messages.model.AttachmentUrlModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetAttachmentUrlParameter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class InboxGetAttachmentUrlUseCase {

    private final TeldetecJsonApi webService;
    private final InboxEntityMapper mapper;

    @Inject
    public InboxGetAttachmentUrlUseCase(TeldetecJsonApi webService, InboxEntityMapper mapper) {
        this.webService = webService;
        this.mapper = mapper;
    }

    public Observable<List<AttachmentUrlModel>> getAttachmentUrl(GetAttachmentUrlParameter parameter) {
        return webService.inboxGetAttachmentUrl(parameter.getCustomerNumber(), parameter.getSecurityKey(), parameter.getMessageId(), parameter.getAttachmentNames())
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(response);
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                })
                .map(mapper::transform);
    }
}
