/*
 * Runs the upsell step for an ad. A free upsell finishes at once. A paid one first fetches payment
 * details to show, and commitPayment then books it, posting a sticky BoughtCreditsEvent and
 * returning the upsell, ad number and URL on success. The chosen upsell and the commit arguments
 * live in Icepick @State fields, so a retry from the failure dialog or a recreated activity can
 * reuse them. Both requests run on the io scheduler and report on the main thread, and the view
 * must stay bound between bindView and unbindView for their callbacks and for isBackEnable.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.os.Bundle;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseUpsellActivityView;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.event.BoughtCreditsEvent;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AdvertiseUpsellActivityPresenter {

    /**
     * Kept so the commit success callback can return the upsell chosen in onContinueClicked.
     */
    @State
    UpsellModel upsell;
    @State
    String adNumber;
    @State
    String adPassword;
    @State
    String transactionId;
    @State
    String paymentSystem;
    /**
     * The back-stack half of the back-navigation state; isBackEnable() ORs it with the view's own
     * setting.
     */
    @State
    boolean isBackEnable;

    private final PreferenceHelper prefHelper;
    private final EventBus eventBus;
    private AdvertiseUpsellActivityView view;
    private GetPaymentInfoUseCase getPaymentInfoUseCase;
    private PaymentCommitUseCase paymentCommitUseCase;
    /**
     * Shared by the payment-info request and the commit request, so it holds whichever started
     * last, and unbindView cancels only that one.
     */
    private Subscription subscriptionPaymentCommit;

    @Inject
    public AdvertiseUpsellActivityPresenter(final PreferenceHelper prefHelper,
                                            final GetPaymentInfoUseCase getPaymentInfoUseCase,
                                            final PaymentCommitUseCase paymentCommitUseCase) {
        this.prefHelper = prefHelper;
        this.getPaymentInfoUseCase = getPaymentInfoUseCase;
        this.paymentCommitUseCase = paymentCommitUseCase;
        eventBus = EventBus.getDefault();
    }

    public void onCreate(final Bundle savedInstanceState) {
        // Reset before restoring, so a fresh start has back disabled while a saved bundle brings
        // back the stored value.
        isBackEnable = false;
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    public void bindView(final AdvertiseUpsellActivityView view) {
        this.view = view;

        // Needs the view assigned just above, because isBackEnable() queries it.
        view.showToolbarBackArrow(isBackEnable());
    }

    public void unbindView() {
        view = null;
        // Cancels the tracked request so its callbacks do not reach the nulled view.
        SubscriptionUtil.unsubscribe(subscriptionPaymentCommit);
    }

    public void onSaveInstanceState(final Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onContinueClicked(final String adNumber, final UpsellModel upsellModel) {
        // A free upsell needs no payment, so the screen finishes without the upsell payload.
        if (upsellModel.isFree()) {
            view.finishWithResult();
        } else {
            // Show confirmation view with payment details from backend
            upsell = upsellModel;
            fetchPaymentInfo(upsell, adNumber);
        }
    }

    public void commitPayment(final String adNumber, final String adPassword,
                              final String paymentSystem, final String transactionId) {
        // Stored in @State fields so onUpsellFailedDialogRetry can resend the same values, even
        // after the activity is recreated.
        this.adNumber = adNumber;
        this.adPassword = adPassword;
        this.transactionId = transactionId;
        this.paymentSystem = paymentSystem;
        view.showProgress(true);
        subscriptionPaymentCommit =
                paymentCommitUseCase.paymentCommitUpsell(this.adNumber, adPassword, paymentSystem,
                                                         this.transactionId, false).observeOn(
                        AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                        new Observer<PaymentCommitModel>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(final Throwable e) {
                                // On failure the spinner is hidden and the failed dialog offers
                                // retry or cancel; cancel leads to the transaction info dialog and
                                // then to finishing.
                                view.showProgress(false);
                                view.showUpsellFailedDialog();
                                Timber.e("payment commit error: %s", e.getMessage());
                            }

                            @Override
                            public void onNext(final PaymentCommitModel model) {
                                view.showProgress(false);

                                // Posted sticky, so a screen that registers later still receives
                                // the credit update.
                                eventBus.postSticky(new BoughtCreditsEvent(prefHelper));

                                // Upsell activate successful
                                view.finishWithResult(upsell, model.getAdNumber(), model.getUrl());
                            }
                        });
    }

    public void onUpsellFailedDialogCancel() {
        // Shows the transaction id stored by the last commitPayment call.
        view.showTransactionInfoDialog(transactionId);
    }

    public void onUpsellFailedDialogRetry() {
        commitPayment(adNumber, adPassword, paymentSystem, transactionId);
    }

    public void onTransactionInfoDialogClosed() {
        view.finishWithResult();
    }

    public boolean isBackEnable() {
        // Back is enabled when the back stack has entries or the view allows it itself, and this
        // needs a bound view.
        return isBackEnable || view.isEnableBackNavigation();
    }

    public void onBackStackChanged(final int backStackEntryCount) {
        // If backstack has entries then enable back press else disable it
        isBackEnable = backStackEntryCount != 0;

        view.showToolbarBackArrow(isBackEnable());
    }

    private void fetchPaymentInfo(final UpsellModel upsell, final String adNumber) {
        view.showProgress(true);
        subscriptionPaymentCommit =
                getPaymentInfoUseCase.getPaymentInfoUpsell(adNumber, upsell.getPriceValId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<PaymentInfoModel>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(final Throwable e) {
                                // Unlike a commit failure, a failed info fetch shows no dialog; it
                                // only hides the spinner and logs the error.
                                view.showProgress(false);
                                Timber.e("fetch payment info error: %s", e.getMessage());
                            }

                            @Override
                            public void onNext(final PaymentInfoModel model) {
                                view.showProgress(false);
                                // Shows the upsell captured as the argument, which
                                // onContinueClicked has also stored in the field.
                                view.showPaymentDetails(upsell, model);
                            }
                        });
    }
}
