/*
 * One click listener class serves several screens: actionId picks the behaviour and target is cast
 * to the matching type. Id 0 forwards to the login presenter, and 1 opens the phone number edit
 * screen for a result with request code 1. Id 2 toggles the images-only filter, and any other id
 * notifies the success dialog's callback and then calls N(false, false).
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

@SuppressWarnings("unused")
public final class ActionClickListener implements View.OnClickListener {

    public final int actionId;
    /**
     * Must match actionId, because a wrong type fails with ClassCastException only when the click
     * happens.
     */
    public final Object target;

    public ActionClickListener(final int actionId, final Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0: {
                final LoginFragment fragment = (LoginFragment) target;
                fragment.presenter.onActionClicked();
                break;
            }
            case 1: {
                // The presenter's view, not target itself, launches the activity, so that view
                // must also be a SettingsActivity.
                final SettingsActivity activity = (SettingsActivity) ((SettingsActivity) target).presenter.view;
                activity.startActivityForResult(new Intent(activity, PhoneNumberEditActivity.class), 1);
                break;
            }
            case 2: {
                final AbstractSearchFilterFragment fragment = (AbstractSearchFilterFragment) target;
                AbstractSearchFilterFragment.toggleOnlyAdsWithImages(fragment);
                break;
            }
            // Every id other than 0, 1 and 2 lands here, so target must be an
            // AbstractInsertAdSuccessDialog.
            default: {
                final AbstractInsertAdSuccessDialog dialog = (AbstractInsertAdSuccessDialog) target;
                dialog.callback.onDialogButtonClicked();
                dialog.N(false, false);
                break;
            }
        }
    }

}
