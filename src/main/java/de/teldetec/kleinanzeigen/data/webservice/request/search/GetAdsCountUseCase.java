/*
 * Builds an ad search from explicit filter arguments and reduces the reply to its total hit count.
 * The search asks for page 1 with one ad, so only the count in the result set matters. A reply
 * whose result code is not OK becomes an ApiException error in the stream.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Loads the number of ads which match the given search criteria.
 */
public class GetAdsCountUseCase {

    @Inject
    public GetAdsCountUseCase(TeldetecJsonApi api,
                              PreferenceHelper prefHelper) {

        this.api = api;
        this.prefHelper = prefHelper;
    }

    private TeldetecJsonApi api;
    private PreferenceHelper prefHelper;

    public Observable<Integer> getCount(String locationQuery, String geoHash,
            Integer searchRadius, boolean searchWholeCountry, String categoryPathNo,
            String queryText, boolean onlyFreeAds, boolean isLastCategoryNoPrice,
            String minPrice, String maxPrice, boolean onlyAdsWithImg) {

        String deviceId = prefHelper.getDeviceId();

        // "FREE" is sent only when free ads are wanted outside a no-price category, and either
        // flag clears the min and max bounds; for example, onlyFreeAds with a no-price category
        // sends no price filter at all.
        String price = null;
        if((onlyFreeAds && !isLastCategoryNoPrice)){
            price = "FREE";
            minPrice = null;
            maxPrice = null;
        } else if(onlyFreeAds || isLastCategoryNoPrice){
            minPrice = null;
            maxPrice = null;
        }

        List<String> filters = new ArrayList<>();

        if (!TextUtils.isEmpty("")) {
            filters.add("");
        }

        // With onlyAdsWithImg the filter list holds just "images"; otherwise it is empty when
        // joined.
        if (onlyAdsWithImg) {
            filters.add("images");
        }

        String filterParam = TextUtil.join(filters, ",");

        String cusNo = null;
        String securityKey = null;
        // Customer number and security key are sent only for a logged-in user; otherwise both stay
        // null.
        if (prefHelper.isUserLoggedIn()) {
            AuthenticateResultModel authResult = prefHelper.getAuthenticateResult();
            cusNo = authResult.getCusNo();
            securityKey = authResult.getSecurityKey();
        }

        // The 999999999 radius and the whole-country flag both drop radius, geohash and location
        // so the search is unrestricted; any other radius of 1000 or more is capped, e.g. 1500
        // becomes 999.
        if (searchRadius == 999999999 || searchWholeCountry) {

            searchRadius = null;
            geoHash = null;
            locationQuery = null;
        } else if (searchRadius >= 1000) {

            searchRadius = 999;
        }
        return api.getAdsAsync(queryText,
                price,
                minPrice,
                maxPrice,
                "OFWA",
                null,
                categoryPathNo,
                locationQuery,
                geoHash,
                null,
                null,
                filterParam,
                searchRadius,
                1, // page
                null, // lastSearchDate
                1, // howMany
                deviceId,
                cusNo,
                securityKey).flatMap(adListResponse -> {
            if (adListResponse.isResultCodeOk()) {
                return Observable.just(adListResponse.getAdResultSet().getTotalHits());
            } else {
                return Observable.error(new ApiException(adListResponse));
            }
        });
    }
}
