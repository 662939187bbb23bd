/*
 * Loads a customer's ads page by page, 20 per request, through LoadCustomerAdsUseCase on the IO
 * scheduler and hands each page to the view on the main thread. loadingMore keeps requests from
 * overlapping, currentPage and totalLoaded track progress, and hasMoreAds tells callers whether
 * another loadAds call can fetch more. The view must be bound before loadAds and while a request
 * runs, since the observer calls it.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.presenter;

import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadCustomerAdsUseCase;
import de.teldetec.kleinanzeigen.addetail.presentation.view.MoreAdsFromCustomerView;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreAdsFromCustomerPresenter {

  @Inject PreferenceHelper prefHelper;
  @Inject LoadCustomerAdsUseCase loadCustomerAdsUseCase;

  private MoreAdsFromCustomerView view;
  private Subscription loadCustomerAdsSubscription;
  private boolean hasMoreAds;
  private boolean loadingMore;
  private int totalLoaded;
  /**
   * One-based page index of the next request; advanced only on a successful response.
   */
  private int currentPage = 1;

  @Inject MoreAdsFromCustomerPresenter() {}

  public void bindView(final MoreAdsFromCustomerView view) {
    this.view = view;
  }

  public void unbindView() {
    view = null;
  }

  /**
   * Cancels an in-flight request and clears loadingMore so the next loadAds is not blocked; the
   * page counter stays, so a later call asks for the same page again.
   */
  public void onStop() {
    if (loadCustomerAdsSubscription != null && !loadCustomerAdsSubscription.isUnsubscribed()) {
      loadCustomerAdsSubscription.unsubscribe();
      loadingMore = false;
    }
  }

  public void loadAds(final String customerId, final boolean forceReload) {
    // A forced reload cancels any in-flight page so its late result cannot mix into the restarted
    // list.
    if (forceReload && loadingMore) {
      cancelRequest();
      loadingMore = false;
      view.showProgressBar(false);
    }
    // Without force, a call made while a request is running is dropped, so repeated triggers never
    // fetch the same page twice at once.
    if (!loadingMore) {
      loadingMore = true;
      if (forceReload) {
        currentPage = 1;
        totalLoaded = 0;
      }

      view.showProgressBar(true);

      loadCustomerAdsSubscription =
          loadCustomerAdsUseCase
              .loadAds(customerId, currentPage, 20)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new Observer<AdListResponse>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(final Throwable e) {
                      // currentPage is not advanced on error, so the next call retries the same
                      // page.
                      view.showProgressBar(false);
                      loadingMore = false;
                    }

                    @Override
                    public void onNext(final AdListResponse adListResponse) {
                      view.showProgressBar(false);
                      final List adResults = adListResponse.getAdResultSet().getListAdResult();
                      view.showAds(adResults);

                      totalLoaded += adResults.size();
                      final int totalHits = adListResponse.getAdResultSet().getTotalHits();
                      // For example, with 45 total hits the pages bring totalLoaded to 20, 40 and
                      // then 45, so hasMoreAds stays true after two pages and turns false after
                      // the third.
                      hasMoreAds = totalLoaded < totalHits;

                      currentPage++;
                      loadingMore = false;
                    }
                  });
    }
  }

  private void cancelRequest() {
    if (loadCustomerAdsSubscription != null && !loadCustomerAdsSubscription.isUnsubscribed()) {
      loadCustomerAdsSubscription.unsubscribe();
    }
  }

  public boolean hasMoreAds() {
    return hasMoreAds;
  }
}
