/*
 * Owns one billing client at a time, reference-counted through retain and release, and turns
 * purchase work into requests on it. startConnection creates the client and binds the billing
 * service, reporting the outcome to a PurchaseListener through PurchaseCallbackAdapter. The
 * purchase queries, consumePurchase and acknowledgePurchase then use whatever client is current.
 * Once the count falls to zero, release closes and drops the client, so a later startConnection
 * builds a fresh one. The controller also receives purchase updates as the client's
 * PurchaseUpdateListener, and it owns the BillingState kept in purchaseFlow.
 */
package app.subscription.purchase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billinglog.BillingLogger;
import billingmodel.BillingStatus;
import broadcast.BroadcastManager;
import app.cache.EventBus;
import playbilling.AcknowledgeRequest;
import playbilling.AcknowledgeTask;
import playbilling.BillingServiceConnection;
import playbilling.ConsumeRequest;
import playbilling.ConsumeTask;
import playbilling.ConsumeTimeoutTask;
import playbilling.ContactsChangedEvent;
import playbilling.PurchaseUpdateListener;
import playbilling.TimeoutTask;

public final class BillingController implements PurchaseUpdateListener, BillingOwner
{
    /**
     * Null until startConnection runs and again after release closes it; the request methods
     * return early, or yield null, while it is null.
     */
    public com.android.billingclient.api.b_2 client;

    /**
     * Set to REQUEST when startConnection creates a client.
     */
    public BillingStatus state = BillingStatus.UNDEFINED;

    /**
     * Number of current holders of client; release closes the client when it falls to zero or
     * below, and nothing keeps it from going negative.
     */
    public int openCount;

    public final EventBus helper = EventBus.getInstance();

    /**
     * Has this controller as its owner, which the PurchaseListener callbacks cast back to
     * BillingController.
     */
    public final BillingState purchaseFlow = new BillingState(this);

    /**
     * Sends the purchase's token as an AcknowledgeRequest, and every result, early failures
     * included, goes to PurchaseVerifier. A null token throws before any client check, and the
     * retain here is counted even when the method then returns for want of a client.
     */
    public final void consumePurchase(final Purchase purchase) {
        purchase.b();
        retain();
        final String purchaseToken = purchase.b();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        final AcknowledgeRequest params = new AcknowledgeRequest();
        params.purchaseToken = purchaseToken;
        final com.android.billingclient.api.b_2 client = this.client;
        if (client == null) {
            return;
        }
        final PurchaseVerifier onConsumeListener = new PurchaseVerifier(this, purchase);

        if (!client.b()) {
            onConsumeListener.onPurchaseResult(com.android.billingclient.api.f_2.j);
        } else if (TextUtils.isEmpty(params.purchaseToken)) {
            BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
            onConsumeListener.onPurchaseResult(com.android.billingclient.api.f_2.g);
        } else if (!client.j) {
            onConsumeListener.onPurchaseResult(com.android.billingclient.api.f_2.b);
        } else if (client
                .h(
                        new AcknowledgeTask(client, params, onConsumeListener),
                        30000L,
                        new TimeoutTask(0, onConsumeListener),
                        client.f()
                ) == null
        ) {
            // When h returns null, the result from client.g() is reported directly; otherwise
            // reporting is left to the tasks handed to h along with the 30000 ms value.
            onConsumeListener.onPurchaseResult(client.g());
        }
    }

    /**
     * An existing client is not reused: the listener gets onCleared and nothing is retained.
     * Otherwise a new client is created, retained and connected. The listener hears the result
     * through PurchaseCallbackAdapter, either at once or, after a successful bind, through
     * BillingServiceConnection.
     */
    public final void startConnection(androidx.appcompat.app.c_2 activity, PurchaseListener listener) {
        com.android.billingclient.api.b_2 client = this.client;
        BillingStatus status = BillingStatus.REQUEST;
        if (client != null) {
            listener.onCleared();
            return;
        }
        retain();
        this.state = status;
        client = new com.android.billingclient.api.b_2(true, activity, this);
        this.client = client;
        PurchaseCallbackAdapter callbackAdapter = new PurchaseCallbackAdapter(this, listener);
        String logTag;
        if (client.b()) {
            logTag = "BillingClient";
            BillingLogger.info(logTag, "Service connection is valid. No need to re-initialize.");
            callbackAdapter.onBillingResult(com.android.billingclient.api.f_2.i);
        } else if (client.a == 1) {
            logTag = "BillingClient";
            BillingLogger.warn(logTag, "Client is already in the process of connecting to billing service.");
            callbackAdapter.onBillingResult(com.android.billingclient.api.f_2.d);
        } else if (client.a == 3) {
            logTag = "BillingClient";
            BillingLogger.warn(logTag, "Client was already closed and can't be reused. Please create another instance.");
            callbackAdapter.onBillingResult(com.android.billingclient.api.f_2.j);
        } else {
            // Set to 1 before binding; every path below that fails to bind puts it back to 0.
            client.a = 1;
            final BroadcastManager broadcastManager = client.d;
            final ContactsChangedEvent receiver = (ContactsChangedEvent) broadcastManager.receiver;
            Context appContext = (Context) broadcastManager.context;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The registered flag keeps the purchase-update receiver from being registered twice
            // through the same BroadcastManager.
            if (!receiver.registered) {
                appContext.registerReceiver((ContactsChangedEvent) receiver.owner.receiver, intentFilter);
                receiver.registered = true;
            }
            logTag = "BillingClient";
            BillingLogger.info(logTag, "Starting in-app billing setup.");
            client.g = new BillingServiceConnection(client, callbackAdapter);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Only the first service matching the bind intent is considered; a null or empty
            // result falls through to the unavailable report.
            List<ResolveInfo> resolveInfos = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // The match must come from the package the intent was limited to and must name
                    // a class, otherwise no bind is tried.
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent bindIntent = new Intent(serviceIntent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns, and
                        // the outcome arrives later through the BillingServiceConnection stored in
                        // client.g.
                        if (client.e.bindService(bindIntent, client.g, 1)) {
                            logTag = "BillingClient";
                            BillingLogger.info(logTag, "Service was bonded successfully.");
                            return;
                        }

                        logTag = "BillingClient";
                        BillingLogger.warn(logTag, "Connection to Billing service is blocked.");
                    } else {
                        logTag = "BillingClient";
                        BillingLogger.warn(logTag, "The device doesn't have valid Play Store.");
                    }
                }
            }

            // Reached when no service matched, the package check failed or bindService returned
            // false.
            client.a = 0;
            logTag = "BillingClient";
            BillingLogger.info(logTag, "Billing service unavailable on device.");
            callbackAdapter.onBillingResult(com.android.billingclient.api.f_2.c);
        }
    }

    /**
     * Sends the token as a ConsumeRequest, with results going to PurchaseConsumer. Unlike
     * consumePurchase it has no separate empty-token check, and as there the retain is counted
     * before the client check.
     */
    public final void acknowledgePurchase(final Purchase purchase) {
        purchase.b();
        retain();
        final String purchaseToken = purchase.b();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        final ConsumeRequest params = new ConsumeRequest();
        params.purchaseToken = purchaseToken;
        final com.android.billingclient.api.b_2 client = this.client;
        if (client == null) {
            return;
        }
        final PurchaseConsumer onAknowledgePurchaseResponseListener = new PurchaseConsumer(this, purchase);

        if (!client.b()) {
            onAknowledgePurchaseResponseListener.onConsumeResult(com.android.billingclient.api.f_2.j);
        } else if (client
                .h(
                        new ConsumeTask(client, params, onAknowledgePurchaseResponseListener),
                        30000L,
                        new ConsumeTimeoutTask(0, onAknowledgePurchaseResponseListener, params),
                        client.f()
                ) == null
        ) {
            onAknowledgePurchaseResponseListener.onConsumeResult(client.g());
        }
    }

    /**
     * Returns the first in-app purchase from client.d, or null when there is no client, result.b.a
     * is not 0 or the list is empty. Because of the retain/release pair around the query, a client
     * that no one else holds is closed and cleared right after this call.
     */
    public final Purchase getInAppPurchase() {
        if (this.client == null) {
            return null;
        } else {
            this.retain();
            Purchase.a_2 result = this.client.d("inapp");
            this.release();
            List<Purchase> purchases = result.a;
            return result.b.a != 0 || purchases == null || purchases.isEmpty() ? null : purchases.get(0);
        }
    }

    /**
     * Works like getInAppPurchase for the subscription type, with the same closing effect on a
     * client nobody else holds.
     */
    public final Purchase getSubscriptionPurchase() {
        if (this.client == null) {
            return null;
        } else {
            this.retain();
            Purchase.a_2 result = this.client.d("subs");
            this.release();
            List<Purchase> purchases = result.a;
            return result.b.a != 0 || purchases == null || purchases.isEmpty() ? null : purchases.get(0);
        }
    }

    /**
     * Synchronized together with release, so concurrent callers cannot lose an update to
     * openCount.
     */
    public final synchronized void retain() {
        ++this.openCount;
    }

    /** Closes the billing client once no caller holds it any more. */
    public final synchronized void release() {
        --this.openCount;
        if (this.openCount <= 0 && this.client != null) {
            this.client.a();
            this.client = null;
        }
    }

    /**
     * startConnection calls onCleared directly when a client already exists; the other calls come
     * through PurchaseCallbackAdapter.
     */
    public interface PurchaseListener {
        void onReady();
        void onCleared();
    }

    /**
     * These interfaces have no methods; the callbacks stored in BillingState are cast to concrete
     * handlers, such as RestoreHandler or SubscriptionCheckHandler, where they are used.
     */
    public interface ResultCallback
    {
    }

    public interface InAppCallback
    {
    }

    public interface SubsCallback
    {
    }

    public interface RetryCallback
    {
    }
}
