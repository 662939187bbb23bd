/*
 * Sends a new contact message for an authenticated user and turns the service reply into a
 * ContactItemModel. The element id and security key come from an AuthenticateResultModel, so
 * callers must authenticate first. A reply that fails isValid() becomes an ApiException error
 * instead of an item.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import javax.inject.Inject;

import rx.Observable;

public class ContactNewUseCase {

    private final TeldetecJsonApi api;
    private final ContactMapper mapper;

    @Inject
    public ContactNewUseCase(TeldetecJsonApi api, ContactMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    /**
     * The element id and security key are read when this method is called, not on subscription, so
     * a null authenticateResultModel throws here rather than through the stream.
     */
    public Observable<ContactItemModel> contactNew(AuthenticateResultModel authenticateResultModel, String email, String message, int topic) {
        return api.gallaLinNewContact(
                authenticateResultModel.getElmId(),
                authenticateResultModel.getSecurityKey(),
                email,
                message,
                topic)
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(mapper.transform(response));
                    }

                    return Observable.error(new ApiException(response));
                });
    }
}
