/*
 * Holds the billing state shared by the PurchaseListener callbacks: the owning controller, one
 * slot per waiting callback, and a counter of open operations. When that counter runs down,
 * release clears readyCallback. queryProducts starts the product detail lookups, one for the
 * in-app product and one for the subscription.
 */
package app.subscription.purchase;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import billingmodel.BillingStatus;
import skudetails.SubscriptionSkuListener;

public final class BillingState
{
    public final BillingOwner owner;

    /**
     * acquire raises it and release lowers it; at zero or below, readyCallback is dropped.
     */
    public int pendingOps;

    public BillingStatus status = BillingStatus.UNDEFINED;

    /**
     * Each slot holds the handler waiting on one flow, and the callback that serves it sets it
     * back to null.
     */
    public BillingController.ResultCallback readyCallback;

    public BillingController.InAppCallback inAppCallback;

    public BillingController.SubsCallback subscriptionCallback;

    public BillingController.RetryCallback autoRenewCallback;

    public SkuDetails skuDetails;

   public BillingState(BillingOwner owner) {
      this.owner = owner;
   }

   /** Does nothing. */
   public final void setStatus(BillingStatus status) {
   }

   public final synchronized void acquire() {
      ++this.pendingOps;
   }

   public final synchronized void release() {
      --this.pendingOps;
      if (this.pendingOps <= 0 && this.readyCallback != null) {
         this.readyCallback = null;
      }
   }

   /**
    * Sets status to REQUEST and sends one lookup per product type. Each lookup retains the
    * controller's client before the null check, so a retain is counted even when no query is sent.
    */
   public static void queryProducts(BillingState billingState) {
        billingState.status = BillingStatus.REQUEST;
        BillingController controller = (BillingController) billingState.owner;

        ArrayList<String> inAppIDs = new ArrayList<>();
        inAppIDs.add("a_monthly_onetime_1.99");
        com.android.billingclient.api.d_2.a_2 inAppParams = new com.android.billingclient.api.d_2.a_2();
        inAppParams.b = new ArrayList<>(inAppIDs);
        inAppParams.a = "inapp";
        controller.retain();
        com.android.billingclient.api.b_2 inAppClient = controller.client;
        if (inAppClient != null) {
            inAppClient.e(inAppParams.a(), new SkuDetailsHandler(0, controller));
        }

        ArrayList<String> subIDs = new ArrayList<>();
        subIDs.add("a_yearly_subscription_0.99");
        com.android.billingclient.api.d_2.a_2 subsParams = new com.android.billingclient.api.d_2.a_2();
        subsParams.b = new ArrayList<>(subIDs);
        subsParams.a = "subs";
        controller.retain();
        com.android.billingclient.api.b_2 subsClient = controller.client;
        if (subsClient != null) {
            subsClient.e(subsParams.a(), new SubscriptionSkuListener(controller));
        }
    }
}
