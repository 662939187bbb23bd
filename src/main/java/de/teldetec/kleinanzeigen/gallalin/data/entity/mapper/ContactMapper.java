/*
 * Turns contact web-service replies into the app's contact models. Both public transform overloads
 * check their reply path for nulls and pass each ContactItemEntity to the private item transform.
 * That method copies the fields one to one and builds the display value from the two parts. A list
 * reply becomes a result model whose item list stays unset when the path is missing, and a save
 * reply falls back to an empty ContactItemModel.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.mapper;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.ContactItemEntity;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.GetContactsResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.SaveContactResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactMapper {

    /**
     * This one builder is used by every item transform on this mapper and is cleared at the start
     * of each one, so no text carries over from a previous item.
     */
    private StringBuilder value = new StringBuilder();

    @Inject
    public ContactMapper() {

    }

    public GetContactsResultModel transform(GetContactsResponse response) {
        GetContactsResultModel result = new GetContactsResultModel();

        // A null response, contacts result or item list gives a model with no items instead of an
        // exception; otherwise the items keep the source order.
        if (response != null && response.serviceResult.getContactsResult != null && response.serviceResult.getContactsResult.contactsResultItems != null) {
            List<ContactItemEntity> source = response.serviceResult.getContactsResult.contactsResultItems;
            List<ContactItemModel> items = new ArrayList<>(source.size());

            for (int i = 0; i < source.size(); i++) {
                items.add(transform(source.get(i)));
            }

            result.setContactItems(items);
        }

        return result;
    }

    public ContactItemModel transform(SaveContactResponse response) {
        if (response != null && response.serviceResult.saveContactResult != null && response.serviceResult.saveContactResult.saveContactResultItem != null) {
            return transform(response.serviceResult.saveContactResult.saveContactResultItem);
        }

        return new ContactItemModel();
    }

    private ContactItemModel transform(ContactItemEntity source) {
        ContactItemModel result = new ContactItemModel();

        result.setId(source.id);
        result.setTypeId(source.typeId);
        // The raw value is stored apart from the display value that is built below.
        result.setValueOriginal(source.value);
        result.setCountry(source.country);
        result.setCanDelete(source.canDelete);
        result.setVerified(source.verified);

        // Worked example: part2 "B" with part1 "A" gives "B A"; when part1 is null or empty, only
        // "B" remains, with no trailing space.
        value.setLength(0);
        value.append(source.part2);
        if (!TextUtils.isEmpty(source.part1)) {
            value.append(" ").append(source.part1);
        }

        result.setValue(value.toString());

        return result;
    }

}
