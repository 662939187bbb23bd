/*
 * Brings the stored subscription and in-app product up to date once billing is ready, or from
 * stored data alone when the connection is cleared. onReady prefers the live subscription
 * purchase. Without one, and when the stored subscription is not active, it checks for a live
 * in-app purchase and otherwise expires the stored in-app product by its status and purchase time.
 * Handlers are reached through the SubscriptionCheckHandler in subscriptionCallback and an
 * InAppCheckHandler that onReady installs, and each slot is cleared once served.
 */
package app.subscription.purchase;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import billingmodel.BillingProduct;
import presenter.InAppCheckHandler;
import presenter.SubscriptionCheckHandler;
import presenter.SubscriptionPresenter;

public final class SubscriptionCallback implements BillingController.PurchaseListener {
    public final BillingState holder;

    public SubscriptionCallback(BillingState billingState) {
        this.holder = billingState;
    }

    @Override
    public final void onReady() {
        final BillingState billingState = this.holder;
        Purchase subscriptionPurchase = ((BillingController) billingState.owner).getSubscriptionPurchase();
        if (subscriptionPurchase == null) {
            final BillingController.SubsCallback callback = billingState.subscriptionCallback;
            if (callback != null) {
                final SubscriptionPresenter presenter = ((SubscriptionCheckHandler) callback).presenter;
                // The in-app check is skipped entirely while the stored subscription still counts
                // as active.
                if (!SubscriptionPresenter.hasActiveSubscription(presenter, presenter.repository.getSubscriptionProduct())) {
                    InAppCheckHandler inAppHandler = new InAppCheckHandler(presenter);
                    BillingState inAppState = presenter.billing.state;
                    // Stays set when a live in-app purchase goes to acknowledgePurchase; it is
                    // cleared only on the no-purchase path below.
                    inAppState.inAppCallback = inAppHandler;
                    BillingController controller = (BillingController) inAppState.owner;
                    Purchase inAppPurchase = controller.getInAppPurchase();
                    if (inAppPurchase == null) {
                        SubscriptionPresenter inAppPresenter = ((InAppCheckHandler) inAppState.inAppCallback).presenter;
                        final BillingProduct product = inAppPresenter.repository.getInAppProduct();
                        final int status = product.status;
                        final long purchased = product.purchaseTime;
                        // On this path status 2 becomes 3 at once, with no grace period; statuses
                        // other than 1 and 2 are left as they are.
                        if (status == 2) {
                            product.status = 3;
                            inAppPresenter.repository.saveInApp(product);

                            inAppPresenter.view.onPendingExpired();
                            inAppPresenter.updateExpiry(true, purchased);
                        } else if (status == 1) {
                            // A purchase still inside its 30-day window keeps status 1 and only
                            // refreshes the presenter.
                            if (BillingUtils.periodFromStart(purchased).active) {
                                inAppPresenter.onBillingUpdated();
                            } else {
                                product.status = 3;

                                inAppPresenter.repository.saveInApp(product);

                                inAppPresenter.view.onPurchaseExpired();
                            }
                        }
                        inAppState.inAppCallback = null;
                    } else {
                        controller.acknowledgePurchase(inAppPurchase);
                    }
                }
            }

            billingState.subscriptionCallback = null;
        } else {
            JSONObject json = subscriptionPurchase.c;
            // A missing "acknowledged" field counts as acknowledged; an unacknowledged purchase
            // goes to consumePurchase, and subscriptionCallback stays set.
            if (!json.optBoolean("acknowledged", true)) {
                ((BillingController) billingState.owner).consumePurchase(subscriptionPurchase);
            } else {
               BillingController.SubsCallback callback = billingState.subscriptionCallback;
               if (callback != null) {
                  String skuName = (String) subscriptionPurchase.c().get(0);
                  json.optInt("purchaseState", 1);
                  subscriptionPurchase.a();
                  boolean autoRenewing = json.optBoolean("autoRenewing");
                  final SubscriptionPresenter presenter = ((SubscriptionCheckHandler) callback).presenter;
                  BillingProduct product = presenter.repository.getSubscriptionProduct();
                  // Status 1 when auto-renewing, 4 otherwise; only status is changed on the stored
                  // product.
                  product.status = !autoRenewing ? 4 : 1;
                  presenter.repository.saveSubscription(product);

                  presenter.onBillingUpdated();
               }

               billingState.subscriptionCallback = null;
            }
        }
        // Runs after every branch, so product details are requested whether or not a purchase was
        // found.
        BillingState.queryProducts(billingState);
    }

    /**
     * Works from stored data alone: the same active-subscription test gates the in-app check, and
     * no InAppCheckHandler is installed.
     */
    @Override
    public final void onCleared() {
        final BillingState billingState = this.holder;
            BillingController.SubsCallback callback = billingState.subscriptionCallback;
            if (callback != null) {
                final SubscriptionPresenter presenter = ((SubscriptionCheckHandler) callback).presenter;
                if (!SubscriptionPresenter.hasActiveSubscription(presenter, presenter.repository.getSubscriptionProduct())) {
                    BillingProduct product = presenter.repository.getInAppProduct();
                    final int status = product.status;
                    long purchased = product.purchaseTime;
                    if (status == 1) {
                        if (BillingUtils.periodFromStart(purchased).active) {
                            presenter.onBillingUpdated();
                        } else {
                            product.status = 3;

                            presenter.repository.saveInApp(product);

                            presenter.view.onPurchaseExpired();
                        }
                    } else if (status == 2) {
                        // Unlike onReady, a pending status 2 gets three days from its purchase
                        // time before it is expired. Example: a purchase two days old only
                        // refreshes the presenter; one four days old is set to status 3 and
                        // reported as an expired pending purchase.
                        if (BillingUtils.isRecent(purchased)) {
                            presenter.onBillingUpdated();
                        } else {
                            product.status = 3;
                            presenter.repository.saveInApp(product);

                            presenter.view.onPendingExpired();
                            presenter.updateExpiry(true, purchased);
                        }
                    }
                }
            }

            billingState.subscriptionCallback = null;
    }
}
