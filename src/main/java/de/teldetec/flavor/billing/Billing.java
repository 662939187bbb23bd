/*
 * Connects to the Play Billing service, turns its response codes into a BillingState and fills two
 * Product fields: one for the one-time in-app item and one for the subscription. update(activity)
 * must run first. It builds a client and starts the connection. If setup succeeds, two
 * asynchronous detail queries start, and their callbacks assign the products. If setup fails, both
 * products are loaded from PreferenceHelper and stamped with the failure state. Until a callback
 * has run, state stays UNDEFINED and both product getters return null, so callers should check
 * isBillingInit and a null product first.
 */
package de.teldetec.flavor.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import de.teldetec.kleinanzeigen.billing.data.BillingState;
import de.teldetec.kleinanzeigen.billing.data.Product;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Billing implements PurchasesUpdatedListener
{
    /**
     * These identifiers are compared by exact equals against SkuDetails.getSku() in
     * skuDetailsToProduct, so any difference in spelling leaves the product UNAVAILABLE.
     */
    private static final String SKU_SUBSCRIBE = "a_yearly_subscription_0.99";
    private static final String SKU_ONE_TIME = "a_monthly_onetime_1.99";

    private final PreferenceHelper preferenceHelper;
    /**
     * Written only by the setup and disconnect callbacks. It stays UNDEFINED until one of them
     * fires.
     */
    private BillingState state;
    private BillingClient billingClient;
    private Product oneTimeProduct;
    private Product subscribeProduct;

    public Billing(final PreferenceHelper preferenceHelper)
    {
        this.preferenceHelper = preferenceHelper;
        state = BillingState.UNDEFINED;
    }

    public void update(final Activity activity)
    {
        Timber.i("Billing. Update started");

        // Each call builds a new client and replaces the field, and both detail queries use
        // whichever client the field holds. The library requires enablePendingPurchases before
        // build.
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build();

        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult)
            {
                // The setup result decides the whole path. Only OK goes on to query product
                // details.
                state = billingResponseCodeToState(billingResult.getResponseCode(), billingResult.getDebugMessage());
                Timber.i("Billing. Update finished. State: %s, code: %d (%s)",
                    state.name(),
                    billingResult.getResponseCode(),
                    billingResult.getDebugMessage());

                // The two queries run independently and their callbacks may arrive in either
                // order. Until each one arrives, its product field keeps its previous value, which
                // is null after the first update.
                if (state == BillingState.OK)
                {
                    requestOneTimeProductDetails();
                    requestSubscriptionProductDetails();
                }
                else
                {
                    // Falls back to the products stored in preferences, then overwrites their
                    // state so callers can tell the live store was not reached.
                    oneTimeProduct = preferenceHelper.getBillingProductOneTime();
                    oneTimeProduct.setState(state);

                    subscribeProduct = preferenceHelper.getBillingProductSubscription();
                    subscribeProduct.setState(state);
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                Timber.i("Billing. Setup disconnected");
                // Counts as initialized for isBillingInit. It neither reconnects nor changes the
                // product fields.
                state = BillingState.DISCONNECTED;
            }
        });
    }

    public boolean isBillingInit()
    {
        return state != BillingState.UNDEFINED;
    }

    public Product getOneTimeProduct()
    {
        return oneTimeProduct;
    }

    public Product getSubscribeProduct()
    {
        return subscribeProduct;
    }

    /**
     * Required because the client is built with this object as its listener. Here it only logs,
     * and neither the result nor the purchase list is read.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases)
    {
        Timber.i("onPurchasesUpdated");
    }

    private void requestOneTimeProductDetails()
    {
        final List<String> skuList = new ArrayList<>();
        skuList.add(SKU_ONE_TIME);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // A details request takes a single SKU type, so the in-app item and the subscription are
        // queried separately as INAPP and SUBS.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
            (billingResult, skuDetailsList) ->
            {
                BillingState getProductState = billingResponseCodeToState(
                    billingResult.getResponseCode(),
                    billingResult.getDebugMessage());

                Timber.i("Billing. Get product details: %s. State: %s, code: %d (%s)",
                    SKU_ONE_TIME, getProductState.name(),
                    billingResult.getResponseCode(),
                    billingResult.getDebugMessage());

                // An OK response can still lack the requested SKU. skuDetailsToProduct then yields
                // UNAVAILABLE rather than ITEM_UNAVAILABLE.
                if (getProductState == BillingState.OK)
                {
                    oneTimeProduct = skuDetailsToProduct(skuDetailsList, SKU_ONE_TIME);
                }
                else
                {
                    // Same fallback as a failed setup, but only for this product. The other
                    // product is unaffected.
                    oneTimeProduct = preferenceHelper.getBillingProductOneTime();
                    oneTimeProduct.setState(getProductState);
                }
            });
    }

    private void requestSubscriptionProductDetails()
    {
        final List<String> skuList = new ArrayList<>();
        skuList.add(SKU_SUBSCRIBE);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
            (billingResult, skuDetailsList) ->
            {
                BillingState getProductState = billingResponseCodeToState(
                    billingResult.getResponseCode(),
                    billingResult.getDebugMessage());

                Timber.i("Billing. Get product details: %s. State: %s, code: %d (%s)",
                    SKU_SUBSCRIBE, getProductState.name(),
                    billingResult.getResponseCode(), billingResult.getDebugMessage());

                if (getProductState == BillingState.OK)
                {
                    subscribeProduct = skuDetailsToProduct(skuDetailsList, SKU_SUBSCRIBE);
                }
                else
                {
                    subscribeProduct = preferenceHelper.getBillingProductSubscription();
                    subscribeProduct.setState(getProductState);
                }
            });
    }

    /**
     * Both setup and detail callbacks use this mapping, so a change here affects both.
     * SERVICE_DISCONNECTED and SERVICE_TIMEOUT both become DISCONNECTED, and codes not listed,
     * such as DEVELOPER_ERROR, become ERROR.
     */
    private BillingState billingResponseCodeToState(int billingResponseCode, final String billingDebugMessage)
    {
        switch (billingResponseCode)
        {
            case BillingClient.BillingResponseCode.OK:
                return BillingState.OK;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return BillingState.CONNECTION_ERROR;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return BillingState.DISCONNECTED;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                // For example, BILLING_UNAVAILABLE with a debug message containing "API version"
                // gives OUTDATED. A null or empty message gives UNAVAILABLE, because isEmpty is
                // checked before contains.
                return (!TextUtils.isEmpty(billingDebugMessage) && billingDebugMessage.contains("API version")) ?
                    BillingState.OUTDATED : BillingState.UNAVAILABLE;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return BillingState.ITEM_UNAVAILABLE;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return BillingState.OUTDATED;
            default:
                return BillingState.ERROR;
        }
    }

    /**
     * Scans the list and converts the first entry whose SKU equals skuCode. The Product is built
     * from an empty string and the formatted price, with state OK.
     */
    private Product skuDetailsToProduct(final List<SkuDetails> skuDetailsList, final String skuCode)
    {
        if (skuDetailsList != null && !skuDetailsList.isEmpty())
        {
            for (int i = 0, size = skuDetailsList.size(); i < size; i++)
            {
                SkuDetails skuDetails = skuDetailsList.get(i);
                if (skuDetails.getSku().equals(skuCode))
                {
                    Product product = new Product("", skuDetails.getPrice());
                    product.setState(BillingState.OK);
                    return product;
                }
            }
        }

        // Reached when the list is null or empty, or when no entry matches.
        Product product = new Product();
        product.setState(BillingState.UNAVAILABLE);
        return product;
    }
}
