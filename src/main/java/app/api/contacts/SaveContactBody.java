package app.api.contacts;

import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Body holding the "SaveContactResult" object with the saved contact.
 */
public final class SaveContactBody extends ResultBody {
    @a_2
    @c_2("SaveContactResult")
    public SaveContactResult saveContactResult;
}
