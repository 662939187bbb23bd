/* Stand-in for the PayPal Android SDK 2 PaymentConfirmation: the JSON PayPal confirms a payment with. */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {
    /**
     * This stub keeps only the JSON text; the SDK's confirmation also gives the environment, the
     * payment and the proof of payment as separate values.
     */
    private final String json;

    public PaymentConfirmation(JSONObject json) {
        this.json = json.toString();
    }

    private PaymentConfirmation(String json) {
        this.json = json;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
