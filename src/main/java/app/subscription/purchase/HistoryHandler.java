/*
 * Handles the result of a purchase-history query. It acts only when the query is OK with at least
 * one record and the purchase flow holds a ready callback: it takes the first record and writes a
 * BillingProduct into the sheet's store. In restore mode the state is 1 or 3, chosen by the
 * billing period, and the sheet is closed or expired. Without restore the state is always 5. A
 * failure calls onError only in restore mode, and the controller's release() runs last on every
 * path.
 */
package app.subscription.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.Calendar;
import java.util.List;

import billing.BillingPeriod;
import billing.BillingProduct;
import billing.BillingStatus;

import premium.BottomSheetBehavior2;
import premium.SheetResultCallback;

import purchases.PurchaseHistoryListener;

public final class HistoryHandler implements PurchaseHistoryListener {

    public final BillingController subscriptionHolder;
    /**
     * Chooses between the restore path (period check, sheet close or expire, timer start) and the
     * plain path, which only records state 5.
     */
    public final boolean restore;

    public HistoryHandler(BillingController subscriptionHolder, boolean restore) {
        this.subscriptionHolder = subscriptionHolder;
        this.restore = restore;
    }

    @Override
    public void onHistoryResult(BillingResult billingResult, List list) {
        BillingController billing = subscriptionHolder;

        BillingStatus status = BillingUtils.toStatus(billingResult.getResponseCode(), billingResult.getDebugMessage());

        boolean restore = this.restore;
        int time;

        // Both conditions are required. An OK status with a null or empty list goes to the else
        // branch, the same as an error.
        if (status == BillingStatus.OK && (list != null && !list.isEmpty())) {
            if (billing.purchaseFlow.readyCallback != null) {
                // Only the first record is read and any others are ignored. The callback is cast
                // to SheetResultCallback, so any other callback type throws ClassCastException
                // here.
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) list.get(0);
                if (restore) {
                    String id = record.getSkus().get(0);
                    long time2 = record.getPurchaseTime();
                    BottomSheetBehavior2 sheet = ((SheetResultCallback) billing.purchaseFlow.readyCallback).sheet;
                    // The period runs from the purchase time and is compared against the time of
                    // the store's current entry. Its active flag picks state 1, where the sheet
                    // closes, or state 3.
                    BillingPeriod period = BillingUtils.periodBetween(time2, sheet.store.getCurrent().time);
                    time = 1;
                    if (!period.active) {
                        Calendar endDate = Calendar.getInstance();
                        endDate.setTimeInMillis(period.end.getTimeInMillis());
                        // Field 5 is Calendar.DATE, so this moves the period end forward by one
                        // day. For example, an end on the 10th at 14:00 becomes the 11th at 14:00.
                        endDate.add(5, 1);

                        // This is true while now is still before that end plus one day. So
                        // expire() runs only inside that one-day window, and after it only state 3
                        // is written.
                        boolean expired = Calendar.getInstance().before(endDate);
                        if (expired) {
                            sheet.sheetView.expire();
                        }
                        time = 3;
                    } else {
                        sheet.close();
                    }
                    // Store activation state/time
                    BillingProduct result = new BillingProduct(time, time2, id);
                    sheet.store.update(result);
                    // The timer starts with 300 after the store update, whether the period was
                    // active or not.
                    sheet.timer.start(300);
                } else {
                    String id = record.getSkus().get(0);
                    long time2 = record.getPurchaseTime();

                    SheetResultCallback callback = (SheetResultCallback) billing.purchaseFlow.readyCallback;
                    BottomSheetBehavior2 sheet = callback.sheet;
                    // Store activation state/time
                    BillingProduct result = new BillingProduct(5, time2, id);
                    // No period check is made here. PurchaseVerifier's failure path later turns a
                    // stored state 5 into 1 or 3 using its own period.
                    sheet.store.update(result);
                }
                // Clear session
                billing.purchaseFlow.release();
            }
        } else {
            if (billing.purchaseFlow.readyCallback != null) {
                // The error callback fires only in restore mode. The flow is released either way.
                if (restore) {
                    ((SheetResultCallback) billing.purchaseFlow.readyCallback).onError();
                }
                billing.purchaseFlow.release();
            }
        }

        // This also runs when no ready callback was registered, so every result releases the
        // controller.
        billing.release();
    }
}
