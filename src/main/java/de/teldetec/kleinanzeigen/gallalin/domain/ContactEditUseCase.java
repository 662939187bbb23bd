/*
 * Saves changes to one contact. The account's elmId and security key, the contact id, both value
 * parts and the type id go to the web service, and ContactMapper maps a valid reply into a
 * ContactItemModel. An invalid reply ends the stream with an ApiException.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.SaveContactResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import javax.inject.Inject;

import rx.Observable;

public class ContactEditUseCase {

    private final TeldetecJsonApi api;
    private final ContactMapper mapper;

    @Inject
    public ContactEditUseCase(TeldetecJsonApi api, ContactMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    public Observable<ContactItemModel> contactEdit(AuthenticateResultModel model, int id, String part1, String part2, int typeId) {
        return api.gallaLinEditContact(model.getElmId(), model.getSecurityKey(), id, part1, part2, typeId).flatMap(contactResponse -> {
            // The test here is isValid rather than the result code alone; if a valid reply lacks
            // the saved item, the mapper still returns an empty model.
            return contactResponse.isValid() ?
                    Observable.just(mapper.transform(contactResponse)) :
                    Observable.error(new ApiException(contactResponse));
        });
    }

}
