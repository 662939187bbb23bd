package app.api.contacts;

import qa.a_2;
import qa.c_2;

/**
 * The saved contact is read from "SaveContactResultItem".
 */
public final class SaveContactResult {
    @a_2
    @c_2("SaveContactResultItem")
    public ContactItem saveContactResultItem;
}
