/*
 * Holds one contact entry (an id, a numeric type id, a current and an original value, a country,
 * and verified and deletable flags) as a mutable bean that Android can pass through a Parcel.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must handle the seven fields
 * in the same order.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ContactItemModel implements Parcelable {

	// POJO MEMBERS
	private Integer           id;
	private Integer           typeId;
	private String            value;
	private String            valueOriginal;
	private String            country;
	private boolean           isVerified;
	private boolean           isCanDelete;

	// POJO TYPE IDS
	public static final Integer TYPE_ID_LAND_LINE    = 70;
	public static final Integer TYPE_ID_MOBILE_PHONE = 72;
	public static final Integer TYPE_ID_FAX          = 73;
	public static final Integer TYPE_ID_EMAIL        = 74;

	public ContactItemModel() {
		super();
	}

	public int describeContents() {
		return 0;
	}

	public String getCountry() {
		return country;
	}

	public Integer getId() {
		return id;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public String getValue() {
		return value;
	}

	public String getValueOriginal() {
		return valueOriginal;
	}

	@Override
	public int hashCode() {
		// Only id, typeId, value and country feed the hash. A null id, typeId or country throws
		// NullPointerException, while a null value is hashed by Objects.hashCode.
		int i = (id.hashCode() + 169993026) * 31;
		int i1 = (typeId.hashCode() + i) * 31;
		int a1 = (Objects.hashCode(value) + i1) * 31;
		return country.hashCode() + a1;
	}

	public boolean isCanDelete() {
		return isCanDelete;
	}

	public boolean isVerified() {
		return isVerified;
	}

	public void setCanDelete(boolean isCanDelete) {
		this.isCanDelete = isCanDelete;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueOriginal(String valueOriginal) {
		this.valueOriginal = valueOriginal;
	}

	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	/**
	 * writeValue is used for the Integer fields so that null ids survive the round trip. Each
	 * boolean is stored as one byte, 1 or 0.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(typeId);
		dest.writeString(value);
		dest.writeString(valueOriginal);
		dest.writeString(country);
		dest.writeByte((byte)(isVerified ? 1 : 0));
		dest.writeByte((byte)(isCanDelete ? 1 : 0));
	}

	/**
	 * Android finds this field by its name, CREATOR, to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<ContactItemModel> CREATOR = new Parcelable.Creator<ContactItemModel>() {
		public ContactItemModel createFromParcel(Parcel in) {
			return new ContactItemModel(in);
		}

		public ContactItemModel[] newArray(int size) {
			return new ContactItemModel[size];
		}
	};

	/**
	 * Fields are read back in exactly the order writeToParcel wrote them, and any non-zero byte
	 * becomes true.
	 */
	public ContactItemModel(Parcel in) {
		this();
		this.id = (Integer)in.readValue(Integer.class.getClassLoader());
		this.typeId = (Integer)in.readValue(Integer.class.getClassLoader());
		this.value = in.readString();
		this.valueOriginal = in.readString();
		this.country = in.readString();
		this.isVerified = in.readByte() != 0;
		this.isCanDelete = in.readByte() != 0;
	}
}
