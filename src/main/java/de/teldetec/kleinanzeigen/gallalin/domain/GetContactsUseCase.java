/*
 * Loads the authenticated user's contacts from the web service and maps the reply into a
 * GetContactsResultModel. It uses the element id and security key from a prior authentication.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;

import javax.inject.Inject;

import rx.Observable;

public class GetContactsUseCase {

    private final TeldetecJsonApi api;
    private final ContactMapper mapper;

    @Inject
    public GetContactsUseCase(TeldetecJsonApi api, ContactMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    /**
     * The credentials are read at call time, so a null authenticateResultModel throws here rather
     * than inside the stream.
     */
    public Observable<GetContactsResultModel> getContacts(AuthenticateResultModel authenticateResultModel) {
        return api.gallaLinGetContactsAsync(
                authenticateResultModel.getElmId(),
                authenticateResultModel.getSecurityKey())
                .flatMap(response -> {
                    // Success rests on the result code alone, with no isValid() check, unlike
                    // ContactNewUseCase, which checks only isValid(); any other code becomes an
                    // ApiException.
                    if (response.isResultCodeOk()) {
                        return Observable.just(mapper.transform(response));
                    }

                    return Observable.error(new ApiException(response));
                });
    }
}
