/*
 * Event whose creation sets the bought-credits preference flag to true and whose handle call
 * resets it to false.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

public class BoughtCreditsEvent {

    /**
     * The side effect runs in the constructor, so building the event alone sets the flag.
     */
    public BoughtCreditsEvent(PreferenceHelper preferenceHelper) {
        preferenceHelper.setBoughtCredits(true);
    }

    public void handle(PreferenceHelper preferenceHelper) {
        preferenceHelper.setBoughtCredits(false);
    }
}
