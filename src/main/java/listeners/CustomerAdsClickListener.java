/*
 * Handles a click with one of four actions chosen by the branch number, casting the host to the
 * type that action uses. Branch 0 opens the list of more ads for a customer number. Branch 1
 * records whether any gallery items were selected and collapses the gallery's bottom sheet. Branch
 * 2 opens settings from the profile, and any other value acts on a verify promo dialog.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.MoreAdsFromCustomerActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;

import presenter.AdDetailPresenter;
import app.ads.AdResult;
import app.gallery.loader.GalleryController;

public final class CustomerAdsClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public CustomerAdsClickListener(int branch, Object host) {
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

                boolean showInSeconds = presenter.showAgeInSeconds;
                String customerNumber;
                // When showAgeInSeconds is set, the customer number comes from the user profile's
                // stored preferences and defaults to an empty string. Otherwise it is the ad's own
                // customer number.
                if (showInSeconds) {
                    customerNumber = presenter.userProfile.getPreferences().getString("customerNumber", "");
                } else {
                    customerNumber = ad.getCustomerNo();
                }

                AbstractAdDetailFragment view = (AbstractAdDetailFragment) presenter.view;
                // The activity is started from the presenter's view fragment, not directly from
                // the host fragment.
                Intent intent = new Intent(view.getActivity(), MoreAdsFromCustomerActivity.class);
                intent.putExtra("CustomerAdsActivity.customerNumber", customerNumber);
                view.startActivity(intent);
                break;
            }

            case 1: {

                GalleryActivity activity = (GalleryActivity) host;
                GalleryController controller = activity.presenter;

                // finished becomes true only when at least one uri is selected, e.g. 0 selections
                // give false and 2 give true. It is set before the sheet collapses.
                controller.finished = controller.selectedUris.size() > 0;
                ((GalleryActivity) controller.activity).collapseBottomSheet();
                break;
            }

            case 2: {

                ProfileFragment fragment = (ProfileFragment) host;
                Activity activity = fragment.getActivity();
                // Settings is launched from the profile fragment's hosting activity with no
                // extras.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
           default: {

                VerifyPromoDialog dialog = (VerifyPromoDialog) host;
                dialog.N(false, false);
            }
        }
    }
}
