/*
 * Dialog button listener with two behaviours chosen by an action code. Code 0 reports a finished
 * advertise submission to the fragment's listener, and any other code closes the login screen with
 * RESULT_OK. The button index is ignored, and the target must be of the type its code expects.
 */
package app.advertise.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.ads.AdResult;

import advertise.presenter.AdvertiseSubmitter;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ConfirmDialogListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                AdvertiseSubmitter advertiseSubmitter = ((AdvertiseFragment) target).presenter;
                boolean needsUpsell = advertiseSubmitter.needsUpsell;
                boolean isPublished = advertiseSubmitter.isPublished;
                boolean isNewAd = advertiseSubmitter.isNewAd;
                AdResult adResult = advertiseSubmitter.ad;
                AdvertiseFragment advertiseFragment = (AdvertiseFragment) advertiseSubmitter.view;
                // Passes the submitter's upsell, published and new-ad flags, its ad result and
                // then the view fragment's own upsell value, in that order.
                advertiseFragment.listener.onAdvertiseFinished(needsUpsell, isPublished, isNewAd, adResult, advertiseFragment.upsell);
                return;
            default:
                // The result is set and finish is called on the activity reached through the
                // presenter, not on the target itself.
                LoginActivity loginActivity = (LoginActivity) ((LoginActivity) target).presenter.activity;
                loginActivity.setResult(Activity.RESULT_OK);
                loginActivity.finish();
                return;
        }
    }
}
