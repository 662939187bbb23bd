/*
 * Result body that carries one AdListResponse page under the AdResultSet key.
 */
package service.response;

import qa.a_2;
import qa.c_2;

import api.result.ResultBody;

public final class ServiceResultSet extends ResultBody {

    @a_2 @c_2("AdResultSet")
    public AdListResponse adResultSet;

    public ServiceResultSet() {
    }
}
