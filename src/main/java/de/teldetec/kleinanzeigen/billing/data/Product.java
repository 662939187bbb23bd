/*
 * Holds one purchasable product with its token, display price and current BillingState, and can be
 * passed between Android components as a Parcelable.
 */
package de.teldetec.kleinanzeigen.billing.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

	private final String token;
	private final String price;

	/**
	 * The only mutable field; both public constructors start it at UNDEFINED.
	 */
	private BillingState state;

	public Product() {
		token = null;
		price = null;
		state = BillingState.UNDEFINED;
	}

	public Product(String token, String price) {
		this.token = token;
		this.price = price;
		this.state = BillingState.UNDEFINED;
	}

	public String getToken() {
		return token;
	}

	public String getPrice() {
		return price;
	}

	public BillingState getState() {
		return state;
	}

	public void setState(BillingState state) {
		this.state = state;
	}


	// Parcelable implementation


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes token, price, then the state ordinal, with -1 for a null state; the Parcel
	 * constructor must read in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(token);
		dest.writeString(price);
		dest.writeInt(this.state == null ? -1 : state.ordinal());
	}

	/**
	 * Reads back in writeToParcel's order; -1 restores a null state, any other value indexes
	 * BillingState.values().
	 */
	protected Product(Parcel in) {
		token = in.readString();
		price = in.readString();
		int tmpState = in.readInt();
		this.state = tmpState == -1 ? null : BillingState.values()[tmpState];
	}

	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel source) {
			return new Product(source);
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
