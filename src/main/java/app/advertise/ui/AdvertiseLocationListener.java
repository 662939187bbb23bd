/*
 * Pairs an advertise editor fragment with the location input it serves, acting as that input's
 * locate-click listener. The constructor only stores both final references.
 */
package app.advertise.ui;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;

public final class AdvertiseLocationListener implements LocationInput.LocateClickListener {
    public final AdvertiseEditorFragment fragment;
    public final LocationInput locationInput;

    public AdvertiseLocationListener(AdvertiseEditorFragment advertiseEditorFragment, LocationInput locationInput) {
        this.fragment = advertiseEditorFragment;
        this.locationInput = locationInput;
    }
}
