/*
 * Commits an auto-push payment for the logged-in user and reports the result to the bound view.
 * commitPayment shows a progress bar, runs the commit on the io scheduler and handles the answer
 * on the main thread. Result code "10" shows the server's user message in a dialog; any other code
 * posts a sticky BoughtCreditsEvent and shows completion. The presenter registers on the default
 * EventBus in onStart and unregisters in onStop, where it also cancels a running commit, so the
 * two calls must be paired. bindView must come before commitPayment.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.os.Bundle;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.event.BoughtCreditsEvent;
import de.teldetec.kleinanzeigen.myads.presentation.MyAdsScope;
import de.teldetec.kleinanzeigen.myads.presentation.view.MyAdsPaymentView;

import icepick.Icepick;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@MyAdsScope
public class MyAdsPaymentPresenter {
    private final PreferenceHelper prefHelper;
    private Subscription paymentCommitSubscription;
    private final PaymentCommitUseCase paymentCommitUseCase;
    private MyAdsPaymentView view;
    /**
     * Taken from EventBus.getDefault in the constructor, so it is the shared default bus rather
     * than an injected one.
     */
    private final EventBus eventBus;

    @Inject
    public MyAdsPaymentPresenter(PreferenceHelper prefHelper, PaymentCommitUseCase paymentCommitUseCase) {
        this.prefHelper = prefHelper;
        this.paymentCommitUseCase = paymentCommitUseCase;
        eventBus = EventBus.getDefault();
    }

    public void onCreate(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    public void onStart() {
        eventBus.register(this);
    }

    /**
     * The bus requires at least one onEvent method on a registered subscriber; nothing to do here.
     */
    public void onEvent(BoughtCreditsEvent event) {
    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onStop() {
        eventBus.unregister(this);
        unsubscribe(paymentCommitSubscription);
    }

    public void bindView(MyAdsPaymentView view) {
        this.view = view;
    }

    /**
     * processId and paymentMethod from the caller are passed unchanged, together with the elm id
     * of the stored authentication result.
     */
    public void commitPayment(String processId, String paymentMethod) {
        final AuthenticateResultModel authenticateResult = prefHelper.getAuthenticateResult();
        view.showProgressBar(true);
        paymentCommitSubscription = paymentCommitUseCase
                .paymentCommitAutoPush(authenticateResult.getElmId(), processId, paymentMethod, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentCommitModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgressBar(false);
                        Timber.e("payment commit error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(PaymentCommitModel paymentCommitModel) {
                        view.showProgressBar(false);
                        // Putting the literal first means a null result code does not throw; it
                        // goes to the success branch.
                        if("10".equals(paymentCommitModel.getResultCode())) {
                            String resultMessageUser = paymentCommitModel.getResultMessageUser();
                            view.showDialog(resultMessageUser);
                        }
                        else {
                            // A sticky post keeps the event on the bus, so subscribers that
                            // register later still receive it.
                            eventBus.postSticky(new BoughtCreditsEvent(prefHelper));
                            view.showPaymentComplete();
                        }
                    }
                });
    }

    /**
     * Skips null handles (no commit started) and finished ones, so onStop before any commit only
     * unregisters from the bus.
     */
    private void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
