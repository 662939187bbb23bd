/*
 * Maps a GetContactsResponse from the webservice into a GetContactsResultModel, turning each
 * ContactItemEntity into a ContactItemModel with id, type id and value. The public transform walks
 * the response down to its item list and calls the private per-item transform for each entry. It
 * never returns null.
 */
package de.teldetec.kleinanzeigen.domain.contacts;

import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.ContactItemEntity;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.GetContactsResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetContactsTransformer {
    @Inject
    public GetContactsTransformer() {
    }

    /**
     * A null response, a null getContactsResult or a null item list all yield a new model whose
     * contact items were never set.
     */
    public GetContactsResultModel transform(final GetContactsResponse getContactsResult) {
        final GetContactsResultModel getContactsResultModel = new GetContactsResultModel();

        if (getContactsResult != null
                && getContactsResult.serviceResult.getContactsResult != null
                && getContactsResult.serviceResult.getContactsResult.contactsResultItems != null) {
            final List<ContactItemEntity> entityItems = getContactsResult.serviceResult.getContactsResult.contactsResultItems;
            // The list is sized to the entity count, and the loop keeps the same order, one model
            // per entity.
            final List<ContactItemModel> transformedItems = new ArrayList<>(entityItems.size());
            for (int i = 0; i < entityItems.size(); i++) {
                final ContactItemEntity entity = entityItems.get(i);
                // A null entity still produces an entry here, so three entities with one null give
                // three models, one of them with no fields set.
                final ContactItemModel summaryItem = transform(entity);
                transformedItems.add(summaryItem);
            }
            getContactsResultModel.setContactItems(transformedItems);
        }

        return getContactsResultModel;
    }

    private ContactItemModel transform(final ContactItemEntity entity) {
        final ContactItemModel item = new ContactItemModel();

        // Only a non-null entity has its id, type id and value copied over.
        if (entity != null) {
            item.setId(entity.id);
            item.setTypeId(entity.typeId);
            item.setValue(entity.value);
        }

        return item;
    }
}
