package app.api.contacts;

import api.result.ApiResult;
import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Reply whose "ServiceResult" nests the contact list two levels down.
 */
public final class GetContactsResponse extends ApiResult {
    @a_2
    @c_2("ServiceResult")
    public GetContactsBody serviceResult;

    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
