/*
 * Carries whether the account is a credits user and its credit label, and can be passed between
 * Android components as a Parcelable.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.accountinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoResultModel implements Parcelable {

    private boolean isCreditsUser;

    private String creditLabel;

    public boolean isCreditsUser() {
        return isCreditsUser;
    }

    public void setCreditsUser(boolean creditsUser) {
        isCreditsUser = creditsUser;
    }

    public String getCreditLabel() {
        return creditLabel;
    }

    public void setCreditLabel(String creditLabel) {
        this.creditLabel = creditLabel;
    }

    public AccountInfoResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the private constructor: the label string first, then the flag
     * as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditLabel);
        // The flag is stored as 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(isCreditsUser ? (byte) 1 : (byte) 0);
    }

    private AccountInfoResultModel(Parcel in) {
        this.creditLabel = in.readString();
        this.isCreditsUser = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild the model from a parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<AccountInfoResultModel> CREATOR = new Parcelable.Creator<AccountInfoResultModel>() {
        public AccountInfoResultModel createFromParcel(Parcel source) {
            return new AccountInfoResultModel(source);
        }

        public AccountInfoResultModel[] newArray(int size) {
            return new AccountInfoResultModel[size];
        }
    };
}
