/*
 * Carries a result code, a user-facing message and two display flags, one for newsletter
 * registration and one for a UWG notification. There are no setters: the Builder collects the four
 * values and build() passes them to the private constructor. Parcelable support lets the model
 * travel through Bundles, with the Parcel constructor reading the values back in write order.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CusInfoForInsertModel implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor. Android looks this field up by name, so
     * it must keep its name and modifiers.
     */
    public static final Parcelable.Creator<CusInfoForInsertModel> CREATOR = new Parcelable.Creator<CusInfoForInsertModel>() {
        @Override
        public CusInfoForInsertModel createFromParcel(Parcel source) {
            return new CusInfoForInsertModel(source);
        }

        @Override
        public CusInfoForInsertModel[] newArray(int size) {
            return new CusInfoForInsertModel[size];
        }
    };

    private String resultCode;

    private String resultMessageUser;

    private boolean showNewsletterRegistration;

    private boolean showUwgNotification;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessageUser() {
        return resultMessageUser;
    }

    public boolean showNewsletterRegistration() {
        return showNewsletterRegistration;
    }

    public boolean showUwgNotification() {
        return showUwgNotification;
    }

    /**
     * Private, so code outside the class obtains instances only through Builder or CREATOR.
     */
    private CusInfoForInsertModel(String resultCode, String resultMessageUser, boolean showNewsletterRegistration, boolean showUwgNotification) {
        this.resultCode = resultCode;
        this.resultMessageUser = resultMessageUser;
        this.showNewsletterRegistration = showNewsletterRegistration;
        this.showUwgNotification = showUwgNotification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats any
     * non-zero byte as true. Order: code, message, newsletter flag, UWG flag. Swapping the two
     * flag writes without swapping the reads would exchange their meanings silently.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultCode);
        dest.writeString(this.resultMessageUser);
        dest.writeByte(showNewsletterRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(showUwgNotification ? (byte) 1 : (byte) 0);
    }

    protected CusInfoForInsertModel(Parcel in) {
        this.resultCode = in.readString();
        this.resultMessageUser = in.readString();
        this.showNewsletterRegistration = in.readByte() != 0;
        this.showUwgNotification = in.readByte() != 0;
    }

    /**
     * Unset fields keep Java defaults, so build() on an empty Builder yields null code and message
     * with both flags false. Setters return the builder for chaining.
     */
    public static final class Builder {

        private String resultCode;

        private String resultMessageUser;

        private boolean showNewsletterRegistration;

        private boolean showUwgNotification;

        public Builder setResultCode(String resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setResultMessageUser(String resultMessageUser) {
            this.resultMessageUser = resultMessageUser;
            return this;
        }

        public Builder setShowNewsletterRegistration(boolean val) {
            this.showNewsletterRegistration = val;
            return this;
        }

        public Builder setShowUwgNotification(boolean val) {
            this.showUwgNotification = val;
            return this;
        }

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * produce several models.
         */
        public CusInfoForInsertModel build() {
            return new CusInfoForInsertModel(
                    this.resultCode,
                    this.resultMessageUser,
                    this.showNewsletterRegistration,
                    this.showUwgNotification
            );
        }
    }
}
