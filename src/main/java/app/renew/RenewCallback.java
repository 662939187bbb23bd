/*
 * Receives the renew-status request for RenewActivity. On success it stores whether the renewal is
 * charged and shows the renew fragment; on failure it shows an error dialog. The first
 * showRenewFragment argument is true only when the presenter's timestamp is non-zero and older
 * than the window for that kind of renewal.
 */
package app.renew;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import app.ad.parcel.BatteryStatusParcel;
import app.listeners2.DialogActivityClickListener;
import app.rx.Observer;
import app.util.DialogUtils;

public final class RenewCallback implements Observer {

    public final RenewAdState presenter;

    public RenewCallback(final RenewAdState p_PRESENTER) {
        this.presenter = p_PRESENTER;
    }

    @Override
    public void onNext(Object p_) {
        final BatteryStatusParcel BATTERY_STATUS = (BatteryStatusParcel) p_;
        ((RenewActivity) this.presenter.view).setProgressVisible(false);
        // The charged flag is stored on the presenter and also passed as the second argument.
        // Example: for a free renewal with a timestamp 36 hours old, the difference is 129600000
        // ms, which exceeds 86400000, so the first argument is true; a timestamp of 0 gives false
        // in both branches.
        this.presenter.charged = BATTERY_STATUS.isCharged;
        // 49 days for charged renewals, one day for free ones
        if (this.presenter.charged)
            ((RenewActivity) this.presenter.view).showRenewFragment(
                    this.presenter.timestamp != 0
                            && System.currentTimeMillis() - this.presenter.timestamp > 4233600000L,
                    true
            );
        else
            ((RenewActivity) this.presenter.view).showRenewFragment(
                    this.presenter.timestamp != 0 && System.currentTimeMillis() - this.presenter.timestamp > 86400000L,
                    false
            );
    }

    @Override
    public void onError(final Throwable p_THROWABLE) {
        p_THROWABLE.getMessage();
        ((RenewActivity) this.presenter.view).setProgressVisible(false);
        final RenewActivity ACTIVITY = (RenewActivity) this.presenter.view;
        // The error dialog shows the generic try-later text whatever the throwable was; its OK
        // button gets a DialogActivityClickListener built with the activity and 1.
        final AlertDialog DIALOG = DialogUtils.createDialog(ACTIVITY,
                                       ACTIVITY.getString(R.string.login_base_dialog_title_error),
                                       ACTIVITY.getString(R.string.common_error_trylater_message));
        DIALOG.setButton(-1, ACTIVITY.getString(R.string.common_button_ok), new DialogActivityClickListener(ACTIVITY, 1));
        DIALOG.show();

    }

    @Override
    public void onCompleted() {}
}
