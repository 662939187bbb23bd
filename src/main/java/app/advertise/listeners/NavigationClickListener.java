/*
 * One click handler whose action depends on kind: 0 goes back from the ad editor, 1 asks the login
 * presenter to go back, 2 wraps a my-ads row's ad as a PendingAd and passes it on, 3 opens the
 * change-password screen from settings, and any other value dismisses the insert-success dialog.
 * Target must have the type that its kind expects, or the cast throws ClassCastException when the
 * view is clicked.
 */
package app.advertise.listeners;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every value outside 0 to 3, negatives included, falls into the default branch, so it
        // needs an AbstractInsertAdSuccessDialog target.
        switch (kind) {
            case 0:
                AdvertiseEditorActivity activity0 = (AdvertiseEditorActivity) target;
                activity0.onBackPressed();
                break;  /*0*/

            case 1: {
                LoginFragment fragment1 = (LoginFragment) this.target;
                fragment1.presenter.goBack();
                break;
            }
            case 2:
                MyAdsAdapter.AdViewHolder holder2 = (MyAdsAdapter.AdViewHolder) target;
                MyAdsAdapter.PendingAd pending = new MyAdsAdapter.PendingAd(
                        holder2.item.ad);
                holder2.settings.g(pending);
                break;  /*2*/

            case 3:
                // The activity is reached again through its presenter's contactView, which is cast
                // back to SettingsActivity. The cast fails if that view is any other type.
                SettingsActivity settingsActivity = (SettingsActivity) ((SettingsActivity) target).presenter.contactView;
                Intent intentChangePassword = new Intent(settingsActivity, ChangePasswordActivity.class);
                settingsActivity.startActivity(intentChangePassword);
                break;  /*3*/

            default:
                AbstractInsertAdSuccessDialog fragment4 = (AbstractInsertAdSuccessDialog) target;
                final String KEY_UPSELL = AbstractInsertAdSuccessDialog.KEY_UPSELL;
                fragment4.dismissInternal(false, false);
                break;  /*4*/
        }
    }
}
