/*
 * Runs a phone verification screen for one contact. onCreate works out the country code and the
 * national and full numbers, then shows either a lockout screen or the request screen.
 * onStartRequest sends a code, and on success the submit screen appears with a delayed resend
 * prompt. onStartSubmit checks the entered code and verifies it, returning the contact id on
 * success. Both network calls run on the io scheduler and report back on the main thread. A 429
 * result stores a lock time in preferences, which blocks the flow for ten minutes. bindView must
 * come before onCreate, and unbindView cancels the pending prompt and both subscriptions.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseLongArray;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.BasicResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationSendCodeUseCase;
import de.teldetec.kleinanzeigen.phoneverification.domain.usecase.PhoneVerificationVerifyCodeUseCase;
import de.teldetec.kleinanzeigen.phoneverification.presentation.PhoneVerificationScope;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.PhoneVerificationView;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodes;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PhoneVerificationScope
public class PhoneVerificationPresenter {

    /**
     * Delay before the resend option reappears after a code is sent or a verification fails: 15 s
     * becomes 15000 ms.
     */
    private static final long RESEND_SHOW_PERIOD_SECONDS = 15L;
    private static final long RESEND_SHOW_PERIOD_MILLIS = RESEND_SHOW_PERIOD_SECONDS * 1000L;

    private final PreferenceHelper preferenceHelper;
    private final PhoneVerificationSendCodeUseCase sendCodeUseCase;
    private final PhoneVerificationVerifyCodeUseCase verifyCodeUseCase;

    /**
     * Only the latest send and verify subscriptions are kept, because each call overwrites its
     * field; these are what unbindView unsubscribes.
     */
    private Subscription subscriptionSendCode;
    private Subscription subscriptionVerifyCode;
    private PhoneVerificationView view;
    /**
     * Created lazily and reused: the request listener drives the request screen, and the verify
     * listener handles a resend started from the submit screen.
     */
    private SendCodeListener sendCodeRequestListener;
    private SendCodeListener sendCodeVerifyListener;

    private String phoneNumberFull;
    private String phoneNumberNational;
    private String countryCode;
    private boolean isTypeMobile;
    /**
     * Set when a code fails the local check, so that the next edit clears the inline error exactly
     * once.
     */
    private boolean isShowEmptyCodeError;
    /**
     * Created in onCreate and dropped in unbindView; resendAction is the single posted runnable
     * that shows the resend option.
     */
    private Handler handler;
    private Runnable resendAction;
    private ContactItemModel contact;

    @Inject
    PhoneVerificationPresenter(PreferenceHelper preferenceHelper,
                               PhoneVerificationSendCodeUseCase sendCodeUseCase,
                               PhoneVerificationVerifyCodeUseCase verifyCodeUseCase) {
        this.preferenceHelper = preferenceHelper;
        this.sendCodeUseCase = sendCodeUseCase;
        this.verifyCodeUseCase = verifyCodeUseCase;
    }

    public void bindView(PhoneVerificationView view) {
        this.view = view;
    }

    public void unbindView() {
        // The pending prompt is removed before handler and view are nulled, so the runnable cannot
        // run after the view is gone.
        if (resendAction != null) {
            handler.removeCallbacks(resendAction);
            resendAction = null;
        }
        handler = null;
        view = null;
        SubscriptionUtil.unsubscribe(subscriptionSendCode, subscriptionVerifyCode);
    }

    public void onCreate(Context context, ContactItemModel contact) {
        // Bound to the main looper so that delayed runnables touch the view on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        this.contact = contact;
        // The numeric dialing code for the contact's country is formatted into countryCode and,
        // together with the national value, into the displayed full number.
        int phoneCountryCode = CountryCodes.getCodeByCountry(contact.getCountry()).getCode();
        this.countryCode = context.getString(R.string.profile_country_code_format, phoneCountryCode);
        this.phoneNumberNational = contact.getValue();
        this.phoneNumberFull = context.getString(R.string.settings_phone_number_format, phoneCountryCode, contact.getValue()).trim();
        // Mobile contacts receive the code by "sms" and all others by "call"; the same flag picks
        // the layout of the request and submit screens.
        this.isTypeMobile = contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE);

        // The lock is keyed by contact.hashCode(), the same key that the 429 handlers write.
        if (isPhoneVerificationLock(contact.hashCode())) {
            view.showErrorAttemptsFragment(contact.getValueOriginal());
        } else {
            view.showRequestFragment(isTypeMobile, phoneNumberFull);
        }
    }

    public void onBackPressed() {
        if (resendAction != null) {
            handler.removeCallbacks(resendAction);
            resendAction = null;
        }
        view.showSubmitKeyboard(false);
        view.finish();
    }

    public void onStartRequest() {
        // SendCodeRequest hides this progress on both success and error.
        view.showProgress();
        if (sendCodeRequestListener == null) {
            sendCodeRequestListener = new SendCodeRequest();
        }
        sendCode(phoneNumberNational, countryCode, sendCodeRequestListener);
    }

    public void onStartSubmit(String code) {
        // Only exactly four digits pass. For example, "123" or "12a4" is rejected without a
        // network call, and the error stays until onCodeChanged runs.
        if (code == null || code.length() != 4 || !TextUtils.isDigitsOnly(code)) {
            isShowEmptyCodeError = true;
            view.showSubmitWrongCodeError(true);
            return;
        }

        showSubmitLoading();
        verifyCode(phoneNumberNational, countryCode, code);
        // The pending resend prompt is cancelled during verification; resendAction stays set, so a
        // failure reposts the same runnable.
        if (resendAction != null) {
            handler.removeCallbacks(resendAction);
        }
    }

    public void onCodeChanged(String numberCode) {
        // The argument is not inspected; this only clears an error raised by the local check.
        if (isShowEmptyCodeError) {
            view.showSubmitWrongCodeError(false);
            isShowEmptyCodeError = false;
        }
    }

    public void onRequestResend() {
        // Disables input and hides the resend option while sending; SendCodeVerify re-enables
        // input on either outcome.
        showSubmitLoading();
        view.showSubmitRequestResend(false);
        if (sendCodeVerifyListener == null) {
            sendCodeVerifyListener = new SendCodeVerify();
        }
        sendCode(phoneNumberNational, countryCode, sendCodeVerifyListener);
    }

    private void showSubmitLoading() {
        view.showSubmitWrongCodeError(false);
        view.enableSubmitButton(false);
        view.enableSubmitCode(false);
        view.showProgress();
        view.showSubmitRequestResend(false);
    }

    private void hideSubmitLoading() {
        view.enableSubmitButton(true);
        view.enableSubmitCode(true);
        view.hideProgress();
    }

    /**
     * True only when the stored lock time for this key is within the last ten minutes (600000 ms).
     * A lock stored at T is active at T+9 min and expired at T+11 min. The first matching key
     * decides; with no stored data the result is false.
     */
    private boolean isPhoneVerificationLock(int contactId) {
        SparseLongArray items = preferenceHelper.getPhoneVerificationLockTime();
        if (items == null || items.size() == 0) {
            return false;
        }

        long phoneVerificationLockMinusTenMinutes = System.currentTimeMillis() - (10 * 60 * 1000);
        for (int i = 0; i < items.size(); i++) {
            if (contactId == items.keyAt(i)) {
                return items.valueAt(i) > phoneVerificationLockMinusTenMinutes;
            }
        }
        return false;
    }

    private void showErrorMessage(String errorMessage) {
        // A null or empty server message falls back to the generic error.
        if (TextUtils.isEmpty(errorMessage)) {
            view.showCommonError();
        } else {
            view.showErrorMessage(errorMessage);
        }
    }

    /**
     * Reads the credentials and device id on every call. onCompleted does nothing, so only onNext
     * and onError reach the listener, both on the main thread.
     */
    private void sendCode(String phoneNumber, String countryCode, final SendCodeListener sendCodeListener) {
        AuthenticateResultModel authenticateResult = preferenceHelper.getAuthenticateResult();
        String authStr = authenticateResult.getElmId();
        String userIdStr = authenticateResult.getSecurityKey();
        String deviceId = preferenceHelper.getDeviceId();
        String type = isTypeMobile ? "sms" : "call";

        subscriptionSendCode = sendCodeUseCase
                .phoneVerificationSendCode(authStr, userIdStr, deviceId, countryCode, phoneNumber, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                        // empty
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendCodeListener.onSendCodeError(e);
                    }

                    @Override
                    public void onNext(BasicResponse response) {
                        sendCodeListener.onSendCodeSuccess(response);
                    }
                });
    }

    private void verifyCode(String phoneNumber, String countryCode, String code) {
        AuthenticateResultModel authenticateResult = preferenceHelper.getAuthenticateResult();
        String authStr = authenticateResult.getElmId();
        String userIdStr = authenticateResult.getSecurityKey();
        String deviceId = preferenceHelper.getDeviceId();
        String type = isTypeMobile ? "sms" : "call";

        // Uses the same credentials and delivery as sendCode; success hands the contact id back to
        // the view.
        subscriptionVerifyCode = verifyCodeUseCase
                .phoneVerificationVerifyCode(authStr, userIdStr, deviceId, countryCode, phoneNumber, type, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                        // empty
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure re-enables input and restarts the 15 s resend timer.
                        hideSubmitLoading();
                        planToShowSubmitResend();
                        String userMessage = null;
                        boolean isWrongCode = false;
                        if (e instanceof ExtendedApiException) {
                            ExtendedApiException eae = (ExtendedApiException) e;
                            userMessage = eae.getUserMessage();
                            // Server result code 60022 counts as a wrong code: the keyboard
                            // reopens and an inline error shows. Every other failure, including
                            // exceptions that are not API errors, goes to showErrorMessage.
                            isWrongCode = eae.getResponse() != null && eae.getResponse().getResultCode() == 60022L;
                        }
                        if (isWrongCode) {
                            view.showSubmitKeyboard(true);
                            view.showSubmitWrongCodeError(true);
                        } else {
                            showErrorMessage(userMessage);
                        }
                    }

                    @Override
                    public void onNext(BasicResponse response) {
                        view.hideProgress();
                        view.sendResult(contact.getId());
                    }
                });
    }

    private void showSubmitFragment() {
        view.showSubmitFragment(isTypeMobile, phoneNumberFull);
        planToShowSubmitResend();
    }

    private void planToShowSubmitResend() {
        // One runnable is reused. Removing the old post before reposting keeps at most one pending
        // prompt and restarts the full delay.
        if (resendAction == null) {
            resendAction = () -> view.showSubmitRequestResend(true);
        } else {
            handler.removeCallbacks(resendAction);
        }
        handler.postDelayed(resendAction, RESEND_SHOW_PERIOD_MILLIS);
    }

    /**
     * Handles a send started from the request screen; success moves to the submit screen and
     * starts the resend timer.
     */
    private class SendCodeRequest implements SendCodeListener {
        @Override
        public void onSendCodeSuccess(BasicResponse response) {
            view.hideProgress();
            showSubmitFragment();
        }

        @Override
        public void onSendCodeError(Throwable e) {
            view.hideProgress();
            String userMessage = null;
            boolean isTooManyRequest = false;
            if (e instanceof ExtendedApiException) {
                ExtendedApiException eae = (ExtendedApiException) e;
                userMessage = eae.getUserMessage();
                isTooManyRequest = eae.getResponse() != null
                        && eae.getResponse().getResultCode() == 429L;
            }
            // On 429 the current time is stored as this contact's lock, and the attempts screen
            // shows; onCreate then shows lockout for the next ten minutes.
            if (isTooManyRequest) {
                preferenceHelper.addPhoneVerificationLock(contact.hashCode(), System.currentTimeMillis());
                view.showErrorAttemptsFragment(phoneNumberFull);
            } else {
                showErrorMessage(userMessage);
            }
        }
    }

    /**
     * Handles a resend from the submit screen, which stays visible on every outcome.
     */
    private class SendCodeVerify implements SendCodeListener {
        @Override
        public void onSendCodeSuccess(BasicResponse response) {
            hideSubmitLoading();
            view.showSubmitKeyboard(true);
            view.showResendSuccessMessage();
            planToShowSubmitResend();
        }

        @Override
        public void onSendCodeError(Throwable e) {
            hideSubmitLoading();
            String userMessage = null;
            boolean isTooManyRequest = false;
            if (e instanceof ExtendedApiException) {
                ExtendedApiException eae = (ExtendedApiException) e;
                userMessage = eae.getUserMessage();
                isTooManyRequest = eae.getResponse() != null
                        && eae.getResponse().getResultCode() == 429L;
            }
            // On 429 the prompt is not rescheduled, so the option hidden by onRequestResend stays
            // hidden and an inline attempts error shows instead. Other errors reschedule it.
            if (isTooManyRequest) {
                preferenceHelper.addPhoneVerificationLock(contact.hashCode(), System.currentTimeMillis());
                view.showSubmitRequestAttemptsError(true);
            } else {
                view.showSubmitKeyboard(true);
                showErrorMessage(userMessage);
                planToShowSubmitResend();
            }
        }
    }

    /**
     * Callback pair through which sendCode reports its outcome.
     */
    interface SendCodeListener {
        void onSendCodeSuccess(BasicResponse response);

        void onSendCodeError(Throwable e);
    }
}
