/*
 * Immutable wrapper that carries a single text string as one value.
 */
package model.holder;

public final class TextHolder {

    public final String text;

    public TextHolder(final String text) {
        this.text = text;
    }
}
