/*
 * Holds one image of an ad, its position, number, full-size url and thumbnail url, filled by Gson
 * from the JSON keys named in @SerializedName. It can also be made through the Builder or carried
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor keep one
 * shared field order, and CREATOR connects the constructor to the Android framework.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdImage implements Parcelable {

	@Expose
	@SerializedName("position")
	private int position;

	@Expose
	@SerializedName("number")
	private String number;

	@Expose
	@SerializedName("url")
	private String url;

	@Expose
	@SerializedName("thumburl")
	private String thumburl;

	public AdImage() {

	}

	/**
	 * Copies all builder values as they are; any value never set stays null, or 0 for position.
	 */
	private AdImage(final Builder builder) {
		this.position = builder.position;
		this.number = builder.number;
		this.url = builder.url;
		this.thumburl = builder.thumburl;
	}

	public int getPosition() {
		return this.position;
	}

	public String getNumber() {
		return this.number;
	}

	public String getUrl() {
		return this.url;
	}

	public String getThumburl() {
		return this.thumburl;
	}

	@Override
	public String toString() {
		return "AdImage {" +
			   "position=" + position +
			   ", number=" + number +
			   ", url=" + url +
			   ", thumbUrl=" + thumburl + " " +
			   '}';
	}

	public static final class Builder {

		private int position;
		private String number;
		private String url;
		private String thumburl;

		public Builder() {

		}

		public Builder position(final int position) {
			this.position = position;
			return this;
		}

		public Builder number(final String number) {
			this.number = number;
			return this;
		}

		public Builder url(final String url) {
			this.url = url;
			return this;
		}

		public Builder thumburl(final String thumburl) {
			this.thumburl = thumburl;
			return this;
		}

		public AdImage build() {
			return new AdImage(this);
		}
	}

	// ---- PARCEL ----
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here, position, number, url, thumburl, must match the reads in the Parcel
	 * constructor below, or values land in the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.position);
		dest.writeString(this.number);
		dest.writeString(this.url);
		dest.writeString(this.thumburl);
	}

	protected AdImage(Parcel in) {
		this.position = in.readInt();
		this.number = in.readString();
		this.url = in.readString();
		this.thumburl = in.readString();
	}

	/**
	 * Lets Android recreate AdImage objects and arrays from a Parcel through the protected
	 * constructor.
	 */
	public static final Creator<AdImage> CREATOR = new Creator<AdImage>() {
		public AdImage createFromParcel(Parcel source) {
			return new AdImage(source);
		}

		public AdImage[] newArray(int size) {
			return new AdImage[size];
		}
	};
}
