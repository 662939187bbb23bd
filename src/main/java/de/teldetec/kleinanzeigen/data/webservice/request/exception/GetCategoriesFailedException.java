/*
 * Checked exception that carries a message and the underlying cause, so callers must declare or
 * catch it.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.exception;

public class GetCategoriesFailedException extends Exception {

    private static final long serialVersionUID = -2547509192517737839L;

    public GetCategoriesFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
