/*
 * Immutable record of one saved search, built either from a LastSearchBuilder or from a database
 * cursor row. Only the cursor constructor sets id. Builder-made models therefore start with id 0,
 * and because equals and hashCode include id, a fresh model never equals its stored row until id
 * is assigned. All other fields compare by value, with two null strings counted as equal.
 */
package app.search.history;

import android.database.Cursor;

import app.address.Address2;

@SuppressWarnings({"UnusedDeclaration"})
public final class LastSearchModel {

	// Not final and not set by the builder constructor, so it is 0 there and may be assigned
	// later.
	public long id;
	public final String query;
	public final String cityId;
	public final String cityName;
	public final String suburbId;
	public final String suburbName;
	public final String zipCodeId;
	public final String zipCode;
	public final String vtLat;
	public final String vtLon;
	public final String categoryId;
	public final String category;
	public final boolean isFree;
	// Prices are strings, so equality is textual: "10" and "10.0" differ.
	public final String minPrice;
	public final String maxPrice;
	public final int radius;
	public final String adType;
	public final String customerType;
	public final String sorting;

	public final boolean isOnlyAdsWithImages;

	// Copies every builder field except id; later changes to the builder do not reach this model.
	public LastSearchModel(LastSearchBuilder b) {
		query = b.query;
		cityId = b.cityId;
		cityName = b.cityName;
		suburbId = b.suburbId;
		suburbName = b.suburbName;
		zipCodeId = b.zipCodeId;
		zipCode = b.zipCode;
		vtLat = b.vtLat;
		vtLon = b.vtLon;
		categoryId = b.categoryId;
		category = b.category;
		isFree = b.isFree;
		minPrice = b.minPrice;
		maxPrice = b.maxPrice;
		radius = b.radius;
		adType = b.adType;
		customerType = b.customerType;
		sorting = b.sorting;

		isOnlyAdsWithImages = b.isOnlyAdsWithImages;
	}

	// Compares id, both flags, radius and every string field; each string check treats two nulls
	// as equal and null versus non-null as different.
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LastSearchModel that = (LastSearchModel) o;

		if (id != that.id) return false;
		if (isFree != that.isFree) return false;
		if (radius != that.radius) return false;
		if (query != null ? !query.equals(that.query) : that.query != null) return false;
		if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) return false;
		if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null)
			return false;
		if (suburbId != null ? !suburbId.equals(that.suburbId) : that.suburbId != null)
			return false;
		if (suburbName != null ? !suburbName.equals(that.suburbName) : that.suburbName != null)
			return false;
		if (zipCodeId != null ? !zipCodeId.equals(that.zipCodeId) : that.zipCodeId != null)
			return false;
		if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) return false;
		if (vtLat != null ? !vtLat.equals(that.vtLat) : that.vtLat != null) return false;
		if (vtLon != null ? !vtLon.equals(that.vtLon) : that.vtLon != null) return false;
		if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
			return false;
		if (category != null ? !category.equals(that.category) : that.category != null)
			return false;
		if (minPrice != null ? !minPrice.equals(that.minPrice) : that.minPrice != null)
			return false;
		if (maxPrice != null ? !maxPrice.equals(that.maxPrice) : that.maxPrice != null)
			return false;
		if (adType != null ? !adType.equals(that.adType) : that.adType != null) return false;
		if (customerType != null ? !customerType.equals(that.customerType) : that.customerType != null)
			return false;
		if(isOnlyAdsWithImages != that.isOnlyAdsWithImages) return false;
		// Negates the mismatch test for sorting, so it is true when both are null or equal.
		return !(sorting != null ? !sorting.equals(that.sorting) : that.sorting != null);

	}

	// Uses the same fields as equals, so equal models hash alike; null strings and false add 0,
	// and true adds 1.
	@Override
	public int hashCode() {
		// Folds the long into an int by XOR of its two halves, e.g. id 0x100000002 gives 1 ^ 2 =
		// 3.
		int result = (int) (id ^ (id >>> 32));
		// Each step is result * 31 plus the field's hash; e.g. id 3 followed by a null query gives
		// 93.
		result = 31 * result + (query != null ? query.hashCode() : 0);
		result = 31 * result + (cityId != null ? cityId.hashCode() : 0);
		result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
		result = 31 * result + (suburbId != null ? suburbId.hashCode() : 0);
		result = 31 * result + (suburbName != null ? suburbName.hashCode() : 0);
		result = 31 * result + (zipCodeId != null ? zipCodeId.hashCode() : 0);
		result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
		result = 31 * result + (vtLat != null ? vtLat.hashCode() : 0);
		result = 31 * result + (vtLon != null ? vtLon.hashCode() : 0);
		result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (isFree ? 1 : 0);
		result = 31 * result + (minPrice != null ? minPrice.hashCode() : 0);
		result = 31 * result + (maxPrice != null ? maxPrice.hashCode() : 0);
		result = 31 * result + radius;
		result = 31 * result + (adType != null ? adType.hashCode() : 0);
		result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
		result = 31 * result + (sorting != null ? sorting.hashCode() : 0);
		result = 31 * result + (isOnlyAdsWithImages ? 1 : 0);
		return result;
	}

	// Debug text listing all fields; strings are wrapped in single quotes, and a null string
	// prints as query='null'.
	@Override
	public String toString() {
		return "LastSearchModel{" +
		       "id=" + id +
		       ", query='" + query + '\'' +
		       ", cityId='" + cityId + '\'' +
		       ", cityName='" + cityName + '\'' +
		       ", suburbId='" + suburbId + '\'' +
		       ", suburbName='" + suburbName + '\'' +
		       ", zipCodeId='" + zipCodeId + '\'' +
		       ", zipCode='" + zipCode + '\'' +
		       ", vtLat='" + vtLat + '\'' +
		       ", vtLon='" + vtLon + '\'' +
		       ", categoryId='" + categoryId + '\'' +
		       ", category='" + category + '\'' +
		       ", isFree=" + isFree +
		       ", minPrice='" + minPrice + '\'' +
		       ", maxPrice='" + maxPrice + '\'' +
		       ", radius=" + radius +
		       ", adType='" + adType + '\'' +
		       ", customerType='" + customerType + '\'' +
		       ", sorting='" + sorting + '\'' +
		       ", isOnlyAdsWithImages=" + isOnlyAdsWithImages  +
		       '}';
	}

	// Mutable holder whose public fields are set directly before being passed to the
	// LastSearchModel constructor; unset strings stay null, flags false and radius 0.
	public static final class LastSearchBuilder {

		public String query;
		public String cityId;
		public String cityName;
		public String suburbId;
		public String suburbName;
		public String zipCodeId;
		public String zipCode;
		public String vtLat;
		public String vtLon;
		public String categoryId;
		public String category;
		public boolean isFree;
		public String minPrice;
		public String maxPrice;
		public int radius;
		public String adType;
		public String customerType;
		public String sorting;

		public boolean isOnlyAdsWithImages;

		/**
		 * Fills only the location fields from the address, each id through String.valueOf; query,
		 * category, prices, flags and radius keep their values.
		 */
		public void copyFromAd(final Address2 address) {

			this.cityId = String.valueOf(address.zipCodeId);
			this.cityName = address.streetName;
			this.suburbId = String.valueOf(address.districtId);
			this.suburbName = address.suffix;
			this.zipCodeId = String.valueOf(address.cityId);
			this.zipCode = address.prefix;
			this.vtLat = String.valueOf(address.latitudeIndex);
			this.vtLon = String.valueOf(address.longitudeIndex);

		}
	}

	// Reads one row by column name; the cursor must already point at a valid row.
	public LastSearchModel(final Cursor cursor) {
		this.id = cursor.getLong(cursor.getColumnIndex("_id"));
		this.query = cursor.getString(cursor.getColumnIndex("query"));
		this.cityId = cursor.getString(cursor.getColumnIndex("city_id"));
		this.cityName = cursor.getString(cursor.getColumnIndex("city_name"));
		this.suburbId = cursor.getString(cursor.getColumnIndex("suburb_id"));
		this.suburbName = cursor.getString(cursor.getColumnIndex("suburb_name"));
		this.zipCodeId = cursor.getString(cursor.getColumnIndex("zipcode_id"));
		this.zipCode = cursor.getString(cursor.getColumnIndex("zipcode"));
		this.vtLat = cursor.getString(cursor.getColumnIndex("vtlat"));
		this.vtLon = cursor.getString(cursor.getColumnIndex("vtlon"));
		this.categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
		this.category = cursor.getString(cursor.getColumnIndex("category"));
		// Only a stored 1 means true; 0 or any other value reads as false, and the images flag
		// below follows the same rule.
		this.isFree = cursor.getInt(cursor.getColumnIndex("free")) == 1;
		this.minPrice = cursor.getString(cursor.getColumnIndex("minprice"));
		this.maxPrice = cursor.getString(cursor.getColumnIndex("maxprice"));
		this.radius = cursor.getInt(cursor.getColumnIndex("radius"));
		this.adType = cursor.getString(cursor.getColumnIndex("ad_type"));
		this.customerType = cursor.getString(cursor.getColumnIndex("customer_type"));
		this.sorting = cursor.getString(cursor.getColumnIndex("sorting"));

		this.isOnlyAdsWithImages = cursor.getInt(cursor.getColumnIndex("only_ads_with_images")) == 1;
	}

}
