/*
 * One click listener runs one of four actions chosen by the type code, casting target to the class
 * that action needs. Type 0 handles an ad detail fragment's bookmark button, 1 collapses a gallery
 * bottom sheet, 2 opens login from a profile screen, and any other code takes the startup dialog's
 * "never" option. A target of the wrong class fails with ClassCastException only when clicked.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import app.dialog2.StartupMessageDialog;

public final class ActionClickListener implements View.OnClickListener
{
    public final Object target;
    public final int type;

    public ActionClickListener(int type, Object target)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment)target;
                // Disabled on both paths; FavoriteCallback.onNext turns it back on after an
                // unbookmark succeeds.
                fragment.buttonFavorite.setEnabled(false);
                // users logged in neither way must log in before bookmarking
                boolean register = !fragment.settings.isTeldetecLoggedIn() && !fragment.settings.getPreferences().getBoolean("facebookLoggedIn", false);
                // A logged-out user removing an existing bookmark skips login and goes straight to
                // setFavorite. Otherwise pendingFavorite is set before login opens with code 6 and
                // the ad's category.
                if (register && !fragment.ad.isBookmarked()) {
                    fragment.pendingFavorite = true;
                    Intent intent = LoginActivity.createIntent(fragment.getContext(), 6, fragment.getAdCategory());
                    fragment.startActivity(intent);
                } else {
                    fragment.setFavorite(fragment.isFavorite);
                }
                break;
            case 1:
                ((GalleryActivity)((GalleryActivity)target).presenter.view).collapseBottomSheet();
                break;
            case 2:
                ProfileFragment pf = (ProfileFragment)target;
                Activity activity = pf.getActivity();
                // Opens login with code 2 and no category.
                activity.startActivity(LoginActivity.createIntent(activity, 2, null));
                break;
            default:
                StartupMessageDialog dialog = (StartupMessageDialog)target;
                dialog.tracker.trackEvent("Customer", "Update App never", "");
                // apply writes the flag asynchronously; the event is tracked before the write, and
                // proceed runs after it.
                dialog.appTracker.getPreferences().edit().putBoolean("showStartupMessage", false).apply();
                dialog.proceed(false, false);
        }
    }
}
