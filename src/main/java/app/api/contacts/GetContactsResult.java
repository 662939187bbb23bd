package app.api.contacts;

import java.util.List;

import qa.a_2;
import qa.c_2;

/**
 * Contact list read from "GetContactsResultItem"; the field stays null if the key is absent.
 */
public final class GetContactsResult {
    @a_2
    @c_2("GetContactsResultItem")
    public List<ContactItem> contactsResultItems;
}
