package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;

import app.advertise.listeners.RoutingClickListener;
import app.core.ApiConfig;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.country.CountryWithDialCode;
import app.country.DialCodeRegistry;
import app.data.DataStore;
import app.model2.UserAccount;
import util.ExtensionsKt;
import app.survey.DeferredAction;
import app.ui.ProgressHandler;
import app.ui.ToolbarHelper;
import app.view.callbacks.CompletionListener;
import app.view.callbacks.FinishableView;
import app.view.callbacks.InboxView;
import app.view.callbacks.StatefulView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.ads.wp1;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeRequestFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.ErrorAttemptsFragment;

import app.gallery.loader.Providers;
import di.factories.ApiServiceProvider;
import di.factories.SwitchingProvider;
import di.providers.ConfigProvider;
import di.providers.DataStoreProvider;
import di.providers.TeldetecJsonApiProvider;

import phoneverification.EnableResendRunnable;
import phoneverification.PhoneVerificationPresenter;
import phoneverification.VerificationResultCallback;

import rx.schedulers.Schedulers;

import scheduler.android.MainScheduler;

/**
 * Hosts the verification flow in one fragment container and forwards fragment callbacks to the
 * presenter. Many calls go through presenter.view, which onCreate sets to this activity and
 * onDestroy sets to null.
 */
public class PhoneVerificationActivity extends AppCompatActivity implements FinishableView, CompletionListener, InboxView {

    // Presenter
    public PhoneVerificationPresenter presenter;

    // Views
    @BindView
    Toolbar toolbar;

    @BindView
    View progressBackground;

    @BindView
    ProgressBar progressBar;

    public ProgressHandler progressOverlay;

    /**
     * The toolbar must be attached to a window when this runs, because View.getHandler() returns
     * null otherwise and this call would throw. The action runs after 100 ms.
     */
    public static void postDeferredAction(PhoneVerificationActivity activity) {
        activity.toolbar.getHandler().postDelayed(new DeferredAction(1, activity), 100L);
    }

    // Lifecycle ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_d03_toolbar_white);

        // presenter injection
        AppComponentImpl component = ComponentHolder.instance.component;
        DataStoreProvider dataStoreProvider = new DataStoreProvider(component);
        ConfigProvider configProvider = new ConfigProvider(component);
        TeldetecJsonApiProvider apiProvider = new TeldetecJsonApiProvider(component);
        SwitchingProvider switchingProvider = new SwitchingProvider(apiProvider, 1);
        ApiServiceProvider apiServiceProvider = new ApiServiceProvider(apiProvider);
        presenter = (PhoneVerificationPresenter) Providers.singleton(
                new wp1(dataStoreProvider, configProvider, switchingProvider, apiServiceProvider)).get();

        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout; toolbar and the progress views are null before this line.
        ButterKnife.bind(this);

        toolbar.setLayoutTransition(new LayoutTransition());

        // setup toolbar
        ToolbarHelper.setTitle(toolbar, getString(R.string.title_phone_verification));
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close, R.color.d03_toolbar_title);
        toolbar.setNavigationOnClickListener(new RoutingClickListener(3, this));

        // progress handler
        progressOverlay = new ProgressHandler(progressBackground, progressBar);

        // presenter initialization
        presenter.view = this;

        Intent intent = getIntent();

        // The intent must carry a "contact" extra, because contact is dereferenced below without a
        // null check.
        ContactItemModel contact       = (ContactItemModel) intent.getParcelableExtra("contact");
        String           trackingLabel = intent.getStringExtra("analytic_source");

        presenter.handler = new Handler(Looper.getMainLooper());
        presenter.contact = contact;
        presenter.analyticSource = trackingLabel;

        // The one dial code feeds both countryCode, sent with requests, and the formatted number
        // shown to the user.
        CountryWithDialCode country = DialCodeRegistry.forCountry(contact.getCountry());
        int dialCode = country.dialCode;
        presenter.countryCode = getString(R.string.profile_country_code_format, dialCode);
        presenter.phoneNumber = contact.getValue();
        presenter.formattedPhoneNumber = getString(R.string.settings_phone_number_format, dialCode, contact.getValue()).trim();
        // isMobile selects "sms" or "call" in submitCode and the mobile or landline texts in both
        // fragments.
        presenter.isMobile = contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE);

        // a contact stays locked for ten minutes after its stored lock time
        int contactHash = contact.hashCode();
        boolean locked = false;
        SparseLongArray lockTimes = presenter.dataStore.getVerificationLockTimes();
        // A null or empty lock table means the contact is not locked.
        if (lockTimes != null && lockTimes.size() != 0) {
            // Example: a lock stored at 1,000,000 ms stays active while the current time is below
            // 1,600,000 ms.
            long threshold = System.currentTimeMillis() - 600000L;
            for (int index = 0; index < lockTimes.size(); index++) {
                // Only the first entry with a matching key decides; the scan stops there.
                if (contactHash == lockTimes.keyAt(index)) {
                    locked = lockTimes.valueAt(index) > threshold;
                    break;
                }
            }
        }

        if (!locked) {

            // we can continue with verification

            Fragment fragment = new CodeRequestFragment();
            Bundle   arguments = new Bundle();
            // These keys must match the ones CodeRequestFragment reads from its arguments.
            arguments.putBoolean("isTypeMobileKey", presenter.isMobile);
            arguments.putString("phoneNumberKey", presenter.formattedPhoneNumber);
            fragment.setArguments(arguments);

            // Replace fragment

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final a_2 fragmentTransaction = m_2.a(fragmentManager, fragmentManager);

            // getCodeSubmitFragment only looks for "CodeSubmitFragment", so the forwarded view
            // calls do nothing while this fragment is shown.
            fragmentTransaction.e(R.id.fragment_container, fragment, "CodeRequestFragment");
            fragmentTransaction.g();

        } else {

            // we can not continue, we are locked

            // show error

            FinishableView view  = presenter.view;
            // The locked screen receives the original value, not formattedPhoneNumber.
            String         phone = contact.getValueOriginal();
            ((PhoneVerificationActivity) view).showErrorAttemptsFragment(phone);
        }
    }

    @Override
    public void onDestroy() {
        progressOverlay.hide();

        // The pending resend runnable is removed while the handler is still set; after the handler
        // is cleared it could no longer be cancelled.
        EnableResendRunnable enableResendRunnable = presenter.enableResendRunnable;
        if (enableResendRunnable != null) {
            presenter.handler.removeCallbacks(enableResendRunnable);
            presenter.enableResendRunnable = null;
        }
        presenter.handler = null;
        // Once view is null, the presenter must not call back into this activity. The two
        // subscriptions are ended only after the view is cleared.
        presenter.view = null;
        ExtensionsKt.unsubscribe(presenter.requestSubscription, presenter.verifySubscription);

        super.onDestroy();
    }

    // Input ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Back is routed to the presenter instead of the default finish.
        presenter.cancel();
    }

    // CompletionListener //////////////////////////////////////////////////////////////////////////

    @Override
    public void onDone() {
        ((PhoneVerificationActivity) presenter.view).progressOverlay.show();

        // The callback is created once and reused for every later request.
        if (presenter.requestCodeCallback == null) {
            presenter.requestCodeCallback = presenter.new RequestCodeCallback();
        }

        presenter.requestCode(presenter.phoneNumber, presenter.countryCode, presenter.requestCodeCallback);
    }

    // InboxView ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public void refresh() {
        // Called by CodeSubmitFragment after each edit. It hides the empty-code error only while
        // the error is flagged as shown.
        if (presenter.emptyCodeErrorShown) {
            ((PhoneVerificationActivity) presenter.view).setChecked(false);
            presenter.emptyCodeErrorShown = false;
        }
    }

    @Override
    public void resendCode() {
        // setEnabled(false) hides the resend text until the presenter enables it again.
        presenter.startLoading();
        ((PhoneVerificationActivity) presenter.view).setEnabled(false);

        if (presenter.resendCodeCallback == null) {
            presenter.resendCodeCallback = presenter.new ResendCodeCallback();
        }

        presenter.requestCode(presenter.phoneNumber, presenter.countryCode, presenter.resendCodeCallback);
    }

    @Override
    public void submitCode(String code) {

        // the code has to consist of exactly four digits
        if (code != null && code.length() == 4 && TextUtils.isDigitsOnly(code)) {
            presenter.startLoading();

            String      phoneNumber      = presenter.phoneNumber;
            String      countryCode      = presenter.countryCode;
            DataStore   dataStore        = presenter.dataStore;
            UserAccount account          = dataStore.getUserAccount();
            String      sessionToken     = dataStore.getSessionToken();
            String      verificationType = presenter.isMobile ? "sms" : "call";

            // The subscription is kept in verifySubscription so that onDestroy can unsubscribe it.
            presenter.verifySubscription = presenter.api.service
                    .phoneVerificationVerifyCode(account.userId, account.token, sessionToken, countryCode, phoneNumber,
                            verificationType, code, ApiConfig.DEFAULT)
                    .c(new m_2()).f(MainScheduler.instance())
                    .j(Schedulers.io()).h(new VerificationResultCallback(presenter));

            // The runnable is only removed from the handler, not cleared, so onDestroy still finds
            // and removes it.
            EnableResendRunnable enableResendRunnable = presenter.enableResendRunnable;
            if (enableResendRunnable != null) {
                presenter.handler.removeCallbacks(enableResendRunnable);
            }
            return;
        }

        // The flag lets refresh() hide this error again on the next edit.
        presenter.emptyCodeErrorShown = true;
        ((PhoneVerificationActivity) presenter.view).setChecked(true);
    }

    // FinishableView //////////////////////////////////////////////////////////////////////////////

    @Override
    public void setEnabled(boolean enabled) {

        // All StatefulView calls below are forwarded to CodeSubmitFragment and do nothing while
        // another fragment is shown.
        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.setEnabled(enabled);
    }

    @Override
    public void setChecked(boolean checked) {

        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.setChecked(checked);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {

        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.setSubmitEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {

        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.setSelected(selected);
    }

    @Override
    public void setLoading(boolean loading) {

        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.setLoading(loading);
    }

    @Override
    public void hideKeyboard() {

        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.hideKeyboard();
    }

    @Override
    public void reset() {
        StatefulView statefulView = getCodeSubmitFragment();

        if (statefulView == null) {
            return;
        }

        statefulView.reset();
    }

    // Helpers /////////////////////////////////////////////////////////////////////////////////////

    public final StatefulView getCodeSubmitFragment() {
        // This returns null unless the fragment found for "CodeSubmitFragment" is a
        // CodeSubmitFragment, so every caller checks for null.
        Fragment fragmentView = getSupportFragmentManager().B("CodeSubmitFragment");

        if (fragmentView instanceof CodeSubmitFragment) {
            return ((StatefulView) fragmentView);
        }

        return null;
    }

    /**
     * Used when the contact is still locked. The error fragment goes into the same container as
     * the other steps.
     */
    public final void showErrorAttemptsFragment(String phoneNumber) {

        FragmentManager fragmentManager    = getSupportFragmentManager();
        a_2 fragmentTransaction =  m_2.a(fragmentManager, fragmentManager);

        Fragment fragment = new ErrorAttemptsFragment();
        Bundle  arguments = new Bundle();
        arguments.putString("phoneNumberKey", phoneNumber);
        fragment.setArguments(arguments);

        fragmentTransaction.e(R.id.fragment_container, fragment, "ErrorAttemptsFragment");
        fragmentTransaction.g();
    }
}
