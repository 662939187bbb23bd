package app.model.struct;

/**
 * Single-field holder; text is null until a caller sets it.
 */
public final class TextValue {
    /**
     * The text value.
     */
    public String text;
}
