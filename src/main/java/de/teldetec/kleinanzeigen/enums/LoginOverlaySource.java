/*
 * Names the places a login overlay can be opened from, each with a display name.
 */
package de.teldetec.kleinanzeigen.enums;

public enum LoginOverlaySource {

    UNDEFINED(""),
    DIRECT("Direct"),
    SEARCH_SAVE("Save Search"),
    AD_CREATE("Editor"),
    AD_CONTACT("Contact"),
    AD_FAVORITE("Bookmark"),
    AD_REPORT("Report");

    private final String name;

    LoginOverlaySource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up by ordinal, so reordering the constants changes which id maps where; ids outside 0
     * to 6, such as -1 or 7, fall back to UNDEFINED.
     */
    public static LoginOverlaySource getById(int id) {
        if (id < 0 || id >= values().length) {
            return UNDEFINED;
        }
        return values()[id];
    }

}
