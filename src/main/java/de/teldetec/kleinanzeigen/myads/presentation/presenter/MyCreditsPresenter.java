/*
 * Runs a screen that shows the logged-in user's auto-push credits. On creation it either starts a
 * credit load or asks the view to show a login, then listens on the default EventBus for login
 * state changes. A load reads the stored authentication result, calls the credit info use case on
 * an IO thread and handles the result on the main thread, where the view is cleared and refilled
 * or shown an error. The isDataLoad flag remembers whether any load has succeeded, and it shapes
 * how later errors and loading states are shown. bindView must run before onViewCreated, since
 * every path here uses the view.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.credits.domain.CreditInfoUseCase;
import de.teldetec.kleinanzeigen.credits.presentation.model.CreditInfoModel;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyCreditsView;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import icepick.Icepick;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCreditsPresenter {

    protected final Context appContext;
    private final PreferenceHelper prefHelper;
    private final CreditInfoUseCase getCreditInfoUseCase;

    private MyCreditsView view;
    /**
     * Holds only the latest credit load: each refresh overwrites it, so onDestroy cancels just the
     * most recent request.
     */
    private Subscription getAdListSubscription;
    private final EventBus eventBus;
    /**
     * Turns true on the first response that carries a non-null auto-push credit and is never
     * reset. Its negation goes to showError as the second argument.
     */
    private boolean isDataLoad;

    @Inject
    public MyCreditsPresenter(Context appContext, PreferenceHelper prefHelper, CreditInfoUseCase getCreditInfoUseCase) {
        this.appContext = appContext;
        this.prefHelper = prefHelper;
        this.getCreditInfoUseCase = getCreditInfoUseCase;
        eventBus = EventBus.getDefault();
        isDataLoad = false;
    }

    public void onViewCreated() {
        if (prefHelper.isUserLoggedIn()) {
            refreshCredits();
        } else {
            view.showLogin();
        }
        // Registering after the first load decision still delivers any sticky event posted earlier
        // to onEventMainThread, so a login that happened before this screen existed triggers a
        // refresh.
        eventBus.registerSticky(this);

    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onDestroy() {
        // Unregistering and cancelling the pending load keep late events and responses from
        // reaching a view that has gone away.
        eventBus.unregister(this);
        SubscriptionUtil.unsubscribe(getAdListSubscription);
    }

    public void bindView(MyCreditsView view) {
        this.view = view;
    }

    public void onUpsellResult(boolean isSucceeded, UpsellModel upsell) {
        // A failed upsell is ignored here; only a success shows the dialog and reloads, so the new
        // credit balance appears.
        if (isSucceeded) {
            view.showUpsellSuccessDialog(upsell);
            refreshCredits();
        }
    }

    public void refreshCredits() {
        // With no logged-in user nothing is shown or requested. This guard also ensures loadMyAds
        // finds a stored authentication result.
        if (!prefHelper.isUserLoggedIn()) {
            return;
        }
        view.showPullDownRefreshIndicator(true);
        view.showLoadingState();
        loadMyAds();
    }

    public void onChargeButtonClicked(){
        view.openAutoPush();
    }

    private void loadMyAds() {
        AuthenticateResultModel authenticateResult = prefHelper.getAuthenticateResult();
        // Work is subscribed on the IO scheduler and observed on the Android main thread, so the
        // observer callbacks below may touch the view.
        getAdListSubscription = getCreditInfoUseCase.getCreditInfo(authenticateResult.getElmId(),authenticateResult.getSecurityKey())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.io())
                                                    .subscribe(new Observer<CreditInfoModel>() {


                                                        @Override
                                                        public void onCompleted() {
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            String errorMessage = null;
                                                            // The server's user message wins when the error is
                                                            // an ApiException and the message is not empty; for
                                                            // example, a plain network exception or an
                                                            // ApiException with an empty message both fall back
                                                            // to the generic unknown-error string.
                                                            if (e instanceof ApiException) {
                                                                errorMessage = ((ApiException) e).getUserMessage();
                                                            }
                                                            if (TextUtils.isEmpty(errorMessage)) {
                                                                errorMessage = appContext.getString(R.string.user_ads_unknown_error);
                                                            }
                                                            view.showPullDownRefreshIndicator(false);
                                                            // The loading state is closed only once data has
                                                            // been shown before; on a first failed load
                                                            // showError gets true, otherwise false.
                                                            if (isDataLoad) {
                                                                view.showLoadingStateFinished();
                                                            }
                                                            view.showError(errorMessage, !isDataLoad);
                                                        }

                                                        @Override
                                                        public void onNext(CreditInfoModel creditInfoModel) {
                                                            // A response without an auto-push credit counts as
                                                            // an error and leaves isDataLoad unchanged, so on a
                                                            // first load it is shown the same way as a failed
                                                            // request.
                                                            if(creditInfoModel.getAutoPushCredit() == null){
                                                                view.showError(appContext.getString(R.string.user_ads_unknown_error), !isDataLoad);
                                                            } else {
                                                                isDataLoad = true;
                                                                // Clearing first keeps a refresh from adding a
                                                                // second status entry next to the old one.
                                                                view.clearList();
                                                                view.addCreditsStatus(creditInfoModel.getAutoPushCredit(),creditInfoModel.getAutoPushState());
                                                            }
                                                            view.showPullDownRefreshIndicator(false);
                                                            if (isDataLoad) {
                                                                view.showLoadingStateFinished();
                                                            }
                                                        }


                                                    });
    }

    public void onEventMainThread(UserStateNotStickyEvent event) {
        // The event is removed so the next registerSticky does not deliver the same login change
        // again.
        eventBus.removeStickyEvent(event);
        if (event.isLogin()) {
            refreshCredits();
        } else {
            view.onNotLogin();
        }
    }
}
