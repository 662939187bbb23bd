/*
 * A concrete ResultBody subtype with no members of its own, used as the ServiceResult payload
 * type.
 */
package app.results;

import api.result.ResultBody;

public final class ServiceResult extends ResultBody {


}
