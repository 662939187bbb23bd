/*
 * Loads a customer's ads page by page, 20 per page, through AdsService. The request runs on the IO
 * scheduler, and results arrive on the main scheduler at the fragment behind view. The loading
 * flag lets only one request run at a time. A reset call instead cancels the running request and
 * restarts at page 1. Each successful page is appended to the fragment's adapter, advances page,
 * adds its size to offset, and sets hasMore by comparing offset with the reported total.
 */
package presenter;

import remote.AdsRequest;
import remote.AdsService;

import app.di.CustomerAdsView;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

import app.ads.AdResult;
import app.contacts2.PreferenceStore;
import app.model2.UserAccount;
import app.rx.ApiCall;
import reactive.ApiObserver;
import reactive.ApiSubscription;

import scheduler.android.MainScheduler;

import service.searchresult.AdSearchResult;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public final class CustomerAdsLoader
{
    public CustomerAdsView view;
    public ApiSubscription subscription;
    public int offset;
    /**
     * loadAds never reads this, so callers must check it before asking for the next page.
     */
    public boolean hasMore;
    public boolean loading;
    public AdsService service;
    public int page = 1;

    public final void loadAds(String query, boolean reset)
    {
        // A reset while a request is running unsubscribes it, so its result never arrives, and
        // clears the loading state before starting over.
        if(reset && loading)
        {
            ApiSubscription subscription = this.subscription;
            if(subscription != null && subscription.isUnsubscribed() == false)
            {
                this.subscription.unsubscribe();
            }
            this.loading = false;
            ((AbstractMoreAdsFromCustomerFragment) view).setLoading(false);
        }
        // A call without reset while a request is running does nothing.
        if(loading) return;
        loading = true;
        // Reset only rewinds page and offset. The adapter is not cleared here, so new results are
        // appended to what it already holds.
        if(reset)
        {
            page = 1;
            offset = 0;
        }
        ((AbstractMoreAdsFromCustomerFragment) view).setLoading(true);

        AdsService service = this.service;
        Integer page = this.page;
        Integer pageSize = 20;
        PreferenceStore preferenceStore = service.preferences;
        String email;
        String phone;
        // Email and phone go into the request only for a logged-in user. Otherwise both are sent
        // as null.
        if(preferenceStore.isLoggedIn())
        {
            UserAccount account = preferenceStore.getUserAccount();
            email = account.email;
            phone = account.phone;
        }
        else
        {
            email = null;
            phone = null;
        }
        String deviceId = preferenceStore.getDeviceId();
        subscription = ApiCall.create(new AdsRequest(service, query, page, pageSize, deviceId, email, phone)).subscribeOn(Schedulers.io()).observeOn(MainScheduler.getScheduler()).subscribe(new ApiObserver()
        {
            @Override
            public final void onCompleted()
            {
            }

            @Override
            public final void onError(Throwable throwable)
            {
                ((AbstractMoreAdsFromCustomerFragment) CustomerAdsLoader.this.view).setLoading(false);
                // page and offset are unchanged after an error, so the next call asks for the same
                // page again.
                CustomerAdsLoader.this.loading = false;
            }

            @Override
            public final void onNext(Object obj)
            {
                AdSearchResult result = (AdSearchResult) obj;
                ((AbstractMoreAdsFromCustomerFragment) CustomerAdsLoader.this.view).setLoading(false);
                ArrayList<AdResult> adResultList = result.getAdResultSet().getAds();
                CustomerAdsView view = CustomerAdsLoader.this.view;
                AbstractMoreAdsFromCustomerFragment fragment = (AbstractMoreAdsFromCustomerFragment) view;
                fragment.adapter.addAds(adResultList);
                fragment.listener.onAdsLoaded(adResultList);
                // With a total of 45, offset goes 20, 40, 45, and hasMore becomes false after the
                // third page.
                CustomerAdsLoader.this.offset += adResultList.size();
                int total = result.getAdResultSet().getTotalCount();
                CustomerAdsLoader.this.hasMore = CustomerAdsLoader.this.offset < total;
                CustomerAdsLoader.this.page++;
                CustomerAdsLoader.this.loading = false;
            }
        });
    }
}
