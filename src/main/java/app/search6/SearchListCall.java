/*
 * Runs one ad-search page request. call() reads the current search filters and login state from
 * the service's PreferenceStore and turns them into the arguments of TeldetecJsonApi.getAds. It
 * returns the response wrapped in a ResultWrapper. It also consumes the stored search timestamp,
 * which is set as the ad date of the result set when ads come back. A RetrofitError from the
 * request is rethrown to the caller.
 */
package app.search6;

import android.text.TextUtils;

import functions.CallableAction;

import app.contacts2.PreferenceStore;
import app.ads.SearchResult;
import app.model2.UserAccount;
import app.search4.SavedSearch;
import app.util.LinkTextHelper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.service.LoadListDataService;

import app.rx.util.ResultWrapper;

import service.searchresult.AdSearchResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;

public final class SearchListCall implements CallableAction {

    /**
     * The service supplies both the json api and the PreferenceStore that call() reads, while page
     * and pageSize go straight to getAds.
     */
    public final LoadListDataService service;
    public final int page;
    public final int pageSize;

    public SearchListCall(LoadListDataService service, int page, int pageSize) {
        this.service = service;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Object call() {
        ResultWrapper<AdSearchResult> search;
        int page = this.page;
        int pageSize = this.pageSize;
        SearchResult result;
        LoadListDataService service = this.service;
        TeldetecJsonApi api = service.jsonApi;
        PreferenceStore store = service.store;

        String deviceId;
        int adType;
        int customerType;
        boolean isOnlyFreeAds;
        boolean isNoPriceAds;
        boolean isNewNearByAds;
        boolean isOnlyWithImagesAds;
        String vertrauenlat;
        String vertrauenslng;
        Integer distance;
        String categoryNo;
        String query;
        String freeValue;
        Date last;
        String nextDatetime;
        String minPrice;
        String maxPrice;
        String accountId;
        String secureToken;
        String options;
        String adTypeStr;
        String customerTypeStr;
        String sorting;
        AdSearchResult response;
        service.getApplicationContext();
        // The timestamp is read once and then removed. A later call with no newly stored value
        // therefore falls back to one day before the current time.
        if(store.getPreferences().contains("searchLastTimestamp")){
           last = new Date(store.getPreferences().getLong("searchLastTimestamp", 0));
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            last = calendar.getTime();
        }
        store.getPreferences().edit().remove("searchLastTimestamp").apply();
        categoryNo = store.getLastChosenCategoryPathno();
        query = store.getLastQuery();
        adType = store.getPreferences().getInt("adType", 0);
        customerType = store.getPreferences().getInt("customerType", 0);
        int sortingType = store.getSearchSorting();
        isOnlyFreeAds = store.isOnlyFreeAds();
        isNoPriceAds = store.getPreferences().getBoolean("lastChosenCategoryIsNoPrice", false);
        isNewNearByAds = store.getPreferences().getBoolean("isNewNearbySearch", false);
        isOnlyWithImagesAds = store.getPreferences().getBoolean("isOnlyAdsWithImagesSearch", false);
        deviceId = store.getDeviceId();

        vertrauenlat = store.getSearchVtLat();
        vertrauenslng = store.getPreferences().getString("searchVtlong", "0");
        distance = store.getSearchRadius();

        freeValue = null;
        // FREE is sent only when free-only is set and the chosen category is not a no-price one.
        if(isOnlyFreeAds && !isNoPriceAds)
            freeValue = "FREE";

        // If adType is out of range for the options array, the exception is caught and the OFWA
        // default stays.
        adTypeStr = "OFWA";
        try {
            adTypeStr = SavedSearch.adTypeOptions[adType];
        } catch (IndexOutOfBoundsException ex) {
            // unknown ad type: keep the default
        }

        // If customerType is out of range, this stays empty, and the empty value is later left out
        // of options.
        customerTypeStr = "";
        try {
            customerTypeStr = SavedSearch.customerTypeOptions[customerType];
        } catch (IndexOutOfBoundsException ex) {
            // unknown customer type: keep the default
        }

        // Values below 4 index sortingOptions, so 2 selects sortingOptions[2]. A value of 4 or
        // more uses the fixed distance,datetime_desc string.
        sorting = sortingType < 4 ? SavedSearch.sortingOptions[sortingType] : "distance,datetime_desc";
        minPrice = maxPrice = null;
        // Price bounds are sent only when neither free-only nor no-price is set; otherwise both
        // stay null.
        if(!isOnlyFreeAds && !isNoPriceAds) {
            minPrice= store.getMinPrice();
            maxPrice=store.getMaxPrice();
        }

        nextDatetime = null;
        // Only for the new-nearby search does the first entry of the quick-search date history
        // become a UTC timestamp. A value of 0 or below leaves nextDatetime null.
        if(isNewNearByAds){
            // get last query start at
            long ts = (Long) store.getQuickSearchDateHistory().get(0);
            if (ts > 0) {
                // Locale.US and the UTC zone keep the output independent of device settings, which
                // matches the literal Z suffix in the pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                nextDatetime = simpleDateFormat.format(new Date(ts));
            }
        }

        // The customer type, when present, and the images flag are joined into one options value
        // by LinkTextHelper.join.
        List<String> extraOptions1 = new ArrayList<String>();
        if(!TextUtils.isEmpty(customerTypeStr)) {
            extraOptions1.add(customerTypeStr);
        }
        if(isOnlyWithImagesAds) {
            extraOptions1.add("images");
        }
        options = LinkTextHelper.join(extraOptions1);
        accountId = null;
        secureToken = null;
        // Account id and secure token are sent only while logged in; otherwise both stay null.
        if(store.isLoggedIn()) {
            UserAccount user = store.getUserAccount();
            accountId = user.accountId;
            secureToken = user.secureToken;
        }

        // A radius of exactly 999999999, or a whole-country search, sends no coordinates and no
        // distance. Any other radius of 1000 or more is capped, so 1500 becomes 999.
        if(distance.intValue() == 999999999 || store.isSearchWholeCountry()) {
            vertrauenlat = null;
            vertrauenslng = null;
            distance = null;
        } else if(distance.intValue() >= 1000){
            distance = Integer.valueOf(999);
        }
        try {
            response = api.getAds(query, freeValue, minPrice, maxPrice, adTypeStr, sorting, categoryNo,
                    vertrauenlat, vertrauenslng, null, null, options, distance, Integer.valueOf(page), nextDatetime, Integer.valueOf(pageSize), deviceId,
                    accountId, secureToken);
            // The result set is stamped with the consumed timestamp only when the response has
            // ads. The wrapper always wraps the response itself.
            if(response.hasAds()){
                result = response.getAdResultSet();
                result.setAdDate(last);
            }
            search = new ResultWrapper<AdSearchResult>(response);
        } catch (RetrofitError e) {
            e.getMessage();
            throw e;
        }
        return search;
    }

}
