/*
 * Describes one paid upsell option of an ad: a description, an until value, an active flag and a
 * runtime, filled by Gson from the named JSON keys or by the Builder. As a Parcelable it writes
 * and reads its four fields in one fixed order, storing the flag as a single byte. The string
 * fields default to "" only when the object is made through the no-arg constructor.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUpsell implements Parcelable{

	@Expose
	@SerializedName("description")
	private String description = "";

	@Expose
	@SerializedName("until")
	private String until = "";

	@Expose
	@SerializedName("active")
	private boolean active;

	@Expose
	@SerializedName("runtime")
	private int runtime;

	public AdUpsell() {

	}

	/**
	 * Reads description, until, active, runtime in the order writeToParcel writes them; both sides
	 * must change together.
	 */
	public AdUpsell(Parcel source) {
		this.description = source.readString();
		this.until = source.readString();
		// Any nonzero byte is taken as true, matching the 1 or 0 written for the flag.
		this.active = source.readByte()!=0;
		this.runtime = source.readInt();
	}

	private AdUpsell(final Builder builder) {
		this.description = builder.description;
		this.until = builder.until;
		this.active = builder.active;
		this.runtime = builder.runtime;
	}

	public String getDescription() {
		return description;
	}

	public String getUntil() {
		return until;
	}

	public boolean isActive() {
		return active;
	}

	public int getRuntime() {
		return runtime;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.description);
		dest.writeString(this.until);
		// A Parcel has no plain boolean write here, so the flag is stored as byte 1 for true and 0
		// for false.
		dest.writeByte((byte)(this.active ? 1 : 0));
		dest.writeInt(this.runtime);
	}

	public static final Creator<AdUpsell> CREATOR = new Creator<AdUpsell>() {
		public AdUpsell createFromParcel(Parcel source) {
			return new AdUpsell(source);
		}

		public AdUpsell[] newArray(int size) {
			return new AdUpsell[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}



	public static final class Builder {

		/**
		 * Builder strings stay null unless set, so a built upsell may hold null where a Gson
		 * instance holds "".
		 */
		private String description;
		private String until;
		private boolean active;
		private int runtime;

		public Builder() {

		}

		public Builder description(final String description) {
			this.description = description;
			return this;
		}

		public Builder until(final String until) {
			this.until = until;
			return this;
		}

		public Builder active(final boolean active) {
			this.active = active;
			return this;
		}

		public Builder runtime(final int runtime) {
			this.runtime = runtime;
			return this;
		}

		public AdUpsell build() {
			return new AdUpsell(this);
		}

	}

}
