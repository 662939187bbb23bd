package profile.settings;

import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

/**
 * Listens for general privacy toggle interactions.
 */
public final class PrivacyToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final PrivacyActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying toggle views
     */
    public PrivacyToggleListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the toggled value in the presenter.
     *
     * @param buttonView privacy toggle being interacted with
     * @param isChecked value set on the toggle
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the presenter field changes. Unlike the other privacy toggles, nothing is tracked
        // or saved here.
        this.activity.presenter.isReadOnly = isChecked;
    }

}
