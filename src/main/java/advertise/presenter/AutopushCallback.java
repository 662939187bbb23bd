/*
 * Receives the upsell options that AdvertisePresenter.saveAd loads for a charged upsell and opens
 * the autopush screen for the ad. On success it hides the overlay, then starts
 * AdvertiseAutopushActivity with request code 6, passing the options, the fragment ad's number,
 * the customer id and the source-name argument. An error only hides the overlay, so the user stays
 * on the form without any message.
 */
package advertise.presenter;

import android.content.Intent;

import app.ad.parcel.BatteryStatusParcel;
import app.rx.Observer;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

public final class AutopushCallback implements Observer {

    public final AdvertisePresenter submitter;
    /**
     * Forwarded unchanged to the autopush screen as an extra.
     */
    public final String customerId;

    public AutopushCallback(final AdvertisePresenter task, final String customerId) {
        this.submitter = task;
        this.customerId = customerId;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(final Throwable t) {
        t.getMessage();
        ((AdvertiseFragment) this.submitter.view).setOverlayVisible(false);
    }

    @Override
    public final void onNext(final Object o) {
        final BatteryStatusParcel upsellOptions = (BatteryStatusParcel) o;
        ((AdvertiseFragment) this.submitter.view).setOverlayVisible(false);
        final AdvertiseFragment fragment = (AdvertiseFragment) this.submitter.view;
        final Intent intent = new Intent(fragment.getActivity(), AdvertiseAutopushActivity.class);
        intent.putExtra("AutopushActivity.upsellOptions", upsellOptions);
        intent.putExtra("AutopushActivityadNumber", fragment.ad.getAdNumber());
        intent.putExtra("AutopushActivitycustomerId", this.customerId);
        intent.putExtra("AutopushActivity.sourceName", fragment.getArguments().getString(AdvertiseFragment.ARG_SOURCE_NAME));
        fragment.startActivityForResult(intent, 6);
    }
}
