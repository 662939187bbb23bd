/*
 * Holds one device's account credentials as strings: customer number, elmId, security key and
 * device id. It can be written to an Android Parcel and rebuilt from one. The device-only
 * constructor leaves the other three fields null. Parcel writing and reading follow the same field
 * order, and equals and hashCode both cover all four fields, treating null as a value.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountData implements Parcelable {

    private String customerNumber;
    private String elmId;
    private String securityKey;
    private String deviceId;

    public AccountData(String customerNumber, String elmId, String securityKey, String deviceId) {
        this.customerNumber = customerNumber;
        this.elmId = elmId;
        this.securityKey = securityKey;
        this.deviceId = deviceId;
    }

    /**
     * Only the device id is known here; the other three fields stay null for this instance.
     */
    public AccountData(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Parses elmId as a number: "42" gives 42, while null or any text that Long.parseLong rejects,
     * such as "4x", gives -1.
     */
    public long getElmIdLong() {
        try {
            return Long.parseLong(elmId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getElmId() {
        return elmId;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "AccountData{" +
                "customerNumber='" + customerNumber + '\'' +
                ", elmId='" + elmId + '\'' +
                ", securityKey='" + securityKey + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor below; swapping two lines would shift
        // every later value into the wrong field.
        dest.writeString(this.customerNumber);
        dest.writeString(this.elmId);
        dest.writeString(this.securityKey);
        dest.writeString(this.deviceId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected AccountData(Parcel in) {
        this.customerNumber = in.readString();
        this.elmId = in.readString();
        this.securityKey = in.readString();
        this.deviceId = in.readString();
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through this creator, so the field must
     * keep the name CREATOR and stay public static.
     */
    public static final Parcelable.Creator<AccountData> CREATOR = new Parcelable.Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel source) {
            return new AccountData(source);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals an AccountData.
        if (o == null || getClass() != o.getClass()) return false;

        AccountData that = (AccountData) o;

        if (customerNumber != null ? !customerNumber.equals(that.customerNumber) : that.customerNumber != null)
            return false;
        if (elmId != null ? !elmId.equals(that.elmId) : that.elmId != null) return false;
        if (securityKey != null ? !securityKey.equals(that.securityKey) : that.securityKey != null)
            return false;
        // The double negation returns true only when deviceId also matches, with two nulls
        // counting as a match.
        return !(deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null);

    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with the factor 31, counting null as 0, so equal objects
        // hash equally; four null fields give 0.
        int result = customerNumber != null ? customerNumber.hashCode() : 0;
        result = 31 * result + (elmId != null ? elmId.hashCode() : 0);
        result = 31 * result + (securityKey != null ? securityKey.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        return result;
    }
}
