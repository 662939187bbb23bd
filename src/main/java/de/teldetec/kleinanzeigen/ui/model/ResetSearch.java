/*
 * Immutable pair of a reset action code, one of the RESET_ constants, and an int value; the
 * one-argument constructor sets the value to 0.
 */
package de.teldetec.kleinanzeigen.ui.model;

public class ResetSearch {
    public static final int RESET_ALL = 1;
    public static final int RESET_KEYWORD = 2;
    public static final int RESET_FILTER_RADIUS = 3;
    public static final int MIN_ITEMS_TO_RESET = 3;

    private final int action;
    private final int value;

    public ResetSearch(int action, int value) {
        this.action = action;
        this.value = value;
    }

    public ResetSearch(int action) {
        this.action = action;
        value = 0;
    }

    public int getAction() {
        return action;
    }

    public int getValue() {
        return value;
    }
}
