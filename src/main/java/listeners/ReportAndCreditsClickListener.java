/*
 * Sends a click to one of five actions by branch number, casting the host to the type that action
 * works on. The ad detail branch tracks a report attempt. It then opens the report directly when
 * the user counts as logged in, or marks the report as pending and opens login. Other branches
 * open the credits screen with the presenter's credit name, set a renew selection, or delegate to
 * the address save and report cancel handlers.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

import app.deeplink2.ProfileAccountPresenter;

public final class ReportAndCreditsClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public ReportAndCreditsClickListener(int branch, Object host) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (branch) {
            case 0: {

                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) host;

                // The report attempt is tracked before the login check, so attempts by logged-out
                // users are counted too.
                fragment.analytics.trackEvent("Ads", "Ad Report Initiation", fragment.getAdCategory());
                // The user counts as logged in with either a Teldetec login or the facebookLoggedIn
                // flag, which defaults to false when unset.
                boolean notLoggedIn = !fragment.settings.isTeldetecLoggedIn() && !fragment.settings.getPreferences().getBoolean("facebookLoggedIn", false);
                if (notLoggedIn) {
                    // pendingReport is set before login starts, and openReport is called directly
                    // only when the user already counts as logged in.
                    fragment.pendingReport = true;
                    String category = fragment.getAdCategory();
                    Intent intent = LoginActivity.createIntent(fragment.getContext(), 7, category);
                    fragment.startActivity(intent);
                } else {
                    fragment.openReport();
                }
                break;
            }
            case 1: {

                ProfileFragment fragment = (ProfileFragment) host;
                ProfileAccountPresenter presenter = fragment.accountPresenter;
                Activity a = fragment.getActivity();

                String creditName = presenter.creditName;
                Intent i = new Intent(a, MyCreditsActivity.class);
                // The presenter's credit name is passed to the credits screen as its credit API
                // name extra.
                i.putExtra("MyCreditsActivity.creditApiName", creditName);
                a.startActivity(i);
                break;
            }
            case 2: {

                RenewFragment fragment = (RenewFragment) host;
                // Same method as the renew branch in MapAndLogoutClickListener, with true instead
                // of false.
                fragment.updateSelection(true);
                break;
            }
            case 3: {

                AddressActivity activity = (AddressActivity) host;
                AddressActivity.onSaveClick(activity);
                break;
            }
            default: {

                ReportActivity activity = (ReportActivity) host;
                ReportActivity.onCancelClick(activity);
                break;
            }
        }
    }
}
