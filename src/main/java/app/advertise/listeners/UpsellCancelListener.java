/*
 * Dialog button handler for the upsell screen. Whichever button was pressed, it calls
 * finishWithResult on the presenter's view.
 */
package app.advertise.listeners;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

public final class UpsellCancelListener implements DialogInterface.OnClickListener {

    public final AdvertiseUpsellActivity activity;

    public UpsellCancelListener(AdvertiseUpsellActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        ((AdvertiseUpsellActivity) this.activity.presenter.view).finishWithResult();
    }
}
