/*
 * Maps the two result highlight modes to their string values and back.
 */
package de.teldetec.kleinanzeigen.enums;

public enum AdResultsHighlightMode {

    BACKGROUND("background"),
    FRAME("frame");

    final String valueName;

    AdResultsHighlightMode(String valueName) {
        this.valueName = valueName;
    }

    public String getValue() {
        return valueName;
    }

    /**
     * Linear search by exact, case-sensitive match on valueName, e.g. "frame" gives FRAME but
     * "Frame" gives null; an unknown or null name returns null.
     */
    public static AdResultsHighlightMode getByName(String valueName) {
        for (int i = 0; i < AdResultsHighlightMode.values().length; i++) {
            if (AdResultsHighlightMode.values()[i].valueName.equals(valueName)) {
                return AdResultsHighlightMode.values()[i];
            }
        }
        return null;
    }

}
