package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one structured attribute of an ad. It can also be passed in a Parcel.
 */
public class StructData implements Parcelable {

	@Expose
	@SerializedName ("id")
	private int id = -1;

	@Expose
	@SerializedName ("value")
	private String value = "";

	@Expose
	@SerializedName ("type")
	private int type = -1;

	@Expose
	@SerializedName ("typename")
	private String typename = "";

	@Expose
	@SerializedName ("key")
	private String key = "";

	public StructData() {

	}

	/**
	 * @param source Parcel
	 */
	public StructData(final Parcel source) {
		// Reads id, value, type, typename, key in the same order writeToParcel writes them. Both
		// must change together.
		this.id = source.readInt();
		this.value = source.readString();
		this.type = source.readInt();
		this.typename = source.readString();
		this.key = source.readString();
	}

	/**
	 * @param builder the builder should be used to instantiate
	 * a new {@link StructData} object filled with the passed values
	 */
	private StructData(final Builder builder) {
		// Builder defaults differ from the field initializers. Unset id and type become 0, not -1,
		// and unset strings become null, not "".
		this.id = builder.id;
		this.value = builder.value;
		this.type = builder.type;
		this.typename = builder.typename;
		this.key = builder.key;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the current {@link String} value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the new {@link String} value
	 */
	public void setValue(final String value) {
		// value is the only field that can change after construction.
		this.value = value;
	}

	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the type name
	 */
	public String getTypename() {
		return typename;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	// ---- PARCEL ----

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.value);
		dest.writeInt(this.type);
		dest.writeString(this.typename);
		dest.writeString(this.key);
	}

	public static final Parcelable.Creator<StructData> CREATOR = new Parcelable.Creator<StructData>() {
		public StructData createFromParcel(Parcel source) {
			return new StructData(source);
		}

		public StructData[] newArray(int size) {
			return new StructData[size];
		}
	};

	/**
	 * This class is used by the {@link #StructData(Builder)} constructor.
	 */
	public static final class Builder {

		private int id;
		private String value;
		private int type;
		private String typename;
		private String key;

		public Builder() {

		}

		public Builder id(final int id) {
			this.id = id;
			return this;
		}

		public Builder value(final String value) {
			this.value = value;
			return this;
		}


		public Builder type(final int type) {
			this.type = type;
			return this;
		}

		public Builder typename(final String typename) {
			this.typename = typename;
			return this;
		}

		public Builder key(final String key) {
			this.key = key;
			return this;
		}

		public StructData build() {
			return new StructData(this);
		}

	}

}
