package de.teldetec.kleinanzeigen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.cache.EventBus;

import app.core.AppComponent;
import app.core.ComponentHolder;

import app.search6.SearchListCall;

import scheduler.android.MainScheduler;

import app.contacts2.PreferenceStore;

import app.rx.ApiCall;
import app.rx.Observer;
import app.rx.Subscription;

import api.result.ResultHolder;

import retrofit.RetrofitError;

import rx.schedulers.Schedulers;

import app.deeplink2.SearchPresenterBase;

import service.searchresult.AdSearchResult;

/**
 * Loads one page of search results and posts it as a sticky AdsResultEvent.
 */
public class LoadListDataService extends Service {

    public Subscription subscription;
    public TeldetecJsonApi jsonApi;
    public PreferenceStore store;

    @Override
    public void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.component;
        jsonApi = component.jsonApiProvider.get();
        store = component.preferenceStoreProvider.get();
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
        final int page = intent.getIntExtra("page", 0);
        // Without extras the first page, 0, is loaded with 20 results.
        final int howMany = intent.getIntExtra("howMany", 20);
        final SearchListCall call = new SearchListCall(this, page, howMany);
        subscription = ApiCall.create(call)
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(new Observer() {
                @Override public void onCompleted() {}

                // The event posted on error carries no result, which is how listeners can tell it
                // apart from a successful load.
                @Override public void onError(final Throwable e) {
                    final SearchPresenterBase.AdsResultEvent holder = new SearchPresenterBase.AdsResultEvent();
                    final RetrofitError error = (RetrofitError) e;
                    EventBus.getDefault().postSticky(holder);
                    stopSelf();
                }

                // stopSelf() without a start id stops the service even if later start commands are
                // still pending.
                @Override public void onNext(final Object o) {
                    final AdSearchResult searchResult = (AdSearchResult) o;
                    final ResultHolder event = new SearchPresenterBase.AdsResultEvent();
                    event.adSearchResult = searchResult;
                    EventBus.getDefault().postSticky(event);
                    stopSelf();
                }
            });
        // If the process dies before stopSelf, the intent is redelivered and the page is loaded
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
