/*
 * Adds nothing to ResultBody and serves as the concrete type of ServiceResultResponse's body.
 */
package app.service.result2;

import api.result.ResultBody;

public final class ServiceResultBody extends ResultBody {
}
