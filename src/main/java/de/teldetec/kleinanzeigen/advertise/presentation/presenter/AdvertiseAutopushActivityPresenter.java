/*
 * Drives the screen flow for switching on auto-push for an ad: the user either continues without
 * it or picks a frequency, then a charge option. A free option starts auto-push at once; a paid
 * one fetches payment info and shows payment details, and after commitPayment succeeds it posts a
 * sticky BoughtCreditsEvent, starts auto-push and finishes the view with true. bindView must run
 * before any handler, since every handler calls the view. The single subscription field holds the
 * latest RxJava request, which unbindView cancels, and the chosen frequency, upsell and payment
 * data survive recreation through Icepick state.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.os.Bundle;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseAutopushActivityView;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.event.BoughtCreditsEvent;
import de.teldetec.kleinanzeigen.myads.domain.usecase.AutoPushActionUseCase;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AdvertiseAutopushActivityPresenter {
    private final PreferenceHelper prefHelper;
    private final EventBus eventBus;

    private AdvertiseAutopushActivityView view;

    @State
    AutopushFrequencyModel autopushFrequency;
    @State
    UpsellModel upsell;
    @State
    String adNumber;
    @State
    String transactionId;
    @State
    String paymentSystem;
    @State
    String customerId;
    @State
    boolean isBackEnable;

    private GetPaymentInfoUseCase getPaymentInfoUseCase;
    private PaymentCommitUseCase paymentCommitUseCase;
    private AutoPushActionUseCase autoPushActionUseCase;

    /**
     * Only the latest request is kept; starting a new one overwrites the reference, so unbindView
     * cancels only that one.
     */
    private Subscription subscription;

    @Inject
    public AdvertiseAutopushActivityPresenter(final PreferenceHelper prefHelper,
                                              GetPaymentInfoUseCase getPaymentInfoUseCase,
                                              PaymentCommitUseCase paymentCommitUseCase,
                                              AutoPushActionUseCase autoPushActionUseCase) {
        this.prefHelper = prefHelper;
        this.getPaymentInfoUseCase = getPaymentInfoUseCase;
        this.paymentCommitUseCase = paymentCommitUseCase;
        this.autoPushActionUseCase = autoPushActionUseCase;
        eventBus = EventBus.getDefault();
    }

    /**
     * isBackEnable is reset before restoring, so a fresh start has no back arrow while a recreated
     * screen regains its saved value.
     */
    public void onCreate(Bundle savedInstanceState) {
        isBackEnable = false;
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Shows the back arrow from the possibly restored flag, so this should follow onCreate.
     */
    public void bindView(AdvertiseAutopushActivityView view) {
        this.view = view;
        view.showToolbarBackArrow(isBackEnable);
    }

    /**
     * Unsubscribing matters because every callback below calls into view, which is null from here
     * on.
     */
    public void unbindView() {
        view = null;
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void onSaveInstanceState(final Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onContinueClicked(boolean autogenerate) {
        if(autogenerate) {
            view.showAutopushFrequencyView();
        } else {
            view.finishWithResult(false);
        }
    }

    public void onAutopushFrequencySelected(AutopushFrequencyModel item) {
        autopushFrequency = item;
        view.showChargeView();
    }

    /**
     * A free item skips payment; a paid item is stored first because fetchPaymentInfo reads its
     * price id and later passes it to the view.
     */
    public void onUpsellSelected(final String customerId, String adNumber, final UpsellModel item) {
        if (item.isFree()) {
            startAutopushAndFinish(customerId, adNumber);
        } else {
            this.upsell = item;
            fetchPaymentInfo(customerId);
        }
    }

    public void commitPayment(final String customerId,final String adNumber, String paymentSystem, String transactionId) {
        this.customerId = customerId;
        this.adNumber = adNumber;
        this.transactionId = transactionId;
        this.paymentSystem = paymentSystem;

        view.showProgress(true);
        // Callbacks run on the main thread because they update the view, while subscribeOn moves
        // the commit onto the io scheduler.
        subscription = paymentCommitUseCase
                .paymentCommitAutoPush(customerId, paymentSystem, transactionId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentCommitModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    // A failed commit shows the failure dialog; its retry repeats the whole commit
                    // with the stored values and its cancel shows the transaction id.
                    @Override
                    public void onError(Throwable error) {
                        view.showProgress(false);
                        view.showAutopushFailedDialog();
                        Timber.e("payment commit error: %s", error.getMessage());
                    }

                    @Override
                    public void onNext(PaymentCommitModel paymentCommitModel) {
                        view.showProgress(false);
                        // Posted sticky so subscribers that register later still receive the
                        // credits event.
                        eventBus.postSticky(new BoughtCreditsEvent(prefHelper));
                        startAutopushAndFinish(customerId, adNumber);
                    }
                });
    }

    public void onAutopushFailedDialogCancel() {
        view.showTransactionInfoDialog(transactionId);
    }

    public void onAutopushFailedDialogRetry() {
        commitPayment(customerId, adNumber, paymentSystem, transactionId);
    }

    /**
     * Even after a failed commit and a closed info dialog, auto-push is started with the stored
     * customer and ad.
     */
    public void onTransactionInfoDialogClosed() {
        startAutopushAndFinish(customerId, adNumber);
    }

    public boolean isBackEnable() {
        return isBackEnable;
    }

    /**
     * Zero back-stack entries hides the back arrow; any other count, such as 2, shows it.
     */
    public void onBackStackChanged(int count) {
        isBackEnable = count != 0;
        view.showToolbarBackArrow(isBackEnable);
    }

    /**
     * Needs autopushFrequency from onAutopushFrequencySelected or restored state, and passes its
     * runtime with null as the second argument. On error only a log line is written and the view
     * stays open.
     */
    private void startAutopushAndFinish(String customerId, String adNumber) {
        subscription = autoPushActionUseCase.start(customerId, null, adNumber, autopushFrequency.getRuntime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AutoPushActionResultModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("activate auto-push error: %s", error.getMessage());
                    }

                    @Override
                    public void onNext(AutoPushActionResultModel autoPushActionResultModel) {
                        view.finishWithResult(true);
                    }
                });
    }

    /**
     * Shows progress until the request ends; on error only the progress is hidden and the error
     * logged, leaving the user on the current view.
     */
    private void fetchPaymentInfo(String customerId) {
        view.showProgress(true);

        subscription = getPaymentInfoUseCase.getPaymentInfoAutoPush(customerId, upsell.getPriceValId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        Timber.e("fetch payment info error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(PaymentInfoModel paymentInfoModel) {
                        view.showProgress(false);
                        view.showPaymentDetailsView(upsell, paymentInfoModel);
                    }
                });
    }
}
