package profile.settings;

import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import app.profile.settings.PrivacyPresenter;
import app.settings.ToggleSet;

/**
 * Listens for interactions on the uwg toggle.
 */
public final class UwgSignListener implements CompoundButton.OnCheckedChangeListener {

    public final PrivacyActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying toggle views
     */
    public UwgSignListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the new uwg value.
     *
     * @param buttonView privacy toggle being interacted with
     * @param isChecked value set on the toggle
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPresenter presenter = this.activity.presenter;
        // Both states are tracked before saving.
        presenter.tracker.trackEvent(
                "Newsletter", "UWG Signing"
                , (isChecked) ? "On" : "Off");
        // Built from lastPrivacyData, so only hidden differs from the last known state.
        ToggleSet toggles = new ToggleSet(presenter.lastPrivacyData);
        toggles.hidden = isChecked;
        presenter.savePrivacy(toggles);
    }

}
