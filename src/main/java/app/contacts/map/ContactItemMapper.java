/*
 * Turns a contacts web service reply into a ContactList of ContactItemModel objects, one per
 * returned item and in the same order. toContactModelList walks the nested reply and calls
 * toContactItemModel for each item. That method copies the plain fields and joins part2 and part1
 * into the value, using one shared StringBuilder.
 */
package app.contacts.map;

import android.text.TextUtils;

import app.api.contacts.ContactItem;
import app.api.contacts.GetContactsResponse;
import app.api.contacts.GetContactsResult;
import app.contacts.ContactList;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the contacts web service response to contact models.
 */
public final class ContactItemMapper {

    /**
     * Reused by every toContactItemModel call and cleared at its start, so one mapper instance
     * must not run two mappings at once.
     */
    public final StringBuilder valueBuilder =  new StringBuilder();

    public ContactItemModel toContactItemModel(ContactItem contactItem) {
        ContactItemModel contactItemModel = new ContactItemModel();
        contactItemModel.setId(contactItem.id);
        contactItemModel.setTypeId(contactItem.typeId);
        contactItemModel.setValueOriginal(contactItem.value);
        contactItemModel.setCountry(contactItem.country);
        contactItemModel.setCanDelete(contactItem.canDelete);
        contactItemModel.setVerified(contactItem.verified);

        valueBuilder.setLength(0);
        valueBuilder.append(contactItem.part2);
        // part1 is appended after a space only when it is non-empty: part2 "A" with part1 "B"
        // yields "A B", while an empty or null part1 yields just "A".
        if (!TextUtils.isEmpty(contactItem.part1)) {
            valueBuilder.append(" ");
            valueBuilder.append(contactItem.part1);
        }
        contactItemModel.setValue(valueBuilder.toString());

        return contactItemModel;
    }

    public ContactList toContactModelList(GetContactsResponse contactsResponse) {
        ContactList contactList = new ContactList();
        // A null response, result or item list leaves contacts unset on the returned ContactList
        // instead of failing.
        if (contactsResponse != null) {
            GetContactsResult getContactsResult = contactsResponse.serviceResult.getContactsResult;
            if (getContactsResult != null) {
                List<ContactItem> contactItems = getContactsResult.contactsResultItems;
                if (contactItems != null) {
                    ArrayList<ContactItemModel> contacts = new ArrayList<>(contactItems.size());
                    for (int i = 0; i < contactItems.size(); i++) {
                        contacts.add(toContactItemModel(contactItems.get(i)));
                    }
                    contactList.contacts = contacts;
                }
            }
        }
        return contactList;
    }
}
