/*
 * Runs one of four click actions, picked by the branch number given at construction, and casts the
 * stored host to the type that action needs. Branch 0 opens the phone dialer for the ad's number.
 * Branch 1 shows the media-selection preview in the gallery and expands its bottom sheet. Branch 2
 * hands the click to the registration screen's primary-button handler, and any other value opens
 * the privacy screen from the profile. The host must match its branch; a mismatched pair fails
 * with a ClassCastException at the first cast.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import app.gallery.loader.GalleryController;
import app.ui.gallery.MediaSelectFragment;
import presenter.AdDetailPresenter;

public final class AdDetailClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public AdDetailClickListener(int branch, Object host) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (branch) {
            case 0: {

                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) host;
                AdDetailPresenter presenter = fragment.adDetailPresenter;

                // The click is tracked before dialing, so the event is recorded even when no
                // dialer app exists.
                presenter.tracker.trackEvent("Ad Contact", "Phone Info Click", ((AbstractAdDetailFragment) presenter.view).getAdCategory());
                AbstractAdDetailFragment detailFragment = (AbstractAdDetailFragment) presenter.view;
                String telNumber = detailFragment.ad.getPhoneNumber();
                // Trimming strips surrounding whitespace from the stored number before it becomes
                // a tel: URI, e.g. " 0301234 " becomes "tel:0301234".
                String phoneUri = "tel:" + (telNumber != null ? telNumber.trim() : null);
                Uri uri = Uri.parse(phoneUri);
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is used here.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                try {
                    detailFragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app on the device handles the dial intent, startActivity throws and
                    // the user sees a long "not supported" toast instead of a crash.
                    Toast.makeText(detailFragment.getContext(), R.string.error_not_supported, Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 1: {

                GalleryActivity activity = (GalleryActivity) host;
                GalleryController controller = activity.presenter;

                controller.analytics.trackEvent("Pictures", "View Picture Selection", "");
                ((GalleryActivity) controller.activity).setPreviewVisible(true);
                FragmentManager fragmentManager = ((GalleryActivity) controller.activity).getSupportFragmentManager();
                if (!fragmentManager.M()) {
                    BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    Bundle bundle = new Bundle();
                    // The preview fragment gets isShowAdd=false as its only argument.
                    bundle.putBoolean("isShowAdd", false);
                    Fragment fragment = new MediaSelectFragment();
                    fragment.setArguments(bundle);
                    fragmentTransaction.e(R.id.gallery_bottom_sheet_preview_layout, fragment, "PhotosPreviewFragment");
                    fragmentTransaction.g();
                }
                GalleryActivity galleryActivity = (GalleryActivity) controller.activity;

                // The state check and the expand run under the activity's monitor, so other code
                // that locks the same activity cannot change the state between the two. Only a
                // sheet whose state is 4 is expanded; any other state is left as it is.
                synchronized (galleryActivity) {
                    if (galleryActivity.bottomSheet.state == 4) {
                        galleryActivity.expandBottomSheet();
                    }
                }
                break;
            }
            case 2: {

                RegistrationFragment fragment = (RegistrationFragment) host;
                RegistrationFragment.onPrimaryButtonClick(fragment);
                break;
            }
            default: {

                ProfileFragment fragment = (ProfileFragment) host;
                Activity a = fragment.getActivity();

                // The privacy screen is started from the profile fragment's hosting activity, with
                // no extras.
                Intent intent = new Intent(a, PrivacyActivity.class);
                a.startActivity(intent);
                break;
            }
        }
    }
}
