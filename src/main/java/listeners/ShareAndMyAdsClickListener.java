/*
 * Runs one of six click actions chosen by branch number, casting the host to the type that action
 * expects. The ad detail branch shares the ad's URL through the system share chooser, after
 * tracking the share. Other branches decline terms, open the user's ads, pass the renew choice to
 * the fragment's listener, or post a result for the location dialog and dismiss it. Any value
 * above 4 hides a bottom sheet.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.teldetec.flavor.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;

import presenter.AdDetailPresenter;
import app.ads.AdResult;
import model.holder.ResultEntry;

public final class ShareAndMyAdsClickListener implements View.OnClickListener {

    // branch selects the click action, host is the object that action works on
    public final int branch;
    public final Object host;

    public ShareAndMyAdsClickListener(int branch, Object host) {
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

                // With no loaded ad the click is ignored, before any tracking happens.
                if (ad == null) {
                    break;
                }
                // The ad URL serves as the event label.
                presenter.tracker.trackEvent("Ads", "Native_Share_Top", ad.getUrl());
                String adUrl;
                adUrl = ad.getUrl();
                AbstractAdDetailFragment fragment1 = (AbstractAdDetailFragment) presenter.view;
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("text/plain");
                i.putExtra("android.intent.extra.SUBJECT", fragment1.getString(R.string.share_ad_email_subject));
                // share_ad_email_body_format takes the ad URL as its single format argument.
                i.putExtra("android.intent.extra.TEXT", fragment1.getString(R.string.share_ad_email_body_format, adUrl));
                // Wrapping the send intent in a chooser shows the app picker every time, titled
                // with the chooser label.
                fragment1.startActivity(Intent.createChooser(i, fragment1.getString(R.string.share_ad_chooser_label)));
                break;
            }
            case 1: {

                TermsFragment fragment = (TermsFragment) host;
                TermsFragment.onDeclineClick(fragment);
                break;
            }
            case 2: {

                ProfileFragment fragment = (ProfileFragment) host;
                Activity a = fragment.getActivity();

                Intent intent = new Intent(a, MyAdsActivity.class);
                a.startActivity(intent);
                break;
            }
            case 3: {

                RenewFragment fragment = (RenewFragment) host;
                // The listener receives the fragment's current option01Selected flag.
                fragment.listener.onRenewOptionSelected(fragment.option01Selected);
                break;
            }
            case 4: {

                EnterLocationDialog dialog = (EnterLocationDialog) host;
                BaseBundle arguments;
                // When the dialog has no arguments, the analytics source is null instead of
                // throwing.
                qd.b_2.b().g(new ResultEntry(0, null,
                        (arguments = dialog.getArguments()) == null ? null : arguments.getString("analyticsSource")));
                dialog.C.dismiss();
                break;
            }
            default: {

                BottomSheetBehavior behavior = (BottomSheetBehavior) host;

                // In BottomSheetBehavior, state 5 is STATE_HIDDEN, so this hides the sheet.
                behavior.setState(5);
            }
        }
    }
}
