/*
 * Drives the auto-push package screen. loadAutoPushPackets fetches the upsell options for the
 * logged-in user and hands them to the bound view. onContinueClicked requests payment info for the
 * chosen package and tells the view a packet was selected. bindView must run before either call,
 * and an authentication result must be stored in preferences, because both read its elm id. Both
 * requests write the single subscription field, so onStop cancels only the most recently started
 * one.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.myads.presentation.MyAdsScope;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyAdsAutopushView;

import icepick.Icepick;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@MyAdsScope
public class MyAdsAutoPushPresenter {
    private final PreferenceHelper prefHelper;
    private final GetUpsellOptionsUseCase getUpsellOptionsUseCase;
    private final GetPaymentInfoUseCase getPaymentInfoUseCase;

    /**
     * Handle of the last request started by either method; onStop unsubscribes it.
     */
    private Subscription subcription;
    private MyAdsAutopushView view;

    @Inject
    public MyAdsAutoPushPresenter(PreferenceHelper prefHelper, GetUpsellOptionsUseCase getUpsellOptionsUseCase, GetPaymentInfoUseCase getPaymentInfoUseCase) {
        this.prefHelper = prefHelper;
        this.getUpsellOptionsUseCase = getUpsellOptionsUseCase;
        this.getPaymentInfoUseCase = getPaymentInfoUseCase;
    }

    public void onCreate(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onStart() {
    }

    public void onStop() {
        unsubscribe(subcription);
    }

    public void bindView(MyAdsAutopushView view) {
        this.view = view;
    }

    /**
     * Sets the loading indicator first; onError or onNext clears it, so it does not stay visible
     * after either outcome. The request runs on the io scheduler and results arrive on the Android
     * main thread, where the view may be touched.
     */
    public void loadAutoPushPackets() {
        view.showLoading(true);
        final AuthenticateResultModel authenticateResult = prefHelper.getAuthenticateResult();
        subcription = getUpsellOptionsUseCase.getUpsellOptions("1724", authenticateResult.getElmId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpsellOptionsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                    }

                    @Override
                    public void onNext(UpsellOptionsModel upselloptionsModel) {
                        view.showLoading(false);
                        view.setUpsellOptions(upselloptionsModel);
                    }
                });
    }

    /**
     * Sends the package's price value id to fetch payment info. It then hands both the payment
     * info and the original upsell to the view, which is why upsell is captured as final by the
     * inner observer.
     */
    public void onContinueClicked(final UpsellModel upsell) {
        final AuthenticateResultModel authenticateResult = prefHelper.getAuthenticateResult();
        subcription = getPaymentInfoUseCase.getPaymentInfoAutoPush(authenticateResult.getElmId(), upsell.getPriceValId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentInfoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PaymentInfoModel paymentInfoModel) {
                        view.onAutopushPacketSelected(paymentInfoModel, upsell);
                    }
                });
    }


    /**
     * Varargs helper that skips null handles (no request started yet) and handles already
     * unsubscribed, so calling onStop before any load does nothing.
     */
    private void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
