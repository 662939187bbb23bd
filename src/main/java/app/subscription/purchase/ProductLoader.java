/*
 * Serves two roles, chosen by which method is called. As a SKU-details listener it treats holder
 * as a BillingController. It stores the first SkuDetails and the status on the purchase flow, or
 * clears the details and stores a failure status. In both cases it posts one TextHolder with a
 * fixed key to the event bus and then releases the controller. As a Mapper, kind picks how an API
 * response becomes an ApiCall. Kind 1 saves the customer number after a successful login, and any
 * other kind maps a geo response into an address list.
 */
package app.subscription.purchase;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import account.AuthenticateResponse;

import account2.LoginUseCase;

import billing.BillingStatus;

import functional.Mapper;

import app.address.AddressList;
import app.cache.EventBus;
import app.result.ResultException;
import app.rx.ApiCall;

import geo.GeoResponse;

import location.AddressMapper;
import location.CountryCatalog;

import model.holder.TextHolder;

import purchases.SkuDetailsListener;

import reactive.ValueCall;

/**
 * Product details result and response mapping
 */
public final class ProductLoader implements SkuDetailsListener, Mapper {

    /**
     * Only call() reads this: 1 selects the login mapping and every other value selects the
     * address mapping. onSkuDetails ignores it.
     */
    public final int kind;
    /**
     * Its type depends on the use: BillingController for onSkuDetails, LoginUseCase for kind 1,
     * and CountryCatalog otherwise. A mismatched type throws ClassCastException at the cast.
     */
    public final Object holder;

    public ProductLoader(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSkuDetails(BillingResult billingResult, ArrayList list) {
        BillingController billing = (BillingController) this.holder;

        BillingStatus status = BillingUtils.toStatus(billingResult.getResponseCode(), billingResult.getDebugMessage());
        EventBus bus = billing.helper;
        String key = "a_monthly_onetime_1.99";

        if (status == BillingStatus.OK) {
            // Load the first item details
            if (list != null && !list.isEmpty()) {
                SkuDetails details = (SkuDetails) list.get(0);
                billing.purchaseFlow.status = status;
                billing.purchaseFlow.skuDetails = details;
                bus.post(new TextHolder(key));
            } else {
                // An OK response with no items is downgraded here, so the block below clears any
                // stored details.
                status = BillingStatus.ITEM_UNAVAILABLE;
            }
        }

        // This is reached for any failure, including the downgrade above. So exactly one bus event
        // is posted per call, whichever branch ran.
        if (status != BillingStatus.OK) {
            // Clear stored details
            billing.purchaseFlow.status = status;
            billing.purchaseFlow.skuDetails = null;
            bus.post(new TextHolder(key));
        }

        status.name();
        billing.release();
    }

    @Override
    public Object call(Object value) {
        int kind = this.kind;
        Object holder = this.holder;
        ApiCall call;

        switch (kind) {
            case 1: {
                LoginUseCase useCase = (LoginUseCase) holder;
                AuthenticateResponse response = (AuthenticateResponse) value;
                // All three checks must pass. Otherwise the response is wrapped in a
                // ResultException and returned as an error call.
                if (response.hasServiceInfo() && response.isSuccess() && response.isAuthenticated()) {
                    /**
                     * Login OK
                     */
                    String number = response.serviceResult.authenticateResult.cusNo;
                    SharedPreferences.Editor editor = useCase.settings.getPreferences().edit();
                    editor.putString("customerNumber", number);
                    // apply() writes asynchronously, so the number may not yet be on disk when the
                    // ValueCall is returned.
                    editor.apply();
                    call = new ValueCall<>(response);
                } else {
                    call = ApiCall.error(new ResultException(response));
                }
                return call;
            }
            default: {
                CountryCatalog catalog = (CountryCatalog) holder;
                GeoResponse response = (GeoResponse) value;
                // Unlike the login case, only service info and success are checked here.
                if (response.hasServiceInfo() && response.isSuccess()) {
                    AddressList list = AddressMapper.map(response);
                    call = new ValueCall<>(list);
                } else {
                    call = ApiCall.error(new ResultException(response));
                }
                return call;
            }
        }
    }
}
