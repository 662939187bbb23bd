/*
 * Receives the billing setup result and records its status in the controller's state. It then
 * calls onReady when that status is OK and onCleared otherwise, and releases the controller last.
 */
package app.subscription.purchase;

import com.android.billingclient.api.BillingResult;

import billing.BillingStatus;

import purchases.BillingSetupListener;

/**
 * Stores the billing result and notifies the listener
 */
public final class PurchaseCallbackAdapter implements BillingSetupListener {

    public final BillingController subscriptionHolder;
    public final BillingController.PurchaseListener callback;

    public PurchaseCallbackAdapter(BillingController subscriptionHolder, BillingController.PurchaseListener callback) {
        this.subscriptionHolder = subscriptionHolder;
        this.callback = callback;
    }

    public void onBillingResult(BillingResult billingResult) {
        BillingStatus status = BillingUtils.toStatus(billingResult.getResponseCode(), billingResult.getDebugMessage());

        BillingController billing = subscriptionHolder;
        // The state is set before the listener runs, so onReady or onCleared can read the new
        // status from the controller.
        billing.state = status;
        status.name();

        if (billing.state == BillingStatus.OK) {
            callback.onReady();
        } else {
            callback.onCleared();
        }

        billing.release();
    }
}
