/*
 * Stand-in for the PayPal Android SDK 2 PaymentActivity. Payment is not rebuilt: the screen ends
 * at once with RESULT_CANCELED and no confirmation (RESULT_EXTRAS_INVALID when no payment was
 * handed in).
 *
 * Test hook: only a test may confirm a payment, with setConfirmationForTest(confirmation); the
 * activity then ends with RESULT_OK and that confirmation under EXTRA_RESULT_CONFIRMATION until
 * setConfirmationForTest(null) clears it.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    private static PaymentConfirmation testConfirmation;

    /** For tests only: the confirmation the next payments end with (null: cancelled again). */
    public static synchronized void setConfirmationForTest(PaymentConfirmation confirmation) {
        testConfirmation = confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentConfirmation confirmation;
        synchronized (PaymentActivity.class) {
            confirmation = testConfirmation;
        }
        // Only the payment's presence is checked here; the SDK also ends with
        // RESULT_EXTRAS_INVALID when the configuration is missing or the payment is not
        // processable.
        if (!getIntent().hasExtra(EXTRA_PAYMENT)) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (confirmation == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
        }
        finish();
    }
}
