/*
 * Runnable that starts PaymentActivity for a result, with type 1 and request code 64010. It does
 * so only when the Intent carries a true "MyCreditsActivity.autopush" extra and the presenter
 * allows payment.
 */
package myads;

import android.content.Intent;

import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

public final class MyCreditsAutopushTask implements Runnable {

    public final MyCreditsActivity activity;
    public final Intent intent;

    public MyCreditsAutopushTask(MyCreditsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        MyCreditsActivity myCreditsActivity = activity;
        Intent intent = this.intent;
        // A null Intent or an absent extra counts as false, so no payment is started.
        boolean autopush = intent != null
                ? intent.getBooleanExtra("MyCreditsActivity.autopush", false)
                : false;
        if (autopush && myCreditsActivity.presenter.canStartPayment()) {
            Intent intent2 = new Intent(myCreditsActivity, PaymentActivity.class);
            intent2.putExtra("PaymentActivity.type", 1);
            // The result comes back to MyCreditsActivity under request code 64010.
            myCreditsActivity.startActivityForResult(intent2, 64010);
        }
    }
}
