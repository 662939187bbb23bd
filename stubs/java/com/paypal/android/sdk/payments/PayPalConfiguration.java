/* Stand-in for the PayPal Android SDK 2 PayPalConfiguration: the environment and client id. */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * In this stub the configuration holds only the environment and client id; the SDK's configuration
 * also carries further settings, such as the merchant name and whether credit cards are accepted.
 */
public final class PayPalConfiguration implements Parcelable {
    public static final String ENVIRONMENT_PRODUCTION = "live";
    public static final String ENVIRONMENT_SANDBOX = "sandbox";

    private String environment;
    private String clientId;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeString(clientId);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel in) {
            return new PayPalConfiguration().environment(in.readString()).clientId(in.readString());
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
