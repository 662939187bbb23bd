/*
 * Converts saved search parameters into a SavedSearch by filling a SavedSearch.Builder field by
 * field. Most nullable inputs become empty strings, and numeric ids, coordinates and prices are
 * turned into text with String.valueOf.
 */
package app.search;

import android.text.TextUtils;

import app.savedsearch.model.SavedSearchParams;
import app.search4.SavedSearch;

public final class SearchRequestMapper {

  public static SavedSearch toSearchRequest(final SavedSearchParams savedSearchParams) {
    final SavedSearch.Builder requestBuilder = new SavedSearch.Builder();

    // searchId is copied as it is, with no default.
    requestBuilder.timestamp = savedSearchParams.searchId;
    requestBuilder.query = savedSearchParams.search == null ? "" :
        savedSearchParams.search;
    // A cityId of 42 becomes "42", and a null cityId becomes "".
    requestBuilder.cityId =
        savedSearchParams.cityId == null ? "" : String.valueOf(savedSearchParams.cityId);
    requestBuilder.cityName =
        savedSearchParams.cityName == null ? "" : savedSearchParams.cityName;
    requestBuilder.suburbId =
        savedSearchParams.suburbId == null ? "" : String.valueOf(savedSearchParams.suburbId);
    requestBuilder.suburbName =
        savedSearchParams.suburbName == null ? "" : savedSearchParams.suburbName;
    requestBuilder.zipcodeId =
        savedSearchParams.zipCodeId == null ? "" : String.valueOf(savedSearchParams.zipCodeId);
    requestBuilder.zipcode =
        savedSearchParams.zipCodeValue == null ? "" : savedSearchParams.zipCodeValue;
    requestBuilder.vtlat =
        savedSearchParams.vtLat == null ? "" : String.valueOf(savedSearchParams.vtLat);
    requestBuilder.vtlon =
        savedSearchParams.vtLong == null ? "" : String.valueOf(savedSearchParams.vtLong);
    requestBuilder.categoryId =
        savedSearchParams.categoryId == null ? "" : savedSearchParams.categoryId;
    requestBuilder.categoryName =
        savedSearchParams.categoryName == null ? "" : savedSearchParams.categoryName;
    // The comparison ignores case and accepts null: "free" gives 1, while null or "100" gives 0.
    requestBuilder.freeOnly = "FREE".equalsIgnoreCase(savedSearchParams.price) ? 1 : 0;
    requestBuilder.minPrice =
        savedSearchParams.priceMin == null ? "" : String.valueOf(savedSearchParams.priceMin);
    requestBuilder.maxPrice =
        savedSearchParams.priceMax == null ? "" : String.valueOf(savedSearchParams.priceMax);
    // A missing radius becomes -1 rather than an empty string.
    requestBuilder
        .radius = savedSearchParams.radius == null ? -1 : savedSearchParams.radius;
    // TextUtils.isEmpty treats both null and "" as missing, so either one gives "OFWA".
    requestBuilder.adType = TextUtils.isEmpty(savedSearchParams.dealType) ? "OFWA" :
        savedSearchParams.dealType;
    requestBuilder.sorting = TextUtils.isEmpty(savedSearchParams.sorting) ? "" :
        savedSearchParams.sorting;
    requestBuilder.name = savedSearchParams.name == null ? "" : savedSearchParams.name;

    // Only 0 and 1 map to a customer type; null or any other value, such as 2, leaves it empty.
    String customerType = "";
    if (savedSearchParams.commercial != null) {
      if (savedSearchParams.commercial == 0) {
        customerType = "private";
      } else if (savedSearchParams.commercial == 1) {
        customerType = "commercial";
      }
    }
    requestBuilder.customerType = customerType;

    // Returns a new SavedSearch on every call.
    return new SavedSearch(requestBuilder);
  }
}
