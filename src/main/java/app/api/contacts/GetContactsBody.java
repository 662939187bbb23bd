package app.api.contacts;

import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Body holding the "GetContactsResult" object with the contact list.
 */
public final class GetContactsBody extends ResultBody {
    @a_2
    @c_2("GetContactsResult")
    public GetContactsResult getContactsResult;
}
