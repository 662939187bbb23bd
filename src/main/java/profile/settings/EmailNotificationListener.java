package profile.settings;

import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import app.profile.settings.PrivacyPresenter;
import app.settings.ToggleSet;

/**
 * Listens for notify interactions on the e-mail toggle.
 */
public final class EmailNotificationListener implements CompoundButton.OnCheckedChangeListener {

    public final PrivacyActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying toggle views
     */
    public EmailNotificationListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the new notify value.
     *
     * @param buttonView privacy toggle being interacted with
     * @param isChecked value set on the toggle
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPresenter presenter = this.activity.presenter;
        // Both states are tracked here, whereas the newsletter tracks "Off" only after
        // confirmation.
        presenter.tracker.trackEvent(
                "Newsletter", "E-mail Notification"
                , (isChecked) ? "On" : "Off");
        // Built from lastPrivacyData, so only notify differs from the last known state.
        ToggleSet toggles = new ToggleSet(presenter.lastPrivacyData);
        toggles.notify = isChecked;
        presenter.savePrivacy(toggles);
    }

}
