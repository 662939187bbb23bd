/*
 * Empty ResultBody subtype; everything it carries is inherited from ResultBody.
 */
package app.api.contacts;

import api.result.ResultBody;

public final class DeleteContactResult extends ResultBody {
}
