/*
 * Loads one page of a customer's ads through TeldetecJsonApi and prepares the results for list
 * display. Credentials and the device id come from PreferenceHelper. The app Context supplies the
 * thumbnail width, which is stamped onto each AdResult. A failed result code becomes an
 * ApiException; a successful response passes through, enriched only when it has results.
 */
package de.teldetec.kleinanzeigen.addetail.domain.usecase;

import android.content.Context;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LoadCustomerAdsUseCase {

    private final TeldetecJsonApi api;
    private final PreferenceHelper prefHelper;
    private final Context appContext;

    @Inject
    public LoadCustomerAdsUseCase(TeldetecJsonApi api, PreferenceHelper prefHelper, Context appContext) {
        this.api = api;
        this.prefHelper = prefHelper;
        this.appContext = appContext;
    }

    public Observable<AdListResponse> loadAds(String customerNumber, Integer pageNumber, Integer pageSize) {
        String cusNo = null;
        String secKey = null;

        // When no user is logged in, the customer number and security key stay null and are sent
        // to the API as null.
        if (prefHelper.isUserLoggedIn()) {
            AuthenticateResultModel authResult = prefHelper.getAuthenticateResult();
            cusNo = authResult.getCusNo();
            secKey = authResult.getSecurityKey();
        }
        // Credentials and the device id are read when loadAds is called, not when the Observable
        // is subscribed. A login change in between is not picked up.
        String deviceId = prefHelper.getDeviceId();

        // These effectively-final copies exist only so the lambda below can capture the values.
        String finalCusNo = cusNo;
        String finalSecKey = secKey;

        return Observable.defer(() -> Observable.just(api.getAds(customerNumber, pageNumber, pageSize, deviceId, finalCusNo, finalSecKey))
                .flatMap(response -> {
                    if (!response.isResultCodeOk()) {
                        return Observable.error(new ApiException(response));
                    } else if (response.hasResults()) {
                        // initValuesForListUsage runs on the result set before its ad list is read
                        // and thumbnail URLs are set.
                        response.getAdResultSet().initValuesForListUsage();
                        // getDimension returns pixels as a float, and the cast truncates. For
                        // example, 120.75 px becomes a width of 120.
                        int imageWidth = (int) appContext.getResources().getDimension(R.dimen.explore_list_image_width);

                        List<AdResult> adResults = response.getAdResultSet().getListAdResult();
                        for (AdResult adResult : adResults) {
                            adResult.setListThumbnailUrl(imageWidth);
                        }
                    }
                    // An OK response without results reaches subscribers unchanged.
                    return Observable.just(response);
                }));
    }
}
