/*
 * Empty ResultBody used as the ServiceResult of ServiceResponse.
 */
package app.serviceresult;

import api.result.ResultBody;

public final class ServiceResultData extends ResultBody {
}
