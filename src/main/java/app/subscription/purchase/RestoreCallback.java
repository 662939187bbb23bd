/*
 * Restores purchase state when the billing connection is ready. onReady looks up the live
 * subscription, or failing that the in-app purchase, and hands unfinished purchases to the
 * controller's request methods. It saves an acknowledged subscription through the RestoreHandler
 * kept in readyCallback, and it starts the purchase history and product lookups. acquire and
 * release on BillingState track the work still open.
 */
package app.subscription.purchase;

import com.android.billingclient.api.Purchase;

import billingmodel.BillingPeriod;
import billingmodel.BillingProduct;
import history.PurchaseHistoryListener;
import presenter.RestoreHandler;
import presenter.SubscriptionPresenter;

public final class RestoreCallback implements BillingController.PurchaseListener {
    public final BillingState holder;

    public RestoreCallback(BillingState billingState) {
        this.holder = billingState;
    }

    @Override
    public final void onReady() {
        BillingState billingState = this.holder;
        Purchase subscription = ((BillingController) billingState.owner).getSubscriptionPurchase();
        // Counted on every restore; the subscription branch acquires a second time and releases
        // once after saving.
        billingState.acquire();
        if (subscription == null) {
            Purchase inApp = ((BillingController) billingState.owner).getInAppPurchase();
            if (inApp == null) {
                BillingController controller = ((BillingController) billingState.owner);
                if (controller.client != null) {
                    controller.retain();
                    // With neither purchase present, the subscription purchase history is
                    // requested instead, through PurchaseHistoryListener.
                    controller.client.c("subs", new PurchaseHistoryListener(
                            1, controller
                    ));
                }
            } else {
                ((BillingController) billingState.owner).acknowledgePurchase(inApp);
            }
        } else {
            billingState.acquire();
            BillingController controller = (BillingController) billingState.owner;
            if (controller.client != null) {
                controller.retain();
                controller.client.c("inapp", new HistoryHandler(controller, false));
            }

            // A missing "acknowledged" field counts as acknowledged. Loop example: a renewal time
            // 30 months in the past steps twice, to 24 months after itself, where the yearly
            // window contains now.
            if (subscription.c.optBoolean("acknowledged", true)) {
                BillingController.ResultCallback callback = billingState.readyCallback;
                String skuName = (String) subscription.c().get(0);
                long renewTime = subscription.a();
                boolean autoRenewing = subscription.c.optBoolean("autoRenewing");
                RestoreHandler handler = (RestoreHandler) callback;
                // Move the yearly period forward until it contains the current date
                for (BillingPeriod period = BillingUtils.yearPeriod(renewTime); !period.active; period = BillingUtils.yearPeriod(renewTime)) {
                    renewTime = period.end.getTimeInMillis();
                }

                SubscriptionPresenter presenter = handler.presenter;
                // Status 1 is stored for an auto-renewing subscription and 4 otherwise, together
                // with the stepped renewal time.
                BillingProduct product = new BillingProduct(!autoRenewing ? 4 : 1, renewTime, skuName);
                presenter.repository.saveSubscription(product);
                presenter.onBillingUpdated();
                presenter.loader.start(300);
                billingState.release();
            } else {
                ((BillingController) billingState.owner).consumePurchase(subscription);
            }
        }

        // Runs on every path, including the ones that only sent a request.
        BillingState.queryProducts(billingState);
    }

    @Override
    public final void onCleared() {
        // The RestoreHandler, if set, is told before the slot is emptied.
        BillingState billingState = this.holder;
        BillingController.ResultCallback callback = billingState.readyCallback;
        if (callback != null) {
            ((RestoreHandler) callback).notifyCleared();
        }

        billingState.readyCallback = null;
    }
}
