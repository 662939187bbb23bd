/*
 * Immutable wrapper that carries one millisecond time value as a long.
 */
package model.holder;

public final class TimestampHolder {

    public final long millis;

    public TimestampHolder(final long millis) {
        this.millis = millis;
    }
}
