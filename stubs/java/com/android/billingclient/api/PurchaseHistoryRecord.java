/* Stand-in for Google Play Billing Library 4 PurchaseHistoryRecord: a past purchase from the store's JSON. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class PurchaseHistoryRecord {
    private final JSONObject json;

    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        json = new JSONObject(originalJson);
    }

    public ArrayList<String> getSkus() {
        return Purchase.skusOf(json);
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }
}
