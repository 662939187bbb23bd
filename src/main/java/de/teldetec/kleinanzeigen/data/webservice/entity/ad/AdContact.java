/*
 * Carries one contact entry of an ad (position, type code, contact value and a verified flag) as
 * read by Gson and passed between Android components as a Parcelable. The type code alone decides
 * the classification: "t" counts as land line, "h" as mobile, "e" as email, and any other value,
 * empty or null, matches none. Instances come from Gson, from a Parcel via CREATOR, or from the
 * Builder.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AdContact implements Parcelable {

	private static final String TYPE_EMAIL = "e";

	@Expose
	private int position;

	@Expose
	private Boolean verified;

	@Expose
	private String type = "";

	private static final String TYPE_LAND_LINE = "t";
	private static final String TYPE_MOBILE = "h";

	@Expose
	private String contact = "";

	public AdContact() { }

	/**
	 * Reads position, type, contact in exactly the order writeToParcel writes them; changing one
	 * side alone shifts every later value.
	 */
	public AdContact(Parcel source) {
		this.position = source.readInt();
		this.type = source.readString();
		this.contact = source.readString();
	}

	private AdContact(final Builder builder) {
		this.position = builder.position;
		this.type = builder.type;
		this.contact = builder.contact;
	}

	public int getPosition() {
		return position;
	}

	public String getType() {
		return type;
	}

	public String getContact() {
		return contact;
	}

	public Boolean getVerified() {
		return verified;
	}

	/**
	 * For example, type "h" fails the land line check but passes the mobile check, so the result
	 * is true; "e" gives false.
	 */
	public boolean isPhoneNumber() {
		return isLandLinePhoneNumber() ||
			   isMobilePhoneNumber();
	}


	public boolean isLandLinePhoneNumber() {
		return TYPE_LAND_LINE.equals(type);
	}

	public boolean isMobilePhoneNumber() {
		return TYPE_MOBILE.equals(type);
	}

	public boolean isEmail() {
		// A null type (unset in the builder) simply does not match, like in the
		// other checks.
		return TYPE_EMAIL.equals(type);
	}

	@Override
	public String toString() {
		return "AdContact {" +
			   "position=" + position +
			   ", type='" + type + '\'' +
			   ", contact=" + contact + "' " +
			   '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.position);
		dest.writeString(this.type);
		dest.writeString(this.contact);
	}

	/**
	 * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
	 */
	public static final Parcelable.Creator<AdContact> CREATOR = new Parcelable.Creator<AdContact>() {
		public AdContact createFromParcel(Parcel source) {
			return new AdContact(source);
		}

		public AdContact[] newArray(int size) {
			return new AdContact[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public static final class Builder {

		private int position;
		/**
		 * Stays null unless type() is called, unlike the "" default of a Gson-filled instance.
		 */
		private String type;
		private String contact;

		public Builder() {
		}

		public Builder position(final int position) {
			this.position = position;
			return this;
		}

		public Builder type(final String type) {
			this.type = type;
			return this;
		}

		public Builder contact(final String contact) {
			this.contact = contact;
			return this;
		}

		public AdContact build() {
			return new AdContact(this);
		}

	}
}
