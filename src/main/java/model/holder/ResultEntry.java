/*
 * Immutable record of an integer code, a text label and an Address2 payload; the constructor takes
 * the payload before the label.
 */
package model.holder;

import app.address.Address2;

public final class ResultEntry {

    public final int code;
    public final String label;
    public final Address2 payload;

    public ResultEntry(final int code, final Address2 payload, final String label) {
        this.code = code;
        this.label = label;
        this.payload = payload;
    }

}
