/*
 * Chooses one of five click actions by the branch number and casts the stored host to the matching
 * screen type. The ad detail branch stores the ad's dialog id and headline in the presenter. It
 * then sends a logged-out user to login, or sends the contact at once for a logged-in user. Other
 * branches collapse the gallery sheet, delegate to the registration screen's secondary button, or
 * close the open source screen. One branch counts clicks on a profile element and writes a
 * debugMode preference from that count.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;

import presenter.AdDetailPresenter;
import app.ads.AdResult;
import app.deeplink2.ProfileAccountPresenter;
import app.contacts2.PreferenceStore;

public final class LoginAndSettingsClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public LoginAndSettingsClickListener(int branch, Object host) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (branch) {
            case 0: {

                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) host;
                AdDetailPresenter presenter = fragment.adDetailPresenter;
                AdResult ad = fragment.ad;

                // The dialog id and headline are copied into the presenter before the login check,
                // so both paths see them.
                presenter.dialogId = ad.getDialogId();
                presenter.fromEmail = ad.getHeadline();
                // A logged-out user is flagged as initialized on the presenter and sent to login
                // with the ad category. A logged-in user has the contact sent right away.
                if (!presenter.userProfile.isLoggedIn()) {
                    presenter.initialized = true;
                    AbstractAdDetailFragment fragment1 = (AbstractAdDetailFragment) presenter.view;
                    String category = fragment1.getAdCategory();
                    Intent intent = LoginActivity.createIntent(fragment1.getContext(), 5, category);
                    fragment1.startActivity(intent);
                } else {
                    presenter.sendContact();
                }
                break;
            }

            case 1: {

                GalleryActivity activity = (GalleryActivity) host;
                ((GalleryActivity) activity.presenter.activity).collapseBottomSheet();
                break;
            }

            case 2: {

                RegistrationFragment fragment = (RegistrationFragment) host;
                RegistrationFragment.onSecondaryButtonClick(fragment);
                break;
            }

            case 3: {

                ProfileFragment fragment = (ProfileFragment) host;
                ProfileAccountPresenter presenter = fragment.accountPresenter;

                // Each click increments the presenter's counter and rewrites debugMode, and only
                // the click that makes the count exactly 8 stores true. Starting from 0, clicks 1
                // to 7 write false, click 8 writes true, and click 9 writes false again.
                int retryCount = presenter.retryCount;
                ++retryCount;
                presenter.retryCount = retryCount;
                PreferenceStore settings = presenter.session;
                Boolean debugMode = retryCount == 8;
                // apply() commits the preference change asynchronously, without blocking the
                // click.
                settings.getPreferences().edit().putBoolean("debugMode", debugMode).apply();
                break;
            }
            default: {

                OpenSourceActivity activity = (OpenSourceActivity) host;
                // Closes the open source screen.
                activity.finish();
            }
        }
    }
}
