package profile.settings;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import loginflow.DialogClickListener;

import app.profile.settings.PrivacyPresenter;
import app.settings.ToggleSet;

/**
 * Listens for sign in interactions on the newsletter toggle.
 */
public final class NewsletterSignListener implements CompoundButton.OnCheckedChangeListener {

    public final PrivacyActivity activity;

    /**
     * Initializes the event listener.
     *
     * @param activity enclosing activity of the underlying toggle views
     */
    public NewsletterSignListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Signs in to the newsletter directly or shows a sign out warning dialog.
     *
     * @param buttonView privacy toggle being interacted with
     * @param isChecked value set on the toggle
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPresenter presenter = this.activity.presenter;
        // Subscribing saves at once; unsubscribing waits for the confirm button in the dialog.
        if (isChecked) { // subscribe directly
            presenter.tracker.trackEvent("Newsletter", "Newsletter Signing", "On");
            // Built from lastPrivacyData, so only sync differs from the last known state.
            ToggleSet toggles = new ToggleSet(presenter.lastPrivacyData);
            toggles.sync = true;
            // The request flag is set before the save starts.
            presenter.isSubscriptionRequested = true;
            presenter.savePrivacy(toggles);
        } else { // ask for confirmation before unsubscribing
            PrivacyActivity view = (PrivacyActivity) presenter.view;
            // The toggle already shows off while the dialog is open. Only the confirm button
            // saves, through NewsletterUnsubscribeListener.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(view);
            builder.e(R.string.privacy_dialog_newsletter_unsubscribe_title);
            builder.b(R.string.privacy_dialog_newsletter_unsubscribe_message);
            builder.c(new DialogClickListener(1, view));
            builder.d(R.string.privacy_dialog_newsletter_unsubscribe_confirm_button,
                    new NewsletterUnsubscribeListener(view));
            builder.f();
        }
    }

}
