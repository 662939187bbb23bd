package de.teldetec.kleinanzeigen.myads.domain.usecase;

import android.content.Context;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.myads.data.entity.mapper.MyAdsEntityMapper;
import de.teldetec.kleinanzeigen.myads.presentation.model.AdListModel;

import javax.inject.Inject;

import rx.Observable;

public class GetAdListUseCase {

    private final TeldetecJsonApi api;
    private final MyAdsEntityMapper mapper;
    private final Context appContext;

    @Inject
    public GetAdListUseCase(final TeldetecJsonApi api, final MyAdsEntityMapper mapper, final Context appContext) {
        this.api = api;
        this.mapper = mapper;
        this.appContext = appContext;
    }

    /**
     * Get a list of ads for the user by calling the {@link #getAdList(AuthenticateResultModel, int, int)} method with a page size of 20 items.
     *
     * @param user The user for whom the ads have to be listed.
     * @param offset The offset point of the data source.
     * @return an {@link Observable} with a {@link AdListModel} result.
     */
    public Observable<AdListModel> getAdList(final AuthenticateResultModel user, final int offset) {
        // Uses a default page size of 20; offset is passed through unchanged.
        return getAdList(user, offset, 20);
    }

    /**
     * Get a list of ads.
     *
     * @param user The user for whom the ads have to be listed.
     * @param offset The offset point of the data source.
     * @param pageSize The requested page size.
     * @return an {@link Observable} with a {@link AdListModel} result.
     */
    public Observable<AdListModel> getAdList(final AuthenticateResultModel user, final int offset, final int pageSize) {
        // The API takes pageSize before offset, the reverse of this method's parameter order.
        return api.gallaLinGetAdList(user.getElmId(), user.getSecurityKey(), pageSize, offset)
            .flatMap(response -> {
                if (response.isValid()) {
                    AdListModel model = mapper.transform(response);
                    model.initValuesForListUsage();
                    // getDimension returns pixels as a float; the cast truncates, so 96.75 becomes
                    // 96.
                    int imageWidth = (int) appContext.getResources().getDimension(R.dimen.myads_img_width);
                    // Every ad in the page gets a thumbnail URL sized to that list image width.
                    for (AdResult ad : model.getAdList()) {
                        ad.setListThumbnailUrl(imageWidth);
                    }
                    return Observable.just(model);

                } else {
                    // Invalid responses reach subscribers as an ApiException through onError.
                    return Observable.error(new ApiException(response));
                }
            });
    }

}
