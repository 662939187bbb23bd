/*
 * Keeps the stored subscription's auto-renew status in line with the live purchase once billing is
 * ready. onReady reads the purchase through the owning BillingController. It compares the purchase
 * with the repository's product through the AutoRenewHandler kept in
 * BillingState.autoRenewCallback, and on a mismatch it refreshes the screen and saves the new
 * status. Both callbacks empty that slot, so it is served once.
 */
package app.subscription.purchase;

import com.android.billingclient.api.Purchase;

import de.teldetec.flavor.billing.presentation.view.activity.BillingActivity;

import billingmodel.BillingProduct;
import billingui.RenewalStateRunnable;
import checkout.AutoRenewHandler;
import checkout.BillingPresenter;

public final class AutoRenewCallback implements BillingController.PurchaseListener {
    public final BillingState holder;

    public AutoRenewCallback(BillingState billingState) {
        this.holder = billingState;
    }

    @Override
    public final void onReady() {
        BillingState billingState = this.holder;
        Purchase subscription = ((BillingController) billingState.owner).getSubscriptionPurchase();
        BillingController.RetryCallback callback = billingState.autoRenewCallback;
        if (callback != null && subscription != null) {
            String skuName = (String) subscription.c().get(0);
            subscription.a();
            // optBoolean yields false when the field is missing, which counts as not renewing.
            boolean autoRenewing = subscription.c.optBoolean("autoRenewing");
            BillingPresenter presenter = ((AutoRenewHandler) callback).presenter;
            // Parsed as (status == 1) != autoRenewing. Example: stored status 1 with autoRenewing
            // false gives true != false, so status 4 is saved; stored status 4 with autoRenewing
            // false gives false != false and nothing changes.
            if (presenter.repository.getSubscriptionProduct().status == 1 != autoRenewing) {
                BillingActivity activity = (BillingActivity) presenter.view;
                activity.runOnUiThread(new RenewalStateRunnable(activity, autoRenewing));
                BillingProduct product = presenter.product;
                product.status = !autoRenewing ? 4 : 1;
                presenter.repository.saveSubscription(product);
            }
        }

        billingState.autoRenewCallback = null;
    }

    @Override
    public final void onCleared() {
        BillingState billingState = this.holder;
        BillingController.RetryCallback callback = billingState.autoRenewCallback;
        billingState.autoRenewCallback = null;
    }
}
