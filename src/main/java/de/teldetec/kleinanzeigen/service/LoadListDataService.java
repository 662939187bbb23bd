/*
 * Loads one page of ad search results in a started service. Each start command builds a
 * GetAdsRequest from the page and howMany extras and runs it on the IO scheduler. The response or
 * error is then posted from the main thread as a sticky
 * AbstractSearchResultsPresenter.GetAdsResponseEvent, and that start id is stopped. onDestroy
 * cancels the most recent subscription.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.data.webservice.request.search.GetAdsRequest;
import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoadListDataService extends Service {

    /**
     * Each start command overwrites this, so onDestroy cancels only the latest request.
     */
    public Subscription subscription;
    @Inject TeldetecJsonApi api;
    @Inject PreferenceHelper prefHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Without extras, page 0 is requested with 20 items.
        final int page = intent.getIntExtra("page", 0);
        final int howMany = intent.getIntExtra("howMany", 20);
        final GetAdsRequest request = new GetAdsRequest(page, howMany, api, prefHelper);
        // defer delays request.execute until subscription, so the request runs on the IO thread
        // chosen by subscribeOn and not on the main thread calling onStartCommand.
        subscription = Observable.defer(() -> request.execute(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<AdListResponse>() {
                // Completion does nothing; the event and stopSelf come from onNext or onError.
                @Override public void onCompleted() {}

                @Override public void onError(final Throwable e) {
                    final AbstractSearchResultsPresenter.GetAdsResponseEvent holder = new AbstractSearchResultsPresenter.GetAdsResponseEvent();
                    final RetrofitError error = (RetrofitError) e;
                    holder.setRetrofitError(error);
                    // Sticky posting keeps the error event for subscribers that register later.
                    EventBus.getDefault().postSticky(holder);
                    stopSelf(startId);
                }

                // stopSelf(startId) only stops the service if no later start commands are still
                // pending.
                @Override public void onNext(final AdListResponse searchResult) {
                    final AbstractSearchResultsPresenter.GetAdsResponseEvent event = new AbstractSearchResultsPresenter.GetAdsResponseEvent();
                    event.setResponse(searchResult);
                    EventBus.getDefault().postSticky(event);
                    stopSelf(startId);
                }
            });
        // If the process is killed before stopSelf(startId), the intent is redelivered and the
        // page is requested again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
