/*
 * Dialog button handler that starts the payment screen for the presenter's ad. It reads the ad id
 * from the presenter and the ad password from the intent that opened the upsell activity.
 */
package app.advertise.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import advertise.presenter.UpsellPresenter;

import app.resources.UpsellView;

public final class UpsellPaymentListener implements DialogInterface.OnClickListener {

    public final AdvertiseUpsellActivity activity;

    public UpsellPaymentListener(AdvertiseUpsellActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        UpsellPresenter presenter = this.activity.presenter;
        UpsellView view = presenter.view;
        String adId = presenter.adId;
        AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) view;
        // If the opening intent lacks this extra, getStringExtra yields null, and that null is
        // passed on to PaymentActivity.createIntent as it is.
        String adPassword = activity.getIntent().getStringExtra("AdvertiseUpsellActivity.adPassword");
        Intent intent = PaymentActivity.createIntent(activity, adId, adPassword);
        // The payment result returns to the upsell activity under request code 65010.
        activity.startActivityForResult(intent, 65010);
    }
}
