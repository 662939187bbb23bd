/*
 * Runs the renew flow for a single ad. onCreate stores the ad's number, password and timestamp and
 * loads its upsell options; the response selects either auto-push mode or the paid option with
 * price id 802, and the renew screen is shown with whether the renew period has passed.
 * onRenewStart then branches to a free renew, a plain finish for auto-push, or a payment-info load
 * that opens the payment screen. onPaymentComplete stores the transaction and commits it, and the
 * retry and cancel dialogs reuse those stored values. Each request runs on an IO thread, reports
 * on the main thread and keeps its subscription for onDestroy.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.domain.paymentcommit.PaymentCommitUseCase;
import de.teldetec.kleinanzeigen.domain.paymentinfo.GetPaymentInfoUseCase;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsUseCase;
import de.teldetec.kleinanzeigen.event.BoughtCreditsEvent;
import de.teldetec.kleinanzeigen.myads.domain.usecase.UpdateAdUseCase;
import de.teldetec.kleinanzeigen.myads.presentation.MyAdsScope;
import de.teldetec.kleinanzeigen.myads.presentation.view.RenewView;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The scope annotation lets one presenter be shared within a MyAdsScope component, so its fields
 * carry state across the steps of one flow.
 */
@MyAdsScope
public class RenewPresenter {

    /**
     * The first upsell option with this price id becomes the paid renew option; if none matches, a
     * general server error is shown.
     */
    private static final int UPSELL_2X_PRICE_ID = 802;

    //days
    private static final int RENEW_PERIOD_BASE_IN_DAYS = 1;
    private static final int RENEW_PERIOD_EROTIC_IN_DAYS = 49;

    //millis
    private static final long RENEW_PERIOD_BASE_IN_MILLIS = RENEW_PERIOD_BASE_IN_DAYS * 24L * 60 * 60 * 1000;
    /**
     * The 24L turns the product into long arithmetic: 49 * 24 * 60 * 60 * 1000 = 4,233,600,000 ms,
     * above the int maximum of 2,147,483,647, so int math would overflow. The base value is
     * 86,400,000 ms.
     */
    private static final long RENEW_PERIOD_EROTIC_IN_MILLIS = RENEW_PERIOD_EROTIC_IN_DAYS * 24L * 60 * 60 * 1000;

    private static final String ANALYTIC_EVENT_RENEW_AD = "Renew ad";

    private final PreferenceHelper prefHelper;
    private final Analytics analytics;
    private final GetUpsellOptionsUseCase getUpsellOptionsUseCase;
    private final GetPaymentInfoUseCase getPaymentInfoUseCase;
    private final PaymentCommitUseCase paymentCommitUseCase;
    private final UpdateAdUseCase updateAdUseCase;
    private final EventBus eventBus;

    /**
     * Set from the upsell options response and read in onRenewStart to choose the auto-push
     * branch.
     */
    private boolean isProcessAutopush;
    private String adNumber;
    private String adPassword;
    /**
     * Compared with the current time in isRenewPassByTime to tell whether the renew period has
     * passed.
     */
    private long timestamp;

    //upsell options for the single ad
    private UpsellModel option02Upsell;

    private RenewView view;

    private Subscription getUpsellOptionsSubscription;
    private Subscription renewAdSubscription;
    private Subscription paymentCommitSubscription;
    private Subscription getPaymentInfoSubscription;

    /**
     * Kept after a payment so the retry dialog can commit again and the cancel dialog can show the
     * transaction id.
     */
    private String transactionId;
    private String paymentSystem;


    @Inject
    RenewPresenter(PreferenceHelper prefHelper, Analytics analytics,
            GetUpsellOptionsUseCase getUpsellOptionsUseCase,
            GetPaymentInfoUseCase getPaymentInfoUseCase,
            PaymentCommitUseCase paymentCommitUseCase,
            UpdateAdUseCase updateAdUseCase) {

        this.prefHelper = prefHelper;
        this.analytics = analytics;
        this.getUpsellOptionsUseCase = getUpsellOptionsUseCase;
        this.getPaymentInfoUseCase = getPaymentInfoUseCase;
        this.paymentCommitUseCase = paymentCommitUseCase;
        this.updateAdUseCase = updateAdUseCase;
        eventBus = EventBus.getDefault();
    }

    public void bindView(RenewView view) {
        this.view = view;
    }

    public void onCreate(String adNumber, String adPassword, long timestamp, String adId) {
        this.adNumber = adNumber;
        this.adPassword = adPassword;
        this.timestamp = timestamp;
        view.showProgress(true);
        //load upsell options for a single ad
        loadUpsellOptions(adId);
    }

    public void onDestroy() {
        SubscriptionUtil.unsubscribe(getUpsellOptionsSubscription, getPaymentInfoSubscription, paymentCommitSubscription, renewAdSubscription);
        // Subscriptions are cancelled before the view is dropped, so no pending callback runs
        // against the cleared view.
        view = null;
    }

    public void onBackPressed(){
        // Back first closes an open payment screen and only finishes when none is showing.
        if(view.isShowPaymentFragment()) {
            view.hidePaymentFragment();
        } else {
            view.finish();
        }
    }

    public void onRenewStart(boolean isFree) {
        // A free renew skips both auto-push and payment. The paid branch depends on option02Upsell
        // having been set by a successful options load.
        if (isFree) {
            renew(adNumber, adPassword);
        } else if (isProcessAutopush) {
            analytics.trackEvent("Ads", ANALYTIC_EVENT_RENEW_AD, "AUTO-PUSH");
            view.finish();
        } else {
            // The gross price is rounded for the analytics value; for example, a price of 4.99 is
            // tracked as 5.
            analytics.trackEvent("Ads", ANALYTIC_EVENT_RENEW_AD, "7days", Math.round(option02Upsell.getPriceBrutto()));
            loadPaymentInfo(adNumber, option02Upsell.getPriceValId());
        }
    }

    public void onPaymentComplete(String paymentSystem, String transactionId) {
        if(view.isShowPaymentFragment()){
            view.hidePaymentFragment();
        }
        this.transactionId = transactionId;
        this.paymentSystem = paymentSystem;
        // Payment system and transaction id are stored before the commit so a retry after failure
        // sends the same values.
        commitPayment(adNumber, adPassword, paymentSystem, transactionId);
    }

    public void onServerErrorConfirm() {
        view.finish();
    }

    public void onTransactionInfoConfirm() {
        view.finishSuccess();
    }

    public void onUpsellFailedDialogCancel() {
        view.showTransactionInfoDialog(transactionId);
    }

    public void onUpsellFailedDialogRetry() {
        commitPayment(adNumber, adPassword, paymentSystem, transactionId);
    }

    private void loadUpsellOptions(String adId) {
        getUpsellOptionsSubscription = getUpsellOptionsUseCase.getUpsellOptions(adId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpsellOptionsModel>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("couldn't fetch upsell options: %s", e.getMessage());
                        view.showProgress(false);
                        view.showGeneralServerError();
                    }

                    @Override
                    public void onNext(UpsellOptionsModel upsellOptionsModel) {
                        view.showProgress(false);

                        // Auto-push mode ignores the upsell list entirely and shows the renew
                        // screen against the 49-day period.
                        isProcessAutopush = upsellOptionsModel.isAutoPush();
                        if (isProcessAutopush) {
                            showRenewForPush(timestamp);
                        } else {
                            List<UpsellModel> options = upsellOptionsModel.getUpsellList();
                            // Scanning stops at the first option whose price id matches, and a new
                            // UpsellModel built from it is stored for the payment steps.
                            for (UpsellModel upsell : options) {
                                if (upsell.getPriceId() == UPSELL_2X_PRICE_ID) {
                                    option02Upsell = new UpsellModel(upsell);
                                    break;
                                }
                            }
                            if (option02Upsell != null) {
                                showRenewForUpsell(option02Upsell, timestamp);
                            } else {
                                view.showGeneralServerError();
                            }
                        }
                    }
                });
    }

    private void loadPaymentInfo(String adNumber, long priceValId) {
        view.showProgress(true);
        getPaymentInfoSubscription = getPaymentInfoUseCase.getPaymentInfoUpsell(adNumber, priceValId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentInfoModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        // Unlike the options load, this error shows the exception's own message to
                        // the user.
                        view.showServerError(e.getMessage());
                    }

                    @Override
                    public void onNext(PaymentInfoModel paymentInfo) {
                        view.showProgress(false);
                        view.showPaymentFragment(option02Upsell, paymentInfo);
                    }
                });
    }

    private void commitPayment(String adNumber, String adPassword, String paymentSystem, String transactionId) {
        view.showProgress(true);
        paymentCommitSubscription = paymentCommitUseCase.paymentCommitUpsell(adNumber, adPassword, paymentSystem, transactionId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<PaymentCommitModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        // A failed commit opens the payment-failed dialog, whose retry and cancel
                        // actions lead back to onUpsellFailedDialogRetry and
                        // onUpsellFailedDialogCancel.
                        view.showPaymentFailedDialog();
                        Timber.e("payment commit error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(PaymentCommitModel commitResponse) {
                        view.showProgress(false);
                        // Posted sticky so that a subscriber registering later, such as a credits
                        // screen created after this one, still receives it.
                        eventBus.postSticky(new BoughtCreditsEvent(prefHelper));
                        // The ad number and URL come from the commit response rather than from the
                        // stored fields.
                        view.finishWithResult(option02Upsell, commitResponse.getAdNumber(), commitResponse.getUrl());
                    }
                });
    }

    private void renew(String adNumber, String adPassword) {
        view.showProgress(true);
        renewAdSubscription = updateAdUseCase.renewAd(adNumber, adPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {

                    @Override
                    public void onCompleted() {
                        // The renew stream carries no value, so success is handled on completion;
                        // analytics logs it as free with value 0.
                        analytics.trackEvent("Ads", ANALYTIC_EVENT_RENEW_AD, "free", 0L);
                        view.showProgress(false);
                        view.finishSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        //alert with proper server error text
                        view.showServerError(e.getMessage());
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
    }

    private void showRenewForUpsell(UpsellModel option02Upsell, long timestamp) {
        // The second argument false marks the paid mode, which shows the option's description and
        // gross price against the one-day period.
        view.showRenewFragment(isRenewPassByTime(timestamp, RENEW_PERIOD_BASE_IN_MILLIS),
                false,
                option02Upsell.getDescription(),
                option02Upsell.getPriceBrutto());
    }

    private void showRenewForPush(long timestamp) {
        // Auto-push mode passes true with no description and a zero price, because nothing is
        // paid.
        view.showRenewFragment(isRenewPassByTime(timestamp, RENEW_PERIOD_EROTIC_IN_MILLIS),
                true,
                null,
                0);
    }

    /**
     * Uses a strict comparison: with a timestamp 2 days old, 172,800,000 ms exceeds the base
     * 86,400,000 and gives true, but falls short of the 49-day period and gives false; a gap
     * exactly equal to the period also gives false.
     */
    private boolean isRenewPassByTime(long timestamp, long period) {
        boolean result = false;
        //a zero timestamp counts as unknown
        if (timestamp != 0) {
            long actualTime = System.currentTimeMillis();
            result = actualTime - timestamp > period;
        }
        return result;
    }
}
