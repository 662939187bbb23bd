/*
 * Deletes one contact by id for a signed-in account. The elmId and security key from the
 * authentication model go to the web service together with the contact id, and the reply is
 * emitted only if its result code is ok.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.DeleteContactResponse;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;

import javax.inject.Inject;

import rx.Observable;

public class ContactDeleteUseCase {

    private final TeldetecJsonApi api;

    @Inject
    public ContactDeleteUseCase(TeldetecJsonApi api) {
        this.api = api;
    }

    public Observable<DeleteContactResponse> contactDelete(AuthenticateResultModel model, int id) {
        return api.gallaLinDeleteContact(model.getElmId(), model.getSecurityKey(), id).flatMap(contactResponse -> {
            // Otherwise the reply is wrapped in an ApiException and delivered as the stream's
            // error.
            return contactResponse.isResultCodeOk() ?
                    Observable.just(contactResponse) :
                    Observable.error(new ApiException(contactResponse));
        });
    }

}
