/*
 * Routes a click to one of seven actions chosen by the branch number, casting the shared host
 * object to the type that action works on. Most branches delegate straight to a screen's own
 * handler or to the activity's back handling. Any branch value above 5 expands a bottom sheet. The
 * billing branch reads two statuses from the billing controller in order and opens the purchase
 * screen only when both are OK. Otherwise it tracks the failing status and shows its error message
 * on the profile. The promo branch uses the contact remembered by the settings presenter to start
 * phone verification, then clears it.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.teldetec.flavor.billing.presentation.view.activity.BillingActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;
import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;

import billing.BillingStatus;
import app.subscription.purchase.BillingController;
import app.subscription.purchase.BillingState;
import app.subscription.purchase.BillingUtils;
import app.listeners2.Taggable;
import app.profile.settings.ContactSettingsPresenter;
import profile.ProfileController;
import ui.resources.ResourcesHost;
import promo.VerifyPromoListener;

public final class BillingAndNavClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public BillingAndNavClickListener(int branch, Object host) {
        this.branch = branch;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        switch (branch) {
            case 0: {

                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) host;
                // Delegates to the activity's back handling, the same path as the system back
                // button.
                fragment.getActivity().onBackPressed();
                break;
            }
            case 1: {

                TermsFragment fragment = (TermsFragment) host;
                TermsFragment.onAcceptClick(fragment);
                break;
            }

            case 2: {

                ProfileFragment fragment = (ProfileFragment) host;
                ProfileController controller = fragment.profileController;
                FragmentActivity activity = fragment.getActivity();

                BillingController billingController = controller.billingController;
                // The general billing state is checked first; the one-time purchase flow is only
                // consulted once that state is OK.
                BillingStatus state = billingController.state;
                BillingStatus okState = BillingStatus.OK;
                if (state != okState) {
                    // The failing state's ordinal is sent as the event value under the label
                    // "General state", e.g. a state at ordinal 2 is tracked as 2.
                    controller.tracker.trackValueEvent("Billing", "View fail", "General state", state.ordinal());
                    Taggable tag = controller.view;
                    // BillingUtils maps the failing status to a string resource, which is resolved
                    // through the activity and then shown on the profile view.
                    String message = activity.getString(BillingUtils.errorMessageRes(state));
                    ((ProfileFragment) tag).showError(message);
                } else {
                    BillingState purchaseFlow = billingController.purchaseFlow;
                    BillingStatus status = purchaseFlow.status;
                    // The flow status must be OK and sku details must already be loaded. An OK
                    // status with null sku details still takes the error branch.
                    if (status == okState && purchaseFlow.skuDetails != null) {
                        Intent intent = new Intent(activity, BillingActivity.class);
                        // The extras mark the billing screen as opened from the main profile and
                        // not as a promo view.
                        intent.putExtra("source", "Main Teldetec");
                        intent.putExtra("promo_view", false);
                        activity.startActivity(intent);
                    } else {
                        // Same failure path as above, but labelled "One time state" and using the
                        // purchase flow's status ordinal.
                        controller.tracker.trackValueEvent("Billing", "View fail", "One time state", status.ordinal());
                        Taggable taggable1 = controller.view;
                        String string = activity.getString((BillingUtils.errorMessageRes(status)));
                        ((ProfileFragment) taggable1).showError(string);
                    }
                }
                break;
            }

            case 3: {

                VerifyPromoDialog dialog = (VerifyPromoDialog) host;
                VerifyPromoDialog.VerifyPromoCallback verifyPromoListener = dialog.listener;
                // A dialog without a listener skips verification entirely and only reaches the
                // call at the end of this case.
                if (verifyPromoListener != null) {
                    SettingsActivity activity = (SettingsActivity) ((VerifyPromoListener) verifyPromoListener).activity;
                    ContactSettingsPresenter presenter = activity.presenter;

                    // Without a remembered candidate nothing is tracked or started.
                    if (presenter.lastVerifyCandidate != null) {
                        boolean candidateType;
                        ContactItemModel lastVerifyCandidate = presenter.lastVerifyCandidate;
                        // equals is called on the type id, so the candidate's type id must be
                        // non-null.
                        if (lastVerifyCandidate.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE)) {
                            candidateType = true;
                        } else {
                            candidateType = false;
                        }

                        long candidateType2;
                        // The event value is 1 for a mobile phone contact and 0 for any other
                        // type, e.g. a landline candidate is tracked as 0.
                        if (candidateType) {
                            candidateType2 = 1L;
                        } else {
                            candidateType2 = 0L;
                        }

                        presenter.searchCache.trackValueEvent("Customer", "Phone Verification Initiation", "New Phone Promo", candidateType2);
                        ResourcesHost contactView = presenter.contactView;
                        ContactItemModel candidate = presenter.lastVerifyCandidate;
                        SettingsActivity activity1 = (SettingsActivity) contactView;
                        String PHONE_VERIFICATION_ANALYTIC_SOURCE = "New Phone Promo";
                        Intent i = new Intent(activity1, PhoneVerificationActivity.class);
                        i.putExtra("contact", candidate);
                        i.putExtra("analytic_source", PHONE_VERIFICATION_ANALYTIC_SOURCE);
                        // The verification result returns to the settings activity under request
                        // code 3.
                        activity1.startActivityForResult(i, 3);
                        // Clearing the candidate means a repeated click finds null at the check
                        // above and starts no second verification.
                        presenter.lastVerifyCandidate = null;
                    }
                }
                // This call runs on every click in this branch, whether or not verification was
                // started.
                dialog.N(false, false);
                break;
            }

            case 4: {

                ReportActivity activity = (ReportActivity) host;
                ReportActivity.onSubmitClick(activity);
                break;
            }
            case 5: {

                EnterLocationDialog dialog = (EnterLocationDialog) host;
                EnterLocationDialog.onConfirmClick(dialog);
                break;
            }
            default: {

                BottomSheetBehavior behavior = (BottomSheetBehavior) host;

                // In BottomSheetBehavior, state 3 is STATE_EXPANDED, so this opens the sheet
                // fully.
                behavior.setState(3);
            }
        }
    }
}
