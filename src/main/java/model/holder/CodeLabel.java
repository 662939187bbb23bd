/*
 * Immutable pair of an integer code and its text label.
 */
package model.holder;

public final class CodeLabel {

    public final int code;
    public final String label;

    public CodeLabel(final int code, final String label) {
        this.code = code;
        this.label = label;
    }

}
