/*
 * A ResultBody subtype with no members, used as the type of ServiceResultHolderAlt's ServiceResult
 * field.
 */
package app.service.basic;

import api.result.ResultBody;

public final class ServiceResultBody extends ResultBody {
}
