/*
 * Immutable wrapper that carries a single integer count as one value.
 */
package model.holder;

public final class CountHolder {

    public final int count;

    public CountHolder(final int count) {
        this.count = count;
    }

}
