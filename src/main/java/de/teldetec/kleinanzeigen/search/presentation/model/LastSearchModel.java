/*
 * Holds one saved search and maps it to and from database rows: query text, location, category,
 * price range, radius, ad and customer type, sorting and the image filter. New searches are put
 * together through Builder, which leaves id at 0. Rows read back go through the Cursor
 * constructor, which also fills id from the "_id" column. asContentValues writes the same column
 * names that constructor reads, apart from "_id", and booleans cross as 1 or 0 in both directions.
 * getLocationText turns city, suburb and zip code into display text via GeoInformationItemModel,
 * and equals and hashCode cover every field, including id.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

public class LastSearchModel {

    // @formatter:off
    private long id;
    private String query;
    private String cityId;
    private String cityName;
    private String suburbId;
    private String suburbName;
    private String zipCodeId;
    private String zipCode;
    /**
     * Coordinates are kept as text, both from the cursor and from Builder.geoInfo, which runs them
     * through String.valueOf.
     */
    private String vtLat;
    private String vtLon;
    private String categoryId;
    private String category;
    /**
     * Stored in the database as an integer 1 or 0 and read back as true only for 1.
     */
    private boolean isFree;
    /**
     * Price bounds are plain strings; nothing in this class parses them or checks them against
     * each other.
     */
    private String minPrice;
    private String maxPrice;
    private int radius;
    private String adType;
    private String customerType;
    private String sorting;
    private boolean isOnlyAdsWithImages;
    // @formatter:on


    public long getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSuburbId() {
        return suburbId;
    }

    public String getSuburbName() {
        return suburbName;
    }

    public String getZipCodeId() {
        return zipCodeId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getVtLat() {
        return vtLat;
    }

    public String getVtLon() {
        return vtLon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public boolean isFree() {
        return isFree;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public int getRadius() {
        return radius;
    }

    public String getAdType() {
        return adType;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getSorting() {
        return sorting;
    }

    public boolean isOnlyAdsWithImages() {
        return isOnlyAdsWithImages;
    }


    /**
     * Copies every Builder field except id, which has no Builder counterpart and stays 0.
     */
    private LastSearchModel(Builder builder) {
        query = builder.query;
        cityId = builder.cityId;
        cityName = builder.cityName;
        suburbId = builder.suburbId;
        suburbName = builder.suburbName;
        zipCodeId = builder.zipCodeId;
        zipCode = builder.zipCode;
        vtLat = builder.vtLat;
        vtLon = builder.vtLon;
        categoryId = builder.categoryId;
        category = builder.category;
        isFree = builder.isFree;
        minPrice = builder.minPrice;
        maxPrice = builder.maxPrice;
        radius = builder.radius;
        adType = builder.adType;
        customerType = builder.customerType;
        sorting = builder.sorting;
        isOnlyAdsWithImages = builder.isOnlyAdsWithImages;
    }

    /**
     * Reads the row the cursor currently points at, so the cursor must already be moved onto a
     * row; every column named here has to be in its projection, because each index is looked up by
     * name with getColumnIndex.
     */
    public LastSearchModel(Cursor cursor) {
        // _id is read as a long to match the field; radius below is read as an int.
        id = cursor.getLong(cursor.getColumnIndex("_id"));
        query = cursor.getString(cursor.getColumnIndex("query"));
        cityId = cursor.getString(cursor.getColumnIndex("city_id"));
        cityName = cursor.getString(cursor.getColumnIndex("city_name"));
        suburbId = cursor.getString(cursor.getColumnIndex("suburb_id"));
        suburbName = cursor.getString(cursor.getColumnIndex("suburb_name"));
        zipCodeId = cursor.getString(cursor.getColumnIndex("zipcode_id"));
        zipCode = cursor.getString(cursor.getColumnIndex("zipcode"));
        vtLat = cursor.getString(cursor.getColumnIndex("vtlat"));
        vtLon = cursor.getString(cursor.getColumnIndex("vtlon"));
        categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        // Any stored value other than 1, such as 0 or 2, reads as false; asContentValues only ever
        // writes 1 or 0.
        isFree = cursor.getInt(cursor.getColumnIndex("free")) == 1;
        minPrice = cursor.getString(cursor.getColumnIndex("minprice"));
        maxPrice = cursor.getString(cursor.getColumnIndex("maxprice"));
        radius = cursor.getInt(cursor.getColumnIndex("radius"));
        adType = cursor.getString(cursor.getColumnIndex("ad_type"));
        customerType = cursor.getString(cursor.getColumnIndex("customer_type"));
        sorting = cursor.getString(cursor.getColumnIndex("sorting"));
        isOnlyAdsWithImages = cursor.getInt(cursor.getColumnIndex("only_ads_with_images")) == 1;
    }

    /**
     * Collects the same fields as the model, all of them optional; anything not set stays null,
     * false or 0 in the built model. Setters return the builder so calls can be chained before
     * build().
     */
    public static final class Builder {
        private String query;
        private String cityId;
        private String cityName;
        private String suburbId;
        private String suburbName;
        private String zipCodeId;
        private String zipCode;
        private String vtLat;
        private String vtLon;
        private String categoryId;
        private String category;
        private boolean isFree;
        private String minPrice;
        private String maxPrice;
        private int radius;
        private String adType;
        private String customerType;
        private String sorting;
        private boolean isOnlyAdsWithImages;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder cityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder cityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder suburbId(String suburbId) {
            this.suburbId = suburbId;
            return this;
        }

        public Builder suburbName(String suburbName) {
            this.suburbName = suburbName;
            return this;
        }

        public Builder zipCodeId(String zipCodeId) {
            this.zipCodeId = zipCodeId;
            return this;
        }

        public Builder zipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public Builder vtLat(String vtLat) {
            this.vtLat = vtLat;
            return this;
        }

        public Builder vtLon(String vtLon) {
            this.vtLon = vtLon;
            return this;
        }

        /**
         * Fills all eight location fields at once and overwrites any of them set earlier; a single
         * location setter called afterwards replaces just that field again. City, suburb and zip
         * code ids and both coordinates go through String.valueOf, while the names and the zip
         * code are copied as is.
         */
        public Builder geoInfo(GeoInformationItemModel model) {
            this.cityId = String.valueOf(model.getCityId());
            this.cityName = model.getCityName();
            this.suburbId = String.valueOf(model.getSubUrbId());
            this.suburbName = model.getSubUrb();
            this.zipCodeId = String.valueOf(model.getZipCodeId());
            this.zipCode = model.getZipCode();
            this.vtLat = String.valueOf(model.getVtLat());
            this.vtLon = String.valueOf(model.getVtLong());
            return this;
        }

        public Builder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder isFree(boolean isFree) {
            this.isFree = isFree;
            return this;
        }

        public Builder minPrice(String minPrice) {
            this.minPrice = minPrice;
            return this;
        }

        public Builder maxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder adType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder customerType(String customerType) {
            this.customerType = customerType;
            return this;
        }

        public Builder sorting(String sorting) {
            this.sorting = sorting;
            return this;
        }

        public Builder isOnlyAdsWithImages(boolean isOnlyAdsWithImages) {
            this.isOnlyAdsWithImages = isOnlyAdsWithImages;
            return this;
        }

        /**
         * Each call makes a new model from the current builder state, so the builder can be
         * changed and reused for another model.
         */
        public LastSearchModel build() {
            return new LastSearchModel(this);
        }
    }


    /**
     * Produces the values for inserting or updating a row; the keys match the column names the
     * Cursor constructor reads. "_id" is not put, so the row key is not taken from this model.
     */
    public ContentValues asContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("query", getQuery());
        contentValues.put("city_id", cityId);
        contentValues.put("city_name", cityName);
        contentValues.put("suburb_id", suburbId);
        contentValues.put("suburb_name", suburbName);
        contentValues.put("zipcode_id", zipCodeId);
        contentValues.put("zipcode", zipCode);
        contentValues.put("vtlat", vtLat);
        contentValues.put("vtlon", vtLon);

        contentValues.put("category_id", categoryId);
        contentValues.put("category", category);

        // Booleans become 1 or 0 so they read back correctly: isFree true is stored as 1, and the
        // Cursor constructor turns 1 == 1 back into true.
        contentValues.put("free", isFree ? 1 : 0);
        contentValues.put("minprice", minPrice);
        contentValues.put("maxprice", maxPrice);

        // radius goes in as an integer, unlike the price bounds, which stay strings.
        contentValues.put("radius", radius);

        contentValues.put("ad_type", adType);
        contentValues.put("customer_type", customerType);
        contentValues.put("sorting", sorting);
        contentValues.put("only_ads_with_images", isOnlyAdsWithImages ? 1 : 0);
        return contentValues;
    }

    /**
     * Returns an empty string whenever cityName is null or empty, even if suburb or zip code are
     * set. Otherwise only city, suburb and zip code are copied into a fresh
     * GeoInformationItemModel, and its toString decides the format.
     */
    public String getLocationText() {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        GeoInformationItemModel geoInformationItemModel = new GeoInformationItemModel();
        geoInformationItemModel.setCityName(cityName);
        geoInformationItemModel.setSubUrb(suburbName);
        geoInformationItemModel.setZipCode(zipCode);
        return geoInformationItemModel.toString();
    }

    /**
     * Lists every field including id, with string values in single quotes; a null string prints as
     * 'null'.
     */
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
                ", isOnlyAdsWithImages=" + isOnlyAdsWithImages +
                '}';
    }

    /**
     * Compares every field, id included, so a model from Builder (id 0) and the same search read
     * back with a non-zero _id are not equal. Two null strings count as equal; null against
     * non-null does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LastSearchModel that = (LastSearchModel) o;

        if (id != that.id) return false;
        if (isFree != that.isFree) return false;
        if (radius != that.radius) return false;
        // Null-safe string comparison: equals is called only when this side is non-null; otherwise
        // the other side must be null too.
        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) return false;
        if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) return false;
        if (suburbId != null ? !suburbId.equals(that.suburbId) : that.suburbId != null) return false;
        if (suburbName != null ? !suburbName.equals(that.suburbName) : that.suburbName != null)
            return false;
        if (zipCodeId != null ? !zipCodeId.equals(that.zipCodeId) : that.zipCodeId != null)
            return false;
        if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) return false;
        if (vtLat != null ? !vtLat.equals(that.vtLat) : that.vtLat != null) return false;
        if (vtLon != null ? !vtLon.equals(that.vtLon) : that.vtLon != null) return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if (minPrice != null ? !minPrice.equals(that.minPrice) : that.minPrice != null) return false;
        if (maxPrice != null ? !maxPrice.equals(that.maxPrice) : that.maxPrice != null) return false;
        if (adType != null ? !adType.equals(that.adType) : that.adType != null) return false;
        if (customerType != null ? !customerType.equals(that.customerType) : that.customerType != null)
            return false;
        if (isOnlyAdsWithImages != that.isOnlyAdsWithImages) return false;
        return sorting != null ? sorting.equals(that.sorting) : that.sorting == null;
    }

    /**
     * Uses the same fields as equals, so equal models always hash the same. Each step multiplies
     * the running value by 31 and adds the next field's hash, with null as 0 and booleans as 1 or
     * 0.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high half into its low half; for id
        // 4294967297 (high half 1, low half 1) the result is 0.
        int result = (int) (id ^ (id >>> 32));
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
        // radius is already an int and is added directly; the running sum may overflow, which Java
        // int arithmetic wraps without error.
        result = 31 * result + radius;
        result = 31 * result + (adType != null ? adType.hashCode() : 0);
        result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
        result = 31 * result + (sorting != null ? sorting.hashCode() : 0);
        result = 31 * result + (isOnlyAdsWithImages ? 1 : 0);
        return result;
    }
}
