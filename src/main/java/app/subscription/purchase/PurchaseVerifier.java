/*
 * Two unrelated roles share this class, chosen by the method called. onPurchaseResult treats the
 * fields as a BillingController and a Purchase. It closes or updates the purchase sheet through
 * readyCallback or else subscriptionCallback, records states for failed subscription purchases,
 * and releases the controller. call() treats the fields as a conversation-deletion service and a
 * list of conversation ids. It turns the given account into a delete request whose result is
 * mapped by ResultMapper.
 */
package app.subscription.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;

import java.util.ArrayList;

import account2.AccountData;

import billing.BillingPeriod;
import billing.BillingProduct;
import billing.BillingStatus;

import functional.Mapper;

import app.inbox2.ThreadApiHolder;

import mapping.ResultMapper;

import premium.BottomSheetBehavior2;
import premium.SheetResultCallback;
import premium.SheetSubsCallback;

/**
 * Purchase result check and conversation deletion request
 */
public final class PurchaseVerifier implements Mapper {

    /**
     * The cast in each method fixes the type, so an object built for one role throws
     * ClassCastException in the other.
     */
    public final Object subscriptionHolder;  // BillingController or InboxDeleteConversationService
    public final Object purchase;  // Purchase or conversation id list

    public PurchaseVerifier(Object subscriptionHolder, Object purchase) {
        this.subscriptionHolder = subscriptionHolder;
        this.purchase = purchase;
    }

    public void onPurchaseResult(BillingResult billingResult) {
        BillingController billing = (BillingController) this.subscriptionHolder;
        Purchase purchase = (Purchase) this.purchase;

        BillingStatus status = BillingUtils.toStatus(billingResult.getResponseCode(), billingResult.getDebugMessage());
        status.name();

        int time;

        // On OK both branches only close the sheet and store no BillingProduct.
        if (status == BillingStatus.OK) {

            // readyCallback is preferred when both are set. Only the ready path starts the timer
            // and releases the whole flow, while the subscription path clears just its own
            // callback.
            if (billing.purchaseFlow.readyCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                boolean auto = purchase.isAutoRenewing();
                SheetResultCallback callback = (SheetResultCallback) billing.purchaseFlow.readyCallback;
                BottomSheetBehavior2 sheet = callback.sheet;
                sheet.close();
                sheet.timer.start(300);
                billing.purchaseFlow.release();
            }
            else if (billing.purchaseFlow.subscriptionCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                boolean auto = purchase.isAutoRenewing();
                SheetSubsCallback callback = (SheetSubsCallback) billing.purchaseFlow.subscriptionCallback;
                BottomSheetBehavior2 sheet = callback.sheet;
                sheet.close();
                // Clear flow
                billing.purchaseFlow.subscriptionCallback = null;
            }
        } else {
            if (billing.purchaseFlow.readyCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                SheetResultCallback callback = (SheetResultCallback) billing.purchaseFlow.readyCallback;
                BottomSheetBehavior2.reportResult(callback.sheet, status, id, time2, true);
                callback.sheet.timer.start(300);
                // Clear flow
                billing.purchaseFlow.release();
            }
            else if (billing.purchaseFlow.subscriptionCallback != null) {
                String id = purchase.getSkus().get(0);
                long time2 = purchase.getPurchaseTime();
                SheetSubsCallback callback = (SheetSubsCallback) billing.purchaseFlow.subscriptionCallback;
                BottomSheetBehavior2 sheet = callback.sheet;
                // A failure counts as recent only when isRecent holds and the status is not
                // ITEM_NOT_OWNED. A recent failure closes the sheet and records state 2.
                boolean recent = BillingUtils.isRecent(time2) && status != BillingStatus.ITEM_NOT_OWNED;
                if (recent) {
                    sheet.close();
                    time = 2;
                } else {
                    sheet.sheetView.reset();
                    sheet.update(false, time2);
                    // getLast() must return an entry, or reading its state throws
                    // NullPointerException.
                    BillingProduct previous = sheet.store.getLast();
                    int state = previous.state;
                    // Only a stored state 5, as written by HistoryHandler's non-restore path, is
                    // re-evaluated. Its period from the stored time decides state 1, where the
                    // sheet closes, or state 3. The previous entry is then updated in place.
                    if (state == 5) {
                        BillingPeriod period = BillingUtils.periodFromStart(previous.time);
                        if (!period.active) {
                            state = 3;
                        } else {
                            state = 1;
                            sheet.close();
                        }
                        previous.state = state;
                        sheet.store.update(previous);
                    }
                    // A non-recent failure records state 3 for this purchase, whatever the
                    // previous entry held.
                    time = 3;
                }

                BillingProduct result = new BillingProduct(time, time2, id);
                // This path calls insert, whereas the other handlers call update.
                sheet.store.insert(result); // Store new purchase

                // Clear flow
                billing.purchaseFlow.subscriptionCallback = null;
            }
        }

        billing.release();
    }

    @Override
    public Object call(Object value) {
        InboxDeleteConversationService useCase = (InboxDeleteConversationService) this.subscriptionHolder;
        ArrayList ids = (ArrayList) this.purchase;

        AccountData account = (AccountData) value;
        // The customer number and security key come from the account passed in, and the id list is
        // sent as given.
        String customerNumber = account.customerNumber;
        ThreadApiHolder holder2 = useCase.conversationService;
        // The service's API call result is mapped through a new ResultMapper and returned as this
        // mapper's output.
        return holder2.api.inboxDeleteConversation(customerNumber, account.securityKey, ids).map(new ResultMapper());
    }
}
