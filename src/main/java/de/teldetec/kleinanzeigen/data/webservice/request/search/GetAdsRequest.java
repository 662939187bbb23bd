/*
 * Runs the main ad search using filters stored in preferences, with paging fixed per instance.
 * getAds reads keyword, category, deal type, customer type, sorting, price bounds, location and
 * radius from the preference helper, maps index values to request strings with fallbacks, and
 * calls the API synchronously. A reply that has results is prepared for list display and stamped
 * with the previously stored search time. The reply is then wrapped in a single-item Observable.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import android.content.Context;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResultSet;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;

import rx.Observable;

import timber.log.Timber;

public class GetAdsRequest {

  /**
   * Page and page size are set once in the constructor and sent unchanged on every execute.
   */
  private int page;
  private int howMany;
  private TeldetecJsonApi api;
  private PreferenceHelper prefHelper;

  public GetAdsRequest(int page, int howMany, TeldetecJsonApi api, PreferenceHelper prefHelper) {
    this.page = page;
    this.howMany = howMany;
    this.api = api;
    this.prefHelper = prefHelper;
  }

  public Observable<AdListResponse> execute(Context context) {
    return getAds(context);
  }

  private Observable<AdListResponse> getAds(Context context) {

    Date searchLastTime = prefHelper.getSearchLastTime();
    // The stored time is consumed here: it is cleared before the request, while this call still
    // stamps the result set with the value read just above.
    prefHelper.clearSearchLastTime();

    String lastChosenCategoryPathNo = prefHelper.getLastChosenCategoryPathNo();
    String lastKeyword = prefHelper.getLastKeyword();

    int adType = prefHelper.getAdType();
    int customerType = prefHelper.getCustomerType();
    int sorting = prefHelper.getSorting();
    boolean onlyFreeAds = prefHelper.isOnlyFreeAds();
    boolean isLastCategoryNoPrice = prefHelper.isLastChosenCategoryNoPrice();
    boolean newNearbySearch = prefHelper.isNewNearbySearch();
    boolean searchForAdsWithImages = prefHelper.isOnlyAdsWithImages();

    String deviceId = prefHelper.getDeviceId();

    String vicinityLatitude = prefHelper.getVtlat();
    String vicinityLongitude = prefHelper.getVtlong();
    Integer searchRadius = prefHelper.getRadius();

    String price = null;
    if ((onlyFreeAds && !isLastCategoryNoPrice)) {
      price = "FREE";
    }

    String dealType;
    // An index outside the values array, negative or too large, is logged and falls back to
    // "OFWA", so a bad stored preference does not abort the search.
    try {
      dealType = SavedSearchModel.AD_TYPE_VALUES[adType];
    } catch (IndexOutOfBoundsException e) {
      Timber.e(e, "invalid ad type");
      dealType = "OFWA";
    }

    String commercial;
    // An invalid customer type falls back to an empty string, which adds no customer filter below.
    try {
      commercial = SavedSearchModel.CUSTOMER_TYPE_VALUES[customerType];
    } catch (IndexOutOfBoundsException e) {
      Timber.e(e, "invalid customer type");
      commercial = "";
    }

    String sortingKey;
    // An index at or past the end of the sorting table uses the fixed default key.
    if (sorting < SavedSearchModel.SORTING_TYPES.length) {
      sortingKey = SavedSearchModel.SORTING_TYPES[sorting];
    } else {
      sortingKey = "distance,datetime_desc";
    }

    String minPrice = null;
    String maxPrice = null;
    // Stored price bounds are used only when neither free-only nor a no-price category applies.
    if (!(onlyFreeAds || isLastCategoryNoPrice)) {
      minPrice = prefHelper.getMinPrice();
      maxPrice = prefHelper.getMaxPrice();
    }

    String lastSearchDate = null;
    // Only a new nearby search with a stored positive timestamp sends a last-search date,
    // formatted in UTC.
    if (newNearbySearch) {
      long nearbyLastSearchDate = prefHelper.getLastQuickSearchDate();
      if (nearbyLastSearchDate > 0) {
        lastSearchDate = convertToZulu(nearbyLastSearchDate);
      }
    }

    List<String> filters = new ArrayList<>();

    if (!TextUtils.isEmpty(commercial)) {
      filters.add(commercial);
    }

    if (searchForAdsWithImages) {
      filters.add("images");
    }

    String filterParam = TextUtil.join(filters, ",");

    String cusNo = null;
    String securityKey = null;
    if (prefHelper.isUserLoggedIn()) {
      AuthenticateResultModel authResult = prefHelper.getAuthenticateResult();
      cusNo = authResult.getCusNo();
      securityKey = authResult.getSecurityKey();
    }

    // The 999999999 radius or the whole-country setting drops the radius and both vicinity
    // coordinates; radii of 1000 or more are capped at 999.
    if (searchRadius == 999999999 ||
        prefHelper.isSearchWholeCountry()) {

      searchRadius = null;
      vicinityLongitude = null;
      vicinityLatitude = null;
    } else if (searchRadius >= 1000) {

      searchRadius = 999;
    }

    // getAds returns the response directly, so a network error surfaces as a RetrofitError thrown
    // from execute after logging, not as an error inside the Observable.
    try {
      return handleResponse(searchLastTime, api.getAds(lastKeyword,
          price,
          minPrice,
          maxPrice,
          dealType,
          sortingKey,
          lastChosenCategoryPathNo,
          vicinityLatitude,
          vicinityLongitude,
          null,
          null,
          filterParam,
          searchRadius,
          page,
          lastSearchDate,
          howMany,
          deviceId,
          cusNo,
          securityKey));

    } catch (RetrofitError e) {
      Timber.e("RetrofitError for GetAds. Msg: %s", e.getMessage());
      throw e;
    }
  }

  private Observable<AdListResponse> handleResponse(Date searchDate,
                                                    AdListResponse adListResponse) {
    if (adListResponse.hasResults()) {
      AdResultSet adResultSet = adListResponse.getAdResultSet();

      adResultSet.initValuesForListUsage();
      adResultSet.setLastSearchDate(searchDate);
    }
    return Observable.just(adListResponse);
  }

  /**
   * Formats epoch milliseconds as UTC with a literal Z, e.g. 0 becomes 1970-01-01T00:00:00Z; a new
   * formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
   */
  private String convertToZulu(long timestamp) {

    Date date = new Date(timestamp);

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return dateFormat.format(date);
  }
}
