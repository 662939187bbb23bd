/*
 * Checked exception that keeps a detail message and wraps the RetrofitError as its cause.
 */
package api.errors;

import retrofit.RetrofitError;

public final class ApiException extends Exception {
    public ApiException(final String detailMessage, final RetrofitError error) {
        super(detailMessage, error);
    }
}
