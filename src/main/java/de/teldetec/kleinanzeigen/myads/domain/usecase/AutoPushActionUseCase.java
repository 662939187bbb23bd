package de.teldetec.kleinanzeigen.myads.domain.usecase;

import android.content.Context;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.myads.data.entity.mapper.MyAdsEntityMapper;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;

import javax.inject.Inject;

import rx.Observable;

/**
 * Represents the Action to start, stop or change the frequency of a AutoPushed-Add
 */
public class AutoPushActionUseCase {

    /**
     * Action names passed verbatim as the action argument of the auto-push request.
     */
    public static final String ACTION_START = "start";
    public static final String ACTION_STOP = "stop";
    public static final String ACTION_CHANGE_FREQUENCY = "changeFrequency";

    private final TeldetecJsonApi api;
    private final MyAdsEntityMapper mapper;
    private final Context appContext;

    /**
     * {@link Inject} constructor.
     *
     * @param api {@link TeldetecJsonApi}. Not null.
     * @param mapper {@link MyAdsEntityMapper}. Not null.
     * @param appContext {@link Context}. Not null.
     */
    @Inject
    public AutoPushActionUseCase(final TeldetecJsonApi api, final MyAdsEntityMapper mapper, final Context appContext) {
        this.api = api;
        this.mapper = mapper;
        this.appContext = appContext;
    }

    /**
     * frequency is boxed here and may be null, unlike changeFrequency, whose int argument can
     * never be null once boxed.
     */
    public Observable<AutoPushActionResultModel> start(String adId, String securityKey,String elmId, Integer frequency){
        return execute(adId, securityKey,elmId ,frequency, ACTION_START);
    }

    public Observable<AutoPushActionResultModel> stop(String adId, String securityKey, String elmId){
        // Stopping carries no frequency, so null is passed.
        return execute(adId, securityKey, elmId, null, ACTION_STOP);
    }

    public Observable<AutoPushActionResultModel> changeFrequency(String adId, String securityKey, String elmId, int frequency){
        return execute(adId, securityKey, elmId, frequency, ACTION_CHANGE_FREQUENCY);
    }

    /**
     * Sends the autoPush reqeust with the denoted action
     *
     * @param adId The ad to start, stop or change frequency of
     * @param securityKey The user´s security key
     * @param elmId The user´s secret number
     * @param frequency The new frequency to be set
     * @param action The action to be used
     *
     * @return an {@link Observable} with a {@link AutoPushActionResultModel} result.
     */
    public Observable<AutoPushActionResultModel> execute(String adId, String securityKey,String elmId ,Integer frequency, String action) {

        // The API takes elmId before adId, the reverse of this method's parameter order; keep that
        // order when editing the call.
        return api.autoPushAction(elmId, adId, securityKey, frequency, action)
            .flatMap(response -> {
                // An invalid response becomes an ApiException error, so subscribers see failures
                // in onError rather than as a result model.
                if (response.isValid()) {
                    return Observable.just(mapper.transform(response));
                }
                else{
                    return Observable.error(new ApiException(response));
                }
            });
    }
}
