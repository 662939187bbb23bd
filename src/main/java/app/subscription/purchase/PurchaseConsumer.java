/*
 * Handles the result of consuming a purchase and routes it to whichever callback the purchase flow
 * holds, checking readyCallback before inAppCallback. On OK it stores a BillingProduct with state
 * 1 and closes the sheet. On failure the sheet reports the status through reportResult. The ready
 * path also starts the sheet timer and releases the flow, while the in-app path only clears
 * inAppCallback. The controller is released at the end in every case.
 */
package app.subscription.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import billing.BillingProduct;
import billing.BillingStatus;

import premium.BottomSheetBehavior2;
import premium.SheetInAppCallback;
import premium.SheetResultCallback;

/**
 * Purchase consumption checks
 */
public final class PurchaseConsumer {

    public final BillingController subscriptionHolder;
    public final Purchase purchase;

    public PurchaseConsumer(BillingController subscriptionHolder, Purchase purchase) {
        this.subscriptionHolder = subscriptionHolder;
        this.purchase = purchase;
    }

    public void onConsumeResult(BillingResult billingResult) {
        BillingController billing = subscriptionHolder;

        BillingStatus status = BillingUtils.toStatus(billingResult.getResponseCode(), billingResult.getDebugMessage());
        status.name();

        Purchase purchase = this.purchase;

        if (status == BillingStatus.OK) {

            // readyCallback wins when both are set. If neither is set, only the controller release
            // at the end happens.
            if (billing.purchaseFlow.readyCallback != null) {
                // Only the first SKU is used, so getSkus() must be non-empty or get(0) throws.
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                // Store new purchase
                BillingProduct result = new BillingProduct(1, time2, id);
                BottomSheetBehavior2 sheet = ((SheetResultCallback) billing.purchaseFlow.readyCallback).sheet;
                sheet.store.update(result);
                sheet.close();
                sheet.timer.start(300);
                BillingState buyer = billing.purchaseFlow;
                buyer.release();
            }
            else if (billing.purchaseFlow.inAppCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                // Store new purchase
                BillingProduct result = new BillingProduct(1, time2, id);
                BottomSheetBehavior2 callback = ((SheetInAppCallback) billing.purchaseFlow.inAppCallback).sheet;
                callback.store.update(result);
                callback.close();
                // Clear flow
                billing.purchaseFlow.inAppCallback = null;
            }
        } else {
            if (billing.purchaseFlow.readyCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                SheetResultCallback callback = (SheetResultCallback) billing.purchaseFlow.readyCallback;
                // The last flag passed to reportResult is false here. PurchaseVerifier passes true
                // for its ready-callback failure.
                BottomSheetBehavior2.reportResult(callback.sheet, status, id, time2, false);
                callback.sheet.timer.start(300);
                billing.purchaseFlow.release();
            }
            else if (billing.purchaseFlow.inAppCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                SheetInAppCallback callback = (SheetInAppCallback) billing.purchaseFlow.inAppCallback;
                BottomSheetBehavior2 sheet = callback.sheet;
                // The in-app failure path starts no timer, unlike the ready path.
                BottomSheetBehavior2.reportResult(sheet, status, id, time2, false);
                billing.purchaseFlow.inAppCallback = null;
            }
        }

        billing.release();
    }
}
