package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.GetAdListUseCase;
import de.teldetec.kleinanzeigen.myads.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.myads.presentation.MyAdsScope;
import de.teldetec.kleinanzeigen.myads.presentation.model.AdListModel;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyAdsView;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import icepick.Icepick;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Presenter for MyAds use case. Handles triggering several actions on user's ad like deleting or activating it
 */
@MyAdsScope
public class MyAdsPresenter {

    /**
     * Used only to look up string resources, so no screen context is held here.
     */
    protected final Context appContext;
    protected final PreferenceHelper prefHelper;

    private final Analytics analytics;
    private final GetAdListUseCase getAdListUseCase;
    private final GetUpsellOptionsUseCase getUpsellOptionsUseCase;
    private final AutoPushActionUseCase autoPushActionUseCase;
    private final UpdateAdUseCase updateAdUseCase;

    private final EventBus eventBus;

    /**
     * Must be set through bindView before onViewCreated; the callbacks below use it without a null
     * check.
     */
    private MyAdsView view;

    // all subscriptions to unsubscribe on stop
	private Subscription getAdListSubscription;
    private Subscription getUpsellOptionsSubscription;
    private Subscription autoPushActionSubscription;
    private Subscription deleteAdSubscription;
    /**
     * Activate and deactivate both store their request here, so onStop cancels only the most
     * recent of the two.
     */
    private Subscription activateAdSubscription;

	/**
	 * The ad chosen by the last DeleteEvent, held until the user confirms in the dialog.
	 */
	private AdResult deleteAd;

    // paging state, saved and restored by MyAdsPresenter$$Icepick
    boolean pagingEnabled;

    /**
     * True from the start of a page request until its onNext or onError runs or onStop. While set,
     * canLoadMore is false and refreshRemoteAds does nothing.
     */
    boolean loadingMoreItems;

    /**
     * Total ad count reported by the server for the last page. A successful delete lowers it by
     * one.
     */
    int totalCount;

    /**
     * Ads appended since the last refresh, less deleted ones, active and inactive together. It is also the offset
     * sent with the next page request.
     */
    int loadedCount;

    /**
     * Number of page responses received since the last refresh. A value of 0 means the next
     * response is the first page.
     */
    int page;

    @Inject
    public MyAdsPresenter(
            Context appContext,
            PreferenceHelper prefHelper,
            Analytics analytics,
            GetAdListUseCase getAdListUseCase,
            GetUpsellOptionsUseCase getUpsellOptionsUseCase,
            AutoPushActionUseCase autoPushActionUseCase,
            UpdateAdUseCase updateAdUseCase
    ) {
        this.appContext = appContext;
        this.prefHelper = prefHelper;
        this.analytics = analytics;
        this.getAdListUseCase = getAdListUseCase;
        this.getUpsellOptionsUseCase = getUpsellOptionsUseCase;
        this.autoPushActionUseCase = autoPushActionUseCase;
        this.updateAdUseCase = updateAdUseCase;
        eventBus = EventBus.getDefault();
    }

    /**
     * initialize view and paging state
     * @param savedInstanceState the saved state from a previous killed application
     */
    public void onViewCreated(Bundle savedInstanceState) {
        // On a fresh start paging is allowed; the counters keep their Java defaults of 0.
        if (savedInstanceState == null) {
            pagingEnabled = true;
            loadingMoreItems = false;
        } else {
            // Brings back all five paging fields saved by onSaveInstanceState.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        // Logged-out users get the login prompt instead of a list. Pull-down refresh stays off
        // until a login event turns it on.
        if (prefHelper.isUserLoggedIn()) {
            refreshRemoteAds(false);
        } else {
            view.showLogin(true);
            view.setPullDownRefreshEnabled(false);
        }

        // Registered last, so events only arrive once the view state above is set up. It is paired
        // with the unregister in onDestroy.
        eventBus.registerSticky(this);
    }

    /**
     * track our entry to the screen
     * @param activity the owning activity
     */
    public void onResume(Activity activity) {
        analytics.trackScreen(activity, "My Ads");
    }

    /**
     * save the paging state
     * @param outState the state to save
     */
    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * cancel all subscriptions
     */
    public void onStop() {
        // After this, pending callbacks no longer reach the view. That includes the page callbacks
        // that clear loadingMoreItems.
        SubscriptionUtil.unsubscribe(
                getAdListSubscription,
                getUpsellOptionsSubscription,
                autoPushActionSubscription,
                deleteAdSubscription,
                activateAdSubscription
        );
        loadingMoreItems = false;
        view.showListProgressBar(false);
    }

    /**
     * remove eventbus listener
     */
    public void onDestroy() {
        eventBus.unregister(this);
    }

    /**
     * set view to interact with
     * @param view the view
     */
    public void bindView(MyAdsView view) {
        this.view = view;
    }

    /**
     * open the advertising view for a new ad
     */
    public void onPenClicked() {
        analytics.trackEvent("Ads", "FAB for new Ad clicked", "");
        view.openAdvertise(null);
    }

    /**
     * called from activity when upsell is finished
     * if ok, show congratulation view, start new ad refresh
     * @param upsellResultOk true if ok
     * @param upsellModel the booked upsell
     */
    public void onUpsellResult(boolean upsellResultOk, UpsellModel upsellModel) {
        if (upsellResultOk) {
            view.showUpsellSuccessDialog(upsellModel);
        }
        // The list is reloaded whether or not the upsell succeeded.
        refreshRemoteAds(false);
    }

    /**
     * an ad was renewed, refresh ad list
     */
    public void onRenewResult() {
        view.showRenewSuccess();
        refreshRemoteAds(false);
    }

    /**
     * can the view load more items
     * @return true if allowed
     */
    public boolean canLoadMore() {
        // All three must hold: logged in, the last page did not exhaust totalCount or fail, and no
        // request is in flight.
        return prefHelper.isUserLoggedIn() && pagingEnabled && !loadingMoreItems;
    }

    /**
     * called from the view when scrolled near end of a page
     */
    public void loadMoreAds() {
        if (canLoadMore()) {
            loadNextPage();
        }
    }

    /**
     * reset paging state, empty list, and load the first page
     * @param autoRefresh is it an initial or a refresh ad load
     */
    public void refreshRemoteAds(boolean autoRefresh) {
        // only logged in users have ads to load
        if (!prefHelper.isUserLoggedIn())
            return;

        // A refresh requested while a page is loading is dropped, not queued.
        if (!loadingMoreItems) {
            if (!autoRefresh) {
                view.showPullDownRefreshIndicator(true);
            }
            view.clearAdList();
            view.showLoadingAds();
            pagingEnabled = true;
            totalCount = 0;
            loadedCount = 0;
            // Resetting page to 0 makes the next response add the section headers and autopush
            // settings again.
            page = 0;

            loadNextPage();

        }
    }

    /**
     * load next page of my ads from server
     */
    private void loadNextPage() {
        // The request is keyed by how many ads are already loaded, not by the page field. For
        // example, after 20 ads the next request passes 20.
        int page = loadedCount;
        AuthenticateResultModel authenticateResultModel = prefHelper.getAuthenticateResult();

        view.showListProgressBar(true);
        getAdListSubscription = getAdListUseCase.getAdList(authenticateResultModel, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AdListModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable exception) {
                        view.showListProgressBar(false);

						// Falls back to the generic text when the error is not an ApiException or
						// carries no user message.
						String exceptionMessage = null;
						if (exception instanceof ApiException) {
							exceptionMessage = ((ApiException) exception).getUserMessage();
						}
						if(exceptionMessage == null) {
							exceptionMessage = appContext.getString(R.string.user_ads_unknown_error);
						}
						handleGetAdListError(exceptionMessage);
                    }

                    @Override
                    public void onNext(AdListModel adListResult) {
                        view.showListProgressBar(false);
                        // Autopush controls and the active-ads header are set up only from the
                        // first response after a refresh.
                        if (MyAdsPresenter.this.page == 0) {
                            if (adListResult.getAutoPushCredit() != null && adListResult.getAutoPushState() == 0) {
                                view.enablePrimaryButtonsInList(true);
                            }
                            if (adListResult.getAutoPushFrequencyList() != null) {
                                view.setAutoPushFrequencies(adListResult.getAutoPushFrequencyList());
                            }
                        }

                        // Taken from every response, so the latest server total always wins.
                        totalCount = adListResult.getTotalAds();

                        if (totalCount > 0) {
                            List<AdResult> results = adListResult.getAdList();
                            List<AdResult> activeAds = new ArrayList<>();

                            if (MyAdsPresenter.this.page == 0) {
                                view.addHeader(appContext.getString(R.string.myads_header_ads_active), MyAdsAdapter.Type.ACTIVE, adListResult.getAdsActive());
                                if (adListResult.getAdsActive() == 0) {
                                    view.addEmptyState(MyAdsAdapter.Type.ACTIVE);
                                }
                            }

                            // Takes the leading run of active ads and stops at the first inactive
                            // one. This relies on the server listing active ads before inactive
                            // ones.
                            for (int i = 0; i < results.size(); i++) {
                                AdResult result = results.get(i);
                                if (result.isActive()) {
                                    activeAds.add(result);
                                } else {
                                    break;
                                }
                            }

                            view.updateAdList(activeAds);
                            loadedCount += activeAds.size();

                            // The inactive header goes in once every active ad is loaded. For
                            // example, with adsActive 3 and a page of 5 holding 3 active ads,
                            // loadedCount reaches 3 here, then the header is added, then the other
                            // 2 follow below it. With adsActive 0, this happens on the first page.
                            if (loadedCount == adListResult.getAdsActive() && (!activeAds.isEmpty() || MyAdsPresenter.this.page == 0)) {
                                view.addHeader(appContext.getString(R.string.myads_header_ads_inactive), MyAdsAdapter.Type.INACTIVE, adListResult.getAdsInactive());
                                if (adListResult.getAdsInactive() == 0) {
                                    view.addEmptyState(MyAdsAdapter.Type.INACTIVE);
                                }
                            }

                            // Everything after the active run is appended below the inactive
                            // header.
                            if (activeAds.size() < results.size()) {
                                int startIndex = activeAds.size();
                                activeAds.clear();
                                for (int i = startIndex; i < results.size(); i++) {
                                    activeAds.add(results.get(i));
                                }
                                view.updateAdList(activeAds);
                                loadedCount += activeAds.size();
                            }

                            view.showLoadingAdsFinished(totalCount);

                            // For example, totalCount 25 and loadedCount 20 leaves paging on; at
                            // 25 it turns off.
                            pagingEnabled = loadedCount < totalCount;
                        } else {
                            // With a total of 0 nothing is appended, and paging state is left as
                            // it was.
                            view.showNoItems();
                        }
                        view.showPullDownRefreshIndicator(false);

                        // Incremented after the headers above are decided, so only the first
                        // response counts as page 0.
                        MyAdsPresenter.this.page++;
                       	MyAdsPresenter.this.loadingMoreItems = false;
                    }
                });
        // Set after subscribing; results are delivered through the main-thread scheduler, so the
        // callbacks that reset this run after this line.
        loadingMoreItems = true;
    }

    private void fetchUpsellOptions(final AdResult ad) {
        // Only non-free upsells are offered. A failure is only logged and opens nothing.
        getUpsellOptionsSubscription = getUpsellOptionsUseCase.getNonFreeUpsells(ad.getPlaceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<UpsellModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("couldn't fetch upsell options: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(List<UpsellModel> upsellModels) {
                        view.openUpsellOptions(ad, upsellModels);
                    }
                });

    }

    /**
     * show error info in the view, stop pull down refresh indicator, disable paging
     * @param message the error message to show
     */
	private void handleGetAdListError(String message) {
        view.showPullDownRefreshIndicator(false);
        // Pull-down refresh stays available so the user can retry after a failure.
        view.setPullDownRefreshEnabled(true);
        view.showError(message);
        // The empty state appears only if no ads from earlier pages are on screen.
        if (view.getDisplayedAdsCount() == 0) {
            view.showNoItems();
        }
        loadingMoreItems = false;
        // Paging stays off until refreshRemoteAds turns it back on.
        pagingEnabled = false;
	}

	/**
	 * call on error from update ad operation
	 * clear progress indicators and show error toast
	 * @param message the error message to show
	 */
	private void handleupdateAdError(String message) {
		view.showError(message);
		view.clearProgress();
		view.setListViewEnabled(true);
	}

    /**
     * frequency is null for "stop". Errors are ignored, so a failed call leaves the row unchanged.
     */
    private void onAutoPushAction(final String adNumber, final String action, final Integer frequency, final boolean isAdActive) {
        AuthenticateResultModel authenticateResult = prefHelper.getAuthenticateResult();
        autoPushActionSubscription = autoPushActionUseCase.execute(
                authenticateResult.getElmId(),
                authenticateResult.getSecurityKey(),
                adNumber, frequency, action
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AutoPushActionResultModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AutoPushActionResultModel result) {
                        // A successful start on an inactive ad reloads the whole list. Every other
                        // result only updates that one row.
                        if ("start".equals(action) && result.isAutoPushActive()) {
                            view.showMessageAutopushSuccess();
                            if (!isAdActive) {
                                refreshRemoteAds(false);
                            } else {
                                view.updateAd(adNumber, result);
                            }
                        } else {
                            view.updateAd(adNumber, result);
                        }
                    }
                });
    }


    /**
     * user clicked on an ad in the list view
     * for ads in review show the in-review dialog, otherwise show the ad detail
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.ClickEvent event) {
        AdResult ad = event.ad;
        // Ads in clarify status open the in-review dialog instead of the detail view.
        if (ad.isStatusClarify()) {
            view.showAdInReviewDialog();
        } else {
            analytics.trackEvent("Ads", "View own Ad", ad.getCatPathNos());
            view.showAdDetail(ad);
        }
    }

    /**
     * open renew view
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.RenewEvent event) {
        final AdResult ad = event.ad;
		analytics.trackEvent("Ads", "Renew Ad", ad.getCatPathNos());

        // Stays 0 when the date is empty or cannot be parsed with TeldetecHelper.FORMATTER1.
        long date = 0;
        if (!TextUtils.isEmpty(ad.getDate())) {
            try {
                date = TeldetecHelper.FORMATTER1.parse(ad.getDate()).getTime();
            } catch (ParseException ex) {
                // keep 0 when the date can't be parsed
            }
        }

        view.openRenew(ad.getAdNumber(), ad.getAdPassword(), date, ad.getPlaceId());
    }

    /**
     * user clicked on edit button, open ad edit view
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.EditEvent event) {
		final AdResult ad = event.ad;
		analytics.trackEvent("Ads", "Edit Ad", ad.getCatPathNos());
        view.openAdvertise(ad.getAdNumber());
    }

    /**
     * user clicked on activate button, activate the ad
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.ActivateEvent event) {
        final AdResult ad = event.ad;
        analytics.trackEvent("Ads", "Activate Ad", ad.getCatPathNos());

        // The list stays disabled until the request completes or fails.
        view.showProgress(ad);
        view.setListViewEnabled(false);
        
        activateAdSubscription = updateAdUseCase.activateAd(ad.getAdNumber(), ad.getAdPassword())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        view.activateAd(ad);
                        view.setListViewEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUpdateError(e);
                    }

                    @Override
                    public void onNext(Void result) {

                    }
                });
    }

    /**
     * user clicked on deactivate button, deactivate the ad
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.DeactivateEvent event) {
		final AdResult ad = event.ad;
		analytics.trackEvent("Ads", "Deactivate Ad", ad.getCatPathNos());

        view.showProgress(ad);
        view.setListViewEnabled(false);

        activateAdSubscription = updateAdUseCase.deactivateAd(ad.getAdNumber(), ad.getAdPassword())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        view.deactivateAd(ad);
                        view.setListViewEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUpdateError(e);
                    }

                    @Override
                    public void onNext(Void result) {

                    }
                });
    }

    /**
     * show confirmation dialog for ad deletion
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.DeleteEvent event) {
		// A later DeleteEvent replaces this before confirmation, so the last ad chosen is the one
		// deleted.
		deleteAd = event.ad;
        view.showDeleteAdDialog();
    }

    /**
     * user has confirmed the deletion, so delete the ad
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsFragment.DeleteAdConfirmedEvent event) {
        // Requires an earlier DeleteEvent; otherwise deleteAd is null here.
        analytics.trackEvent("Ads", "Delete Ad", deleteAd.getCatPathNos());

        view.showProgress(deleteAd);
        view.setListViewEnabled(false);

        deleteAdSubscription = updateAdUseCase.deleteAd(deleteAd.getAdNumber(), deleteAd.getAdPassword())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                        // Both counts drop by one for the removed ad.
                        totalCount--;
                        loadedCount--;
                        view.showAdCount(totalCount);
                        view.removeAd(deleteAd);
                        view.setListViewEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUpdateError(e);
                    }

                    @Override
                    public void onNext(Void result) {

                    }
                });
    }

    /**
     * fetch upsell options for ad
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.UpsellEvent event) {
        fetchUpsellOptions(event.ad);
    }

    /**
     * resume autopush operation
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.AutoPushResumeEvent event) {
        AdResult ad = event.ad;
        int frequency = event.frequency;

        onAutoPushAction(ad.getAdNumber(), "start", frequency, ad.isActive());
    }

    /**
     * pause autopush operation
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.AutoPushPauseEvent event) {
        AdResult ad = event.ad;

        // Stopping sends no frequency.
        onAutoPushAction(ad.getAdNumber(), "stop", null, ad.isActive());
    }

    /**
     * change autopush frequency
     * @param event the triggering event
     */
    public void onEventMainThread(MyAdsAdapter.AutoPushChangeFrequencyEvent event) {
        AdResult ad = event.ad;
        int frequency = event.frequency;

        // Frequency changes are sent only while autopush is running; otherwise the event is
        // ignored.
        if (ad.getAutoPushActive()) {
            onAutoPushAction(ad.getAdNumber(), "changeFrequency", frequency, ad.isActive());
        }
    }

    /**
     * respond to login / logout events
     * @param event the triggering event
     */
    public void onEventMainThread(UserStateNotStickyEvent event) {
        if (event.isLogin()) {
            view.setPullDownRefreshEnabled(true);
            view.showLogin(false);
            refreshRemoteAds(false);
        } else {
            // On logout the list, count and pull-down refresh are cleared before the login prompt
            // appears.
            view.setPullDownRefreshEnabled(false);
            view.clearAdList();
            view.showListView(false);
            view.showAdCount(0);
            view.showLogin(true);
        }
    }

	/**
	 * handle communication Error
	 *
	 * @param error the error from an update ad operation
	 */
    private void onUpdateError(Throwable error) {
        // Other errors, or an empty user message, fall back to the generic
        // try-later text.
        if (error instanceof ApiException) {
            final String exceptionMessage = ((ApiException) error).getUserMessage();
            String errorMessage = exceptionMessage;

            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = appContext.getString(R.string.common_error_trylater_message);
            }
            handleupdateAdError(errorMessage);
            Timber.d(errorMessage);
        } else {
            handleupdateAdError(appContext.getString(R.string.common_error_trylater_message));
        }
    }
}
