package app.model.struct;

/**
 * Plain mutable holder; value stays null until a caller assigns it.
 */
public final class ValueHolder {
    /**
     * The associated value.
     */
    public String value;
}
