/*
 * Runnable whose kind picks the action on target. Kind 0 shows a BillingExpireDialog on a
 * MainActivity, and any other kind calls execute on a BackgroundWorker.
 */
package app.ui;

import android.os.Bundle;

import de.teldetec.flavor.billing.presentation.view.dialog.BillingExpireDialog;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import worker.BackgroundWorker;

public final class BillingRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public BillingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object target = this.target;
        switch (n) {
            default:
                ((BackgroundWorker)target).execute();
                break;
            case 0:
                // show the dialog only once
                if (((MainActivity)target).getSupportFragmentManager().B("BillingExpire") == null) {
                    BillingExpireDialog billingExpireDialog = new BillingExpireDialog();
                    // Gets an empty argument Bundle.
                    billingExpireDialog.setArguments((Bundle)new Bundle());
                    billingExpireDialog.W(((MainActivity)target).getSupportFragmentManager(), "BillingExpire");
                }
        }
    }

}
