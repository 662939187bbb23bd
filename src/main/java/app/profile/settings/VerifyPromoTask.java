/*
 * Opens a VerifyPromoDialog over the settings activity. The phone number goes in as an argument
 * only when it is non-empty, and a VerifyPromoListener is bound to that activity.
 * presenter.contactView must be a SettingsActivity when run() executes.
 */
package app.profile.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;
import promo.VerifyPromoListener;

public final class VerifyPromoTask implements Runnable {
    public final ContactSettingsPresenter presenter;
    public final String phoneNumber;

    public VerifyPromoTask(ContactSettingsPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentHost = (SettingsActivity) presenter.contactView;

        final VerifyPromoDialog dialog = new VerifyPromoDialog();
        Bundle args = new Bundle();
        // For a null or empty number the key is left out, so the dialog gets an empty bundle.
        if (!TextUtils.isEmpty(phoneNumber)) {
            args.putString("VerifyPromoDialog.phoneNumber", phoneNumber);
        }
        dialog.setArguments(args);
        dialog.listener = new VerifyPromoListener(fragmentHost);
        dialog.W(fragmentHost.getSupportFragmentManager(), "VerifyPromo");
    }
}
