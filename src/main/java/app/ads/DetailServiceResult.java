/*
 * Adds nothing to ResultBody; it gives DetailResponse a distinct type for ServiceResult.
 */
package app.ads;

import api.result.ResultBody;

public final class DetailServiceResult extends ResultBody {
}
