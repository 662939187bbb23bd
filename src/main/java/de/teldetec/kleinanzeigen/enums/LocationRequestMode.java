/*
 * Maps the four location request modes to their string values and looks them up by those values.
 */
package de.teldetec.kleinanzeigen.enums;

public enum LocationRequestMode {

    NONE("none"),
    BASIC("basic"),
    OVERLAY("promo_overlay"),
    LIST("promo_list");

    final String valueName;

    LocationRequestMode(String valueName) {
        this.valueName = valueName;
    }

    public String getValue() {
        return valueName;
    }

    /**
     * Matches the stored value, not the constant name: "promo_overlay" gives OVERLAY, while
     * "OVERLAY" or null gives null.
     */
    public static LocationRequestMode getByName(String valueName) {
        for (int i = 0; i < LocationRequestMode.values().length; i++) {
            if (LocationRequestMode.values()[i].valueName.equals(valueName)) {
                return LocationRequestMode.values()[i];
            }
        }
        return null;
    }

}
