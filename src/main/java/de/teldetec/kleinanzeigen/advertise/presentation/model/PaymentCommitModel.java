/*
 * Holds nine values of a payment commit result: result code and user message, ad number and
 * password, customer and place ids, text, a proofread flag and a URL. There are no setters. The
 * Builder gathers the values and build() passes all nine to the private constructor in declaration
 * order. Parcelable support writes and reads the same nine values in one fixed sequence, so the
 * model can pass through Bundles.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentCommitModel implements Parcelable {

    private String resultCode;

    private String resultMessageUser;

    private String adNumber;

    private String adPassword;

    private String customerId;

    private String placeId;

    private String text;

    private boolean proofRead;

    private String url;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessageUser() {
        return resultMessageUser;
    }

    public String getAdNumber() {
        return adNumber;
    }

    public String getAdPassword() {
        return adPassword;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getText() {
        return text;
    }

    public boolean isProofRead() {
        return proofRead;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Eight of the nine parameters are Strings, so swapping two arguments here or in build() still
     * compiles and silently stores values in the wrong fields.
     */
    private PaymentCommitModel(String resultCode, String resultMessageUser, String adNumber, String adPassword, String customerId, String placeId, String text, boolean proofRead, String url) {
        this.resultCode = resultCode;
        this.resultMessageUser = resultMessageUser;
        this.adNumber = adNumber;
        this.adPassword = adPassword;
        this.customerId = customerId;
        this.placeId = placeId;
        this.text = text;
        this.proofRead = proofRead;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written order: resultCode, resultMessageUser, adNumber, adPassword, customerId, placeId,
     * text, proofRead as one byte, url. Because proofRead sits between two strings, the reader
     * must take a byte at exactly that point. Any mismatch shifts the url and every value after
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultCode);
        dest.writeString(this.resultMessageUser);
        dest.writeString(this.adNumber);
        dest.writeString(this.adPassword);
        dest.writeString(this.customerId);
        dest.writeString(this.placeId);
        dest.writeString(this.text);
        dest.writeByte(this.proofRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }

    /**
     * Mirrors writeToParcel step by step. A byte of 0 gives false and any other value gives true.
     */
    protected PaymentCommitModel(Parcel in) {
        this.resultCode = in.readString();
        this.resultMessageUser = in.readString();
        this.adNumber = in.readString();
        this.adPassword = in.readString();
        this.customerId = in.readString();
        this.placeId = in.readString();
        this.text = in.readString();
        this.proofRead = in.readByte() != 0;
        this.url = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PaymentCommitModel> CREATOR = new Parcelable.Creator<PaymentCommitModel>() {
        @Override
        public PaymentCommitModel createFromParcel(Parcel source) {
            return new PaymentCommitModel(source);
        }

        @Override
        public PaymentCommitModel[] newArray(int size) {
            return new PaymentCommitModel[size];
        }
    };

    /**
     * Anything not set stays null, or false for proofRead, in the built model. Setters return the
     * builder for chaining.
     */
    public static final class Builder {

        private String resultCode;

        private String resultMessageUser;

        private String adNumber;

        private String adPassword;

        private String customerId;

        private String placeId;

        private String text;

        private boolean proofRead;

        private String url;

        public Builder setResultCode(String val) {
            this.resultCode = val;
            return this;
        }

        public Builder setResultMessageUser(String val) {
            this.resultMessageUser = val;
            return this;
        }

        public Builder setAdNumber(String val) {
            this.adNumber = val;
            return this;
        }

        public Builder setAdPassword(String val) {
            this.adPassword = val;
            return this;
        }

        public Builder setCustomerId(String val) {
            this.customerId = val;
            return this;
        }

        public Builder setPlaceId(String val) {
            this.placeId = val;
            return this;
        }

        public Builder setText(String val) {
            this.text = val;
            return this;
        }

        public Builder setProofRead(boolean val) {
            this.proofRead = val;
            return this;
        }

        public Builder setUrl(String val) {
            this.url = val;
            return this;
        }

        /**
         * Each call creates a new model from the current builder values. Changing the builder
         * afterwards does not affect models already built.
         */
        public PaymentCommitModel build() {
            return new PaymentCommitModel(
                    this.resultCode,
                    this.resultMessageUser,
                    this.adNumber,
                    this.adPassword,
                    this.customerId,
                    this.placeId,
                    this.text,
                    this.proofRead,
                    this.url
            );
        }
    }
}
