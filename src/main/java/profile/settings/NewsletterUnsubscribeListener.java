package profile.settings;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import app.profile.settings.PrivacyPresenter;
import app.settings.ToggleSet;

/**
 * Listens for sign out confirmation on the newsletter unsubscribe dialog.
 */
public final class NewsletterUnsubscribeListener implements DialogInterface.OnClickListener {

    public final PrivacyActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying dialog
     */
    public NewsletterUnsubscribeListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Signs out from the newsletter.
     *
     * @param dialog dialog being interacted with
     * @param which button being clicked
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs after the user confirms, so "Off" is tracked here rather than when the toggle is
        // switched.
        PrivacyPresenter presenter = this.activity.presenter;
        presenter.tracker.trackEvent(
                "Newsletter", "Newsletter Signing"
                , "Off");
        // Cleared before saving. Subscribing sets isSubscriptionRequested instead.
        presenter.isNewsletterSubscribed = false;
        // Built from lastPrivacyData, so only sync differs from the last known state.
        ToggleSet toggles = new ToggleSet(presenter.lastPrivacyData);
        toggles.sync = false;
        presenter.savePrivacy(toggles);
    }

}
