/*
 * Final value object for a customer number, elmId, security key and device id, passed between
 * Android components as a Parcel. writeToParcel writes the four strings, and CREATOR rebuilds them
 * through the Parcel constructor. A Parcel is read back by position, so both sides must use the
 * same order. equals and hashCode use all four fields and treat two nulls as equal, so instances
 * with the same strings behave as one key in hash maps and sets.
 */
package account2;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountData implements Parcelable {

	public final String customerNumber;
	public final String elmId;
	public final String securityKey;
	public final String deviceId;

	public AccountData(String customerNumber, String elmId, String securityKey, String deviceId) {
		this.customerNumber = customerNumber;
		this.elmId = elmId;
		this.securityKey = securityKey;
		this.deviceId = deviceId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written, with no file descriptors or other special
		// objects.
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		// The exact class check keeps equals symmetric: no other class can compare equal to
		// AccountData.
		if (this == other)
			return true;
		else if (other == null || AccountData.class != other.getClass())
			return false;
		else {
			AccountData data = (AccountData) other;
			return (this.customerNumber == null ? data.customerNumber == null : this.customerNumber.equals(data.customerNumber))
                && (this.elmId == null ? data.elmId == null : this.elmId.equals(data.elmId))
                && (this.securityKey == null ? data.securityKey == null : this.securityKey.equals(data.securityKey))
                && (this.deviceId == null ? data.deviceId == null : this.deviceId.equals(data.deviceId));
		}
	}

	@Override
	public int hashCode() {
		// Each null field adds 0 before the multiply by 31. For example, with only deviceId "a"
		// set (hashCode 97), the result is 31*0+97 = 97.
		int hash = this.customerNumber != null ? this.customerNumber.hashCode() : 0;
		hash = 31 * hash + (null == this.elmId ? 0 : this.elmId.hashCode());
		hash = 31 * hash + (null == this.securityKey ? 0 : this.securityKey.hashCode());
		return 31 * hash + (null == this.deviceId ? 0 : this.deviceId.hashCode());
	}

	@Override
	public String toString() {
		return "AccountData{"
                + "customerNumber='" + this.customerNumber + '\''
                + ", elmId='" + this.elmId + '\''
                + ", securityKey='" + this.securityKey + '\''
                + ", deviceId='" + this.deviceId  + '\''
                + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, and the Parcel constructor gets it back as null. The field
		// order here must match the reads at the bottom of the class.
		dest.writeString(this.customerNumber);
		dest.writeString(this.elmId);
		dest.writeString(this.securityKey);
		dest.writeString(this.deviceId);
	}

	/**
	 * Android looks up this static field by name to unparcel the class, so it must stay public and
	 * keep the name CREATOR.
	 */
	@SuppressWarnings("unused")
	public static final Creator<AccountData> CREATOR = new Creator() {

		@Override
		public AccountData createFromParcel (Parcel parcel) {
			return new AccountData(parcel);
		}

		@Override
		public AccountData[] newArray(int size) {
			return new AccountData[size];
		}
	};

	/**
	 * Reads in the same order writeToParcel writes. Swapping two lines here would silently swap
	 * the field values.
	 */
	public AccountData(Parcel parcel) {
		this.customerNumber = parcel.readString();
		this.elmId = parcel.readString();
		this.securityKey = parcel.readString();
		this.deviceId = parcel.readString();
	}
}
