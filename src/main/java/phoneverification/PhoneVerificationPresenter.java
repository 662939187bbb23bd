/*
 * Drives the phone verification screen: it requests a code by SMS or call, reacts to the reply and
 * holds back resending for a fixed delay. sendCode reads the account and device ID from session,
 * calls the verification service and routes the outcome through a ResultListenerAdapter to the
 * listener it is given. CodeSentCallback replaces the fragment container with a
 * CodeSubmitFragment, while SendCodeCallback resets the current view. Both record a lock time in
 * session on a rate-limit reply. view must hold a PhoneVerificationActivity, and handler must be
 * set before scheduleResend runs.
 */
package phoneverification;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import api.mapping.ResponseMapper;
import api.result.ApiResult;

import app.contacts2.PreferenceStore;
import app.core.ApiConfig;
import app.model2.UserAccount;
import app.result.ApiResultException;
import app.tracking2.AnalyticsTracker;
import app.view.callbacks.FinishableView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

import rx.schedulers.Schedulers;

import verification.ApiClient;
import verification.RateLimiter;

import app.rx.g_2;

public final class PhoneVerificationPresenter {

    public final PreferenceStore session;
    public final AnalyticsTracker tracker;
    public final ApiClient api;
    public final RateLimiter rateLimiter;

    public PhoneVerificationPresenter(PreferenceStore session, AnalyticsTracker tracker, ApiClient api, RateLimiter rateLimiter) {
        this.session = session;
        this.tracker = tracker;
        this.api = api;
        this.rateLimiter = rateLimiter;
    }

    /**
     * Its hashCode is the key under which a verification lock time is stored, so it must be
     * non-null before a rate-limit reply arrives.
     */
    public ContactItemModel contact;
    public CodeSentCallback verifyCallback;
    public SendCodeCallback sendCodeCallback;

    /**
     * Read by VerificationResultCallback as the label of the completion tracking event.
     */
    public String trackingLabel;

    /**
     * Uses here cast it to PhoneVerificationActivity; cancel tolerates null, but the callbacks and
     * resetState do not.
     */
    public FinishableView view;

    /**
     * Selects "sms" or "call" in sendCode and is passed on to CodeSubmitFragment.
     */
    public boolean isMobile;
    public boolean sending;

    /**
     * Passed to CodeSubmitFragment and showAttemptsExceeded; sendCode takes its number as a
     * parameter and does not set this field.
     */
    public String phoneNumber;
    public String pendingCode;
    public String pendingToken;

    /**
     * Neither scheduleResend nor cancel checks this for null, so it must be assigned before either
     * runs with a runnable.
     */
    public Handler handler;
    /**
     * A single instance is reused across schedules so that removeCallbacks can find the pending
     * post; cancel sets it back to null.
     */
    public EnableResendRunnable resendRunnable;

    public g_2 sendCodeSubscription;
    public g_2 verifySubscription;

    /**
     * On success it hides the overlay and replaces R.id.fragment_container with a
     * CodeSubmitFragment tagged "CodeSubmitFragment", carrying the contact type and number.
     */
    public final class CodeSentCallback implements ResultListener {

        public CodeSentCallback() {
        }

        @Override
        public void onSuccess() {
            ((PhoneVerificationActivity) view).progressOverlay.hide();
            PhoneVerificationActivity phoneVerificationActivity = (PhoneVerificationActivity) view;

            FragmentManager supportFragmentManager = phoneVerificationActivity.getSupportFragmentManager();

            androidx.fragment.app.a_2 fragmentTransaction = m_2.a(supportFragmentManager, supportFragmentManager);
            Fragment codeSubmitFragment = new CodeSubmitFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isTypeMobileKey", isMobile);
            arguments.putString("phoneNumberKey", phoneNumber);
            codeSubmitFragment.setArguments(arguments);
            int container = R.id.fragment_container;
            String tag = "CodeSubmitFragment";
            fragmentTransaction.e(container, codeSubmitFragment, tag);
            fragmentTransaction.g();

            // Starts the delay after which EnableResendRunnable enables the view again, replacing
            // any delay already pending.
            scheduleResend();
        }

        @Override
        public void onFailure(Throwable throwable) {
            String message = null;

            ((PhoneVerificationActivity) view).progressOverlay.hide();

            // Only an ApiResultException carries a user message and a result code; any other
            // throwable leaves message null, so showError falls back to the generic text.
            boolean isRateLimiting = false;
            if (throwable instanceof ApiResultException) {
                message = ((ApiResultException) throwable).userMessage;
                ApiResult apiResult = ((ApiResultException) throwable).result;
                // HTTP 429: too many requests
                if (apiResult != null && apiResult.getResultCode() == 429L) {
                    isRateLimiting = true;
                }
            }

            // A rate-limited reply locks the contact and shows the attempts-exceeded state instead
            // of a toast; neither failure branch schedules the resend delay.
            if (isRateLimiting) {
                // The lock is stored as the contact's hashCode with the current wall-clock time in
                // milliseconds; for example, hash 42 at time T stores (42, T).
                int contactId = contact.hashCode();
                long currentTime = System.currentTimeMillis();
                session.savePhoneVerificationLockTime(contactId, currentTime);

                ((PhoneVerificationActivity) view).showAttemptsExceeded(phoneNumber);
            } else {
                showError(PhoneVerificationPresenter.this, message);
            }
        }

    }

    /**
     * Handles the reply while staying on the current screen: success resets the view and starts
     * the resend delay, and failure either locks the contact or shows the error.
     */
    public final class SendCodeCallback implements ResultListener {

        public SendCodeCallback() {
        }

        @Override
        public void onSuccess() {
            // showSendingState runs first on both paths, so the progress overlay is hidden before
            // the outcome is shown.
            showSendingState(PhoneVerificationPresenter.this);
            ((PhoneVerificationActivity) view).setLoading(true);
            ((PhoneVerificationActivity) view).reset();

            scheduleResend();
        }

        @Override
        public void onFailure(Throwable throwable) {
            String message = null;

            showSendingState(PhoneVerificationPresenter.this);

            boolean isLimited = false;
            if (throwable instanceof ApiResultException) {
                message = ((ApiResultException) throwable).userMessage;
                ApiResult apiResult = ((ApiResultException) throwable).result;
                // HTTP 429: too many requests
                if (apiResult != null && apiResult.getResultCode() == 429L) {
                    isLimited = true;
                }
            }

            // Unlike CodeSentCallback, a rate-limited reply here only records the lock time and
            // hides the keyboard, with no message and no resend delay.
            if (isLimited) {
                int contactId = contact.hashCode();
                long currentTime = System.currentTimeMillis();
                session.savePhoneVerificationLockTime(contactId, currentTime);

                ((PhoneVerificationActivity) view).hideKeyboard();
            } else {
                ((PhoneVerificationActivity) view).setLoading(true);

                showError(PhoneVerificationPresenter.this, message);

                // Other failures still start the resend delay, so the user can try again once it
                // passes.
                scheduleResend();
            }
        }

    }

    /**
     * TextUtils.isEmpty covers both null and "", and either falls back to the localized try-later
     * string; any other message from the service is shown as it is, both as long toasts.
     */
    public static void showError(PhoneVerificationPresenter verificationPresenter, String message) {
        if (TextUtils.isEmpty(message)) {
            Context context = (PhoneVerificationActivity) verificationPresenter.view;
            Toast.makeText(context, context.getString(R.string.common_error_trylater_message), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText((Context) ((PhoneVerificationActivity) verificationPresenter.view), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared by both send callbacks and by VerificationResultCallback.onError, so a change here
     * alters all of those failure paths.
     */
    public static void showSendingState(PhoneVerificationPresenter verificationPresenter) {
        ((PhoneVerificationActivity) verificationPresenter.view).setProgressVisible(true);
        ((PhoneVerificationActivity) verificationPresenter.view).setSelected(true);
        ((PhoneVerificationActivity) verificationPresenter.view).progressOverlay.hide();
    }

    /**
     * Removes any pending re-enable before finishing, so EnableResendRunnable does not run against
     * a closed activity; each step is skipped when its field is null.
     */
    public void cancel() {
        if (resendRunnable != null) {
            handler.removeCallbacks(resendRunnable);
            resendRunnable = null;
        }

        if (view != null) {
            ((PhoneVerificationActivity) view).setLoading(false);
            view.finish();
        }
    }

    // Re-enables resending after 15 seconds
    public void scheduleResend() {
        // Repeated calls restart one pending delay rather than queueing several; for example,
        // calls at 0 s and 10 s leave a single run at 25 s.
        if (resendRunnable == null) {
            resendRunnable = new EnableResendRunnable(this);
        } else {
            handler.removeCallbacks(resendRunnable);
        }

        handler.postDelayed(resendRunnable, 15000L);
    }

    /**
     * A null UserAccount from session would throw NullPointerException before any request is made;
     * pendingToken is sent with the request as given.
     */
    public void sendCode(String phoneNumber, String pendingToken, ResultListener listener) {
        PreferenceStore session = this.session;
        UserAccount account = session.getUserAccount();
        String deviceId = session.getDeviceId();
        String contactType;
        if (isMobile) {
            contactType = "sms";
        } else {
            contactType = "call";
        }

        String customerId = account.customerId;
        String authInfo = account.authInfo;
        // The device ID goes in the customer-token position of the service call.
        String customerToken = deviceId;
        String userType = contactType;

        // The listener is wrapped in a ResultListenerAdapter, whose b and onError call onSuccess
        // and onFailure; the value returned by the chain is kept in sendCodeSubscription.
        sendCodeSubscription = api.service.phoneVerificationSendCode(customerId, authInfo, customerToken, pendingToken, phoneNumber, userType, ApiConfig.DEFAULT_PARAMS)
                .c(new ResponseMapper(1)).f(yo.a_2.a())
                .j(Schedulers.io()).h(new ResultListenerAdapter(listener));
    }

    /**
     * Puts the view into its starting state: unchecked, progress hidden, unselected, overlay shown
     * and resend disabled. This reverses the progress and selection flags that showSendingState
     * sets.
     */
    public void resetState() {
        ((PhoneVerificationActivity) view).setChecked(false);
        ((PhoneVerificationActivity) view).setProgressVisible(false);
        ((PhoneVerificationActivity) view).setSelected(false);
        ((PhoneVerificationActivity) view).progressOverlay.show();
        ((PhoneVerificationActivity) view).setEnabled(false);
    }

    /**
     * Callback pair used by sendCode; ResultListenerAdapter calls onSuccess for each emitted value
     * and onFailure on error.
     */
    public interface ResultListener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

}
