/*
 * Fetches the app message for a given app, platform, release and locale from TeldetecJsonApi. A
 * valid response is mapped through AppMessageTransformer into an AppMessageResultModel. An invalid
 * response becomes an ApiException error on the stream instead of a value.
 */
package de.teldetec.kleinanzeigen.domain.appmessage;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.GetAppMessageResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class GetAppMessageUseCase {

    private AppMessageTransformer transformer;
    private final TeldetecJsonApi api;

    @Inject
    public GetAppMessageUseCase(AppMessageTransformer transformer, TeldetecJsonApi api) {
        this.transformer = transformer;
        this.api = api;
    }

    public Observable<AppMessageResultModel> getAppMessage(final String appId, final String platform, final String releaseVersion, final String locale) {
        // defer issues the API call only on subscription, and again for each new subscriber.
        return Observable.defer(new Func0<Observable<AppMessageResultModel>>() {
            @Override
            public Observable<AppMessageResultModel> call() {
                return api.getAppMessage(appId, platform, releaseVersion, locale).flatMap(new Func1<GetAppMessageResponse, Observable<AppMessageResultModel>>() {
                            @Override
                            public Observable<AppMessageResultModel> call(GetAppMessageResponse entity) {
                                // isValid decides success here. The transformer accepts responses
                                // with missing parts, so this check alone separates a value from
                                // an error.
                                if(entity.isValid()) {
                                    return Observable.just(transformer.transform(entity));
                                } else {
                                    // Wraps the whole response in the error, so downstream onError
                                    // handlers receive it instead of a model.
                                    return Observable.error(new ApiException(entity));
                                }
                            }
                        });
            }
        });
    }

}
