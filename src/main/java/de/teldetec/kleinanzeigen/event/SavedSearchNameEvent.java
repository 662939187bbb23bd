/*
 * Immutable event carrying a saved-search name and how it was entered: cancelled, automatically or
 * by the user.
 */
package de.teldetec.kleinanzeigen.event;

public class SavedSearchNameEvent {
    public static final int ENTER_MODE_CANCEL = 0;
    public static final int ENTER_MODE_AUTO = 1;
    public static final int ENTER_MODE_USER = 2;

    private final int enterMode;
    private final String name;

    public SavedSearchNameEvent(int enterMode, String name) {
        this.enterMode = enterMode;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getEnterMode() {
        return enterMode;
    }

    /**
     * True only when enterMode is 0; name then holds whatever the sender passed.
     */
    public boolean isCancel() {
        return (enterMode == ENTER_MODE_CANCEL);
    }
}
