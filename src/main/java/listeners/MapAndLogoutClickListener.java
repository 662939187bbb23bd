/*
 * Picks one of six click actions by branch number, casting the host to what that action uses. The
 * ad detail branch opens a map at the ad's city coordinates once the ad and its location data are
 * loaded. The logout branch tracks the login provider and shows a non-cancelable-by-default
 * confirmation dialog whose buttons have their own listeners. Other branches open the system
 * location settings, clear a renew selection, navigate from the address screen, or delegate to the
 * saved-search dialog's save handler.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.flavor.ui.AdLocationActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;

import app.ads.AdResult;
import app.contacts2.PreferenceStore;
import app.deeplink2.ProfileAccountPresenter;
import app.listeners2.LogoutDialogClickListener;
import app.listeners2.ProfileCancelClickListener;

public final class MapAndLogoutClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public MapAndLogoutClickListener(int branch, Object host) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (branch) {
            case 0: {

                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) host;
                // A click does nothing while the contact buttons are disabled or while the ad has
                // not been loaded.
                boolean clickable = fragment.contactButtonsEnabled;

                if (clickable) {
                    AdResult ad = fragment.ad;
                    if (ad == null) {
                        break;
                    }
                    String lat = ad.getCityLatDecimal();
                    // A missing latitude means the location data is not available yet, so the user
                    // gets a "still loading" toast instead of the map.
                    if (lat == null) {
                        Toast.makeText(fragment.getActivity(), R.string.addetail_still_loading, Toast.LENGTH_LONG).show();
                    } else {
                        fragment.analytics.trackEvent("Ads", "Detail Map Clicked", fragment.getAdCategory());
                        // Both coordinates start at 0.0. If parsing the latitude throws, neither
                        // is set; if only the longitude throws, the latitude keeps its parsed
                        // value and the longitude stays 0.0.
                        double parseDouble = 0.0D;
                        double lon = 0.0D;
                        try {
                            parseDouble = Double.parseDouble(fragment.ad.getCityLatDecimal());
                            lon = Double.parseDouble(fragment.ad.getCityLonDecimal());
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // The map screen receives the latitude, the longitude and the ad headline
                        // as its description.
                        Intent intent = new Intent(fragment.getActivity(), AdLocationActivity.class);
                        intent.putExtra(BaseAdLocationActivity.EXTRA_LAT, parseDouble);
                        intent.putExtra(BaseAdLocationActivity.EXTRA_LNG, lon);
                        intent.putExtra(BaseAdLocationActivity.EXTRA_DESC, fragment.ad.getHeadline());
                        fragment.startActivity(intent);
                    }
                }
                break;
            }
            case 1: {

                AdvertiseEditorFragment fragment = (AdvertiseEditorFragment) host;
                String ACTION_LOCATION_SOURCE_SETTINGS = "android.settings.LOCATION_SOURCE_SETTINGS";
                // Opens the system location source settings; the outcome returns to the editor
                // fragment with request code 2.
                Intent intent = new Intent(ACTION_LOCATION_SOURCE_SETTINGS);
                fragment.startActivityForResult(intent, 2);
                break;
            }
            case 2: {

                ProfileFragment fragment = (ProfileFragment) host;
                ProfileAccountPresenter presenter = fragment.accountPresenter;
                PreferenceStore session = presenter.session;

                String provider;
                // Any session not logged in with Teldetec is tracked as a Facebook logout.
                if (session.isTeldetecLoggedIn()) {
                    provider = "Teldetec";
                } else {
                    provider = "Facebook";
                }

                // The logout event is tracked as soon as the confirmation dialog opens, before the
                // user confirms or cancels.
                presenter.tracker.trackEvent("Customer", "Log out", provider);
                ProfileFragment profileFragment = (ProfileFragment) presenter.view;
                AlertDialog.Builder builder = new AlertDialog.Builder(profileFragment.getContext());
                builder.e(R.string.dialog_confirm_logout_title);
                builder.b(R.string.dialog_confirm_logout_message);
                // The confirm button's listener gets the profile fragment, while cancelling goes
                // to a separate listener.
                builder.d(R.string.dialog_confirm_logout_yes, new LogoutDialogClickListener(profileFragment));
                builder.c(new ProfileCancelClickListener());
                builder.a.k = false;
                AlertDialog alertDialog = builder.a();
                alertDialog.show();
                break;
            }
            case 3: {

                RenewFragment fragment = (RenewFragment) host;
                // Same method as the renew branch in ReportAndCreditsClickListener, but with
                // false, so the two buttons set opposite selections.
                fragment.updateSelection(false);
                break;
            }
            case 4: {

                AddressActivity activity = (AddressActivity) host;
                // The address screen navigates through its presenter's navigator and does not
                // start an intent itself.
                activity.presenter.navigator.open(1, "address_screen");
                break;
            }
            default: {

                EnterSavedSearchNameDialog dialog = (EnterSavedSearchNameDialog) host;
                EnterSavedSearchNameDialog.onSaveClick(dialog);
            }
        }
    }
}
