/*
 * Immutable pair of an integer status code and its message.
 */
package app.status;

public final class StatusResult {

    public final int code;
    public final String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
