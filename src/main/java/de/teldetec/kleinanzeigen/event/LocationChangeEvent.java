/*
 * Immutable event reporting a changed location, how it was entered and a label for analytics.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

public class LocationChangeEvent {
    /**
     * Enter modes mark an error, a system-set location and a user-chosen one; the constructor does
     * not check that the value is one of these three.
     */
    public static final int ENTER_MODE_ERROR = 0;
    public static final int ENTER_MODE_SYSTEM = 1;
    public static final int ENTER_MODE_USER = 2;

    private final int enterMode;
    /**
     * Filled from the constructor's analyticsEntrySource argument.
     */
    private final String analyticsSource;
    private final GeoInformationItemModel location;

    public LocationChangeEvent(int enterMode, String analyticsEntrySource, GeoInformationItemModel location) {
        this.enterMode = enterMode;
        this.analyticsSource = analyticsEntrySource;
        this.location = location;
    }

    public int getEnterMode() {
        return enterMode;
    }

    /**
     * True only when enterMode is 0, ENTER_MODE_ERROR.
     */
    public boolean isErrorEnter() {
        return enterMode == ENTER_MODE_ERROR;
    }

    public String getAnalyticsSource() {
        return analyticsSource;
    }

    public GeoInformationItemModel getLocation() {
        return location;
    }
}
