package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import callbacks.CallbackRegistry;

import com.google.android.gms.internal.ads.kt;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

import enums.EnumValues;

import events.EventHub;

import facebook.BaseLoginPresenter;
import facebook.FacebookLoginPresenter;
import facebook.LoginRequestSubscriber;

import app.core.ComponentHolder;

import app.login.dialog.CancelOnClickListener;
import app.login.dialog.CloseDialogClickListener;
import app.login.dialog.SendEmailClickListener;

import logininjection.LoginComponent;

import app.login.presenter.GallaLinLoginCallback;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginRestoreCallback;
import app.login.presenter.RegistrationCallback;

import app.view.contract.ContextProvider;
import app.view.contract.DialogView;
import app.view.contract.FormView;
import app.view.contract.InputView;
import app.view.contract.MessageView;
import app.view.contract.StatusView;
import app.view.contract.TermsView;

import overlay.OverlaySource;

import progress.ProgressHandler;

import reactive.Stream;

import gallalin.SaveRegistrationCallable;

import restore.RestorePasswordCallable;

import rx.schedulers.Schedulers;

import scheduling.MainThreadScheduler;

import subscriptions.SubscriptionUtils;

import loginflow.BackPressRunnable;

import app.util.DialogUtils;
import util.HashUtils;
import util.LoginStatus;

import validation.EmailValidator;

public class LoginActivity extends AppCompatActivity implements MessageView, DialogView, StatusView, ContextProvider {

    /**
     * Intent extra keys; createIntent writes them and onCreate reads them back, so both sides must
     * use the same names.
     */
    private static final String KEY_OVERLAY_SOURCE = "overlay_source";
    private static final String KEY_CATEGORY = "category";

    @BindView(R.id.login_content_container)
    View rootLayout;
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    public Unbinder unbinder;
    public ProgressHandler progressOverlay;
    public LoginPresenter presenter;
    public FacebookLoginPresenter facebookLogin;

    /**
     * overlaySource is one-based here and stored as a zero-based index: passing 3 writes 2, which
     * onCreate uses to index EnumValues.values(7). A null category is stored as is.
     */
    public static Intent createIntent(Context context, int overlaySource, String category) {
        Intent intent = new Intent(context, LoginActivity.class);
        // 0 means no overlay source was given
        if (overlaySource == 0) {
            throw new NullPointerException();
        }
        intent.putExtra(KEY_OVERLAY_SOURCE, overlaySource - 1);
        intent.putExtra(KEY_CATEGORY, category);

        return intent;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built before the layout is bound, but it receives its view only after
        // ButterKnife.bind below.
        this.presenter = new LoginComponent(ComponentHolder.INSTANCE.component).presenterProvider.get();

        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        LoginPresenter presenter = this.presenter;
        // The view must be attached before showLoginFragment below, which is reached through
        // presenter.view.
        presenter.view = this;

        // A missing extra defaults to index 0 and so maps to the first value, not to the fallback.
        // Only an index outside the array gives 1.
        int overlaySourceExtra = getIntent().getIntExtra(KEY_OVERLAY_SOURCE, 0);
        int overlaySource;
        if (overlaySourceExtra >= 0 && overlaySourceExtra < EnumValues.values(7).length) {
            overlaySource = EnumValues.values(7)[overlaySourceExtra];
        } else {
            overlaySource = 1;
        }
        String category = getIntent().getStringExtra(KEY_CATEGORY);

        presenter.eventBus = EventHub.getDefault();
        presenter.eventBus.register(presenter, true);
        presenter.overlaySource = overlaySource;
        presenter.category = category;
        presenter.installationId = presenter.installationIdProvider.get();
        // Source 1 is also the fallback, so a launch without a usable source is not tracked as an
        // overlay initiation.
        if (overlaySource != 1) {
            String action = "Register Info Overlay Initiation ".concat(OverlaySource.getName(overlaySource));
            presenter.tracker.trackEvent("Information", action, category);
        }

        ((LoginActivity) presenter.view).showLoginFragment(null);
        // Created after bind, because progressBackground and progressBar are only set by the view
        // binding.
        progressOverlay = new ProgressHandler(progressBackground, progressBar);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only set once the Facebook login has been started from onFacebookLoginClick, so a plain
        // email login skips this.
        FacebookLoginPresenter facebookLogin = this.facebookLogin;
        if (facebookLogin != null) {
            try {
                facebookLogin.facebookClient.registerCallback(facebookLogin);
            } catch (RuntimeException e) {
                // errors while registering the callback are ignored
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        LoginPresenter presenter = this.presenter;
        // Any pause after a successful login ends the activity with RESULT_OK. This covers a login
        // that completed while a Facebook screen was in front.
        if (LoginStatus.isLoggedIn(presenter.account)) {
            LoginActivity view = (LoginActivity) presenter.view;
            Toast.makeText(view, R.string.login_success, Toast.LENGTH_LONG).show();
            Activity activity = (LoginActivity) presenter.view;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        FacebookLoginPresenter facebookLogin = this.facebookLogin;
        if (facebookLogin != null) {
            facebookLogin.pause();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are only forwarded once a Facebook login exists. The request code is looked up
        // in the instance callbacks first, then in the shared static registry under its lock. A
        // code found in neither is dropped.
        BaseLoginPresenter facebookLogin = this.facebookLogin;
        if (facebookLogin != null) {
            CallbackRegistry.Callback callback =
                    (CallbackRegistry.Callback) facebookLogin.callbackManager.callbacks.get(requestCode);
            if (callback == null) {
                CallbackRegistry.Callback staticCallback;
                synchronized (CallbackRegistry.LOCK) {
                    staticCallback = (CallbackRegistry.Callback) CallbackRegistry.STATIC_CALLBACKS.get(requestCode);
                }
                if (staticCallback != null) {
                    staticCallback.onActivityResult(data, resultCode);
                }
            } else {
                callback.onActivityResult(data, resultCode);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Order matters: the login screen closes the flow, registration returns to login, and
        // terms shows a confirmation. In any other state the back press is consumed without
        // effect, because super is never called.
        InputView loginFragment = getLoginFragment();

        if (loginFragment != null) {
            LoginPresenter presenter = this.presenter;
            if (presenter.view != null) {
                presenter.trackClose(1);
                ((LoginActivity) presenter.view).finish();
            }
            return;
        }

        if (getRegistrationFragment() != null) {
            LoginPresenter presenter = this.presenter;
            ((LoginActivity) presenter.view).showLoginFragment(presenter.email);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment termsFragment = fragmentManager.findFragmentByTag("TermsFragment");

        if (termsFragment instanceof TermsView) {
            presenter.showTermsCloseDialog();
        }
    }

    @Override
    public final void onDestroy() {
        // Hidden while progressBackground and progressBar are still bound; unbind nulls those
        // fields.
        progressOverlay.hide();

        // The binding throws if unbind runs twice, so this must stay the only call.
        unbinder.unbind();

        if (facebookLogin != null) {
            facebookLogin.cancelTasks();
            // Cleared so onResume and onActivityResult no longer reach a cancelled login.
            facebookLogin = null;
        }

        LoginPresenter presenter = this.presenter;
        presenter.eventBus.unregister(presenter);
        SubscriptionUtils.unsubscribeAll(presenter.loginSubscription, presenter.accountSubscription,
                presenter.restoreSubscription, presenter.registrationSubscription);
        // Cleared last; closeLoginFlow and onBackPressed check presenter.view for null before
        // finishing.
        presenter.view = null;
        super.onDestroy();
    }

    /**
     * email may be null, as on first start. The tag must match the one looked up in
     * getLoginFragment.
     */
    public final void showLoginFragment(String email) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment loginFragment = new LoginFragment();

        Bundle args = new Bundle();
        args.putString(LoginFragment.ARG_EMAIL, email);

        loginFragment.setArguments(args);
        transaction.replace(R.id.fragment_container, loginFragment, "LoginFragment");
        transaction.commit();
    }

    @Nullable
    public final InputView getLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment loginFragment = fragmentManager.findFragmentByTag("LoginFragment");

        if (loginFragment instanceof InputView) {
            return (InputView) loginFragment;
        }

        return null;
    }

    @Nullable
    public final FormView getRegistrationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment registrationFragment = fragmentManager.findFragmentByTag("RegistrationFragment");

        if (registrationFragment instanceof FormView) {
            return (FormView) registrationFragment;
        }

        return null;
    }

    @Override
    public final void onFacebookLoginShown() {
        presenter.tracker.trackScreen(this, "Login - First Facebook");
    }

    @Override
    public final void onEmailLoginShown() {
        presenter.tracker.trackScreen(this, "Login - Email");
    }

    @Override
    public final void onRegistrationShown() {
        LoginPresenter presenter = this.presenter;
        presenter.tracker.trackScreen(this, "Registration");
        // A new registration screen starts at strength 1 with no password error shown.
        presenter.updatePasswordStrength(1);
        FormView registrationFragment = ((LoginActivity) presenter.view).getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.setPasswordErrorVisible(false);
        }
    }

    @Override
    public final void restartLogin() {
        LoginPresenter presenter = this.presenter;
        // Loading is switched on before the login form is recreated and the Facebook login
        // restarted.
        presenter.setLoading(true);
        ((LoginActivity) presenter.view).showLoginFragment(presenter.email);
        FacebookLoginPresenter facebookLogin = ((LoginActivity) presenter.view).facebookLogin;
        if (facebookLogin != null) {
            facebookLogin.restart();
        }
    }

    @Override
    public final void onLoginSubmit(String email, String password) {
        LoginPresenter presenter = this.presenter;
        // Validation stops at the first failing field; with a bad email the password is not
        // checked.
        if (presenter.hasEmailError(email)) {
            return;
        }

        boolean passwordError;
        if (TextUtils.isEmpty(password)) {
            LoginActivity view = (LoginActivity) presenter.view;
            String message = view.getString(R.string.login_base_error_password_empty);
            InputView loginFragment = view.getLoginFragment();
            if (loginFragment != null) {
                loginFragment.showPasswordError(message);
            }
            passwordError = true;
        } else {
            InputView loginFragment = ((LoginActivity) presenter.view).getLoginFragment();
            if (loginFragment != null) {
                loginFragment.clearErrors();
            }
            passwordError = false;
        }

        if (!passwordError) {
            presenter.setLoading(true);
            // The request runs on the io scheduler and delivers to the main thread. The callback
            // receives the credentials to continue the customer center login.
            presenter.loginSubscription = presenter.authRepository.authorize("customercenter")
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new GallaLinLoginCallback(presenter, email, password));
        }
    }

    @Override
    public final void onFacebookLoginClick() {
        LoginPresenter presenter = this.presenter;
        // Tracked and put into loading state before the Test Lab check, so both happen on every
        // click.
        String action = "Register Info Overlay Facebook Click ".concat(OverlaySource.getLabel(presenter.overlaySource));
        String category = presenter.category;
        presenter.tracker.trackEvent("Information", action, category);
        presenter.setLoading(true);

        LoginActivity view = (LoginActivity) presenter.view;
        // Facebook login is not started on Firebase Test Lab devices
        if (!"true".equals(Settings.System.getString(view.getContentResolver(), "firebase.test.lab"))) {
            // Each click creates a new Facebook login and replaces the field that onResume,
            // onPause and onActivityResult use.
            FacebookLoginPresenter facebookLogin = new FacebookLoginPresenter(view);
            view.facebookLogin = facebookLogin;
            facebookLogin.listener = view.presenter;
            facebookLogin.subscription = facebookLogin.authRepository.authorize("customercenter")
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoginRequestSubscriber(facebookLogin));
        }
    }

    @Override
    public final void onForgotPassword(String email) {
        LoginPresenter presenter = this.presenter;
        if (presenter.hasEmailError(email)) {
            return;
        }

        presenter.setLoading(true);
        // Tracked with an empty label, unlike the overlay events that carry the category.
        presenter.tracker.trackEvent("Customer", "Forgot Password", "");
        presenter.restoreSubscription = Stream.fromCallable(new RestorePasswordCallable(1, presenter.passwordRepository, email))
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginRestoreCallback(presenter, email));
    }

    @Override
    public final void showLogin() {
        LoginPresenter presenter = this.presenter;
        ((LoginActivity) presenter.view).showLoginFragment(presenter.email);
    }

    @Override
    public final void onRegisterSubmit(String email, String password, boolean optIn) {
        LoginPresenter presenter = this.presenter;

        // Three outcomes: empty and malformed emails show different messages, and a valid one
        // clears all form errors.
        boolean emailError;
        if (TextUtils.isEmpty(email)) {
            LoginActivity view = (LoginActivity) presenter.view;
            String message = view.getString(R.string.login_base_error_email_empty);
            FormView registrationFragment = view.getRegistrationFragment();
            if (registrationFragment != null) {
                registrationFragment.showEmailError(message);
            }
            emailError = true;
        } else if (EmailValidator.isValid(email)) {
            FormView registrationFragment = ((LoginActivity) presenter.view).getRegistrationFragment();
            if (registrationFragment != null) {
                registrationFragment.clearErrors();
            }
            emailError = false;
        } else {
            LoginActivity view = (LoginActivity) presenter.view;
            String message = view.getString(R.string.login_base_error_email_wrong_format);
            FormView registrationFragment = view.getRegistrationFragment();
            if (registrationFragment != null) {
                registrationFragment.showEmailError(message);
            }
            emailError = true;
        }

        if (emailError) {
            return;
        }

        // An empty password sets the form title to a message and shows the error. A weak one only
        // shows the error.
        boolean passwordError = false;
        if (TextUtils.isEmpty(password)) {
            LoginActivity view = (LoginActivity) presenter.view;
            view.showRegistrationPasswordError(view.getString(R.string.login_base_error_password_empty));
            FormView registrationFragment = ((LoginActivity) presenter.view).getRegistrationFragment();
            if (registrationFragment != null) {
                registrationFragment.setPasswordErrorVisible(true);
            }
            passwordError = true;
        } else if ((kt.j(password) ? 1 : kt.e(password)) == 1) {
            // password strength 1 is too weak for a registration
            FormView registrationFragment = ((LoginActivity) presenter.view).getRegistrationFragment();
            if (registrationFragment != null) {
                registrationFragment.setPasswordErrorVisible(true);
            }
            passwordError = true;
        }

        if (!passwordError) {
            presenter.setLoading(true);
            // The email is prefixed with a constant before hashing; the checksum is sent with the
            // registration. The opt-in flag is sent as 1 or 0.
            String saltedEmail = "REGISTRATION_SALT_PLACEHOLDER" + email;
            String checksum = HashUtils.hash(saltedEmail.getBytes()).toString();
            String installationId = presenter.installationId;
            presenter.registrationSubscription = Stream.fromCallable(new SaveRegistrationCallable(
                            presenter.registrationRepository, email, password, checksum, optIn ? 1 : 0, installationId))
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RegistrationCallback(presenter));
        }
    }

    @Override
    public final void onPasswordChanged(String password) {
        LoginPresenter presenter = this.presenter;
        // Strength is 1 whenever kt.j accepts the password, otherwise kt.e decides. Typing hides
        // an error shown by a failed submit.
        presenter.updatePasswordStrength(kt.j(password) ? 1 : kt.e(password));
        FormView registrationFragment = ((LoginActivity) presenter.view).getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.setPasswordErrorVisible(false);
        }
    }

    @Override
    public final void onTermsClose() {
        presenter.showTermsCloseDialog();
    }

    /**
     * Does nothing unless the registration fragment is showing.
     */
    public final void showRegistrationPasswordError(String message) {
        FormView registrationFragment = getRegistrationFragment();

        if (registrationFragment == null) {
            return;
        }

        registrationFragment.setTitle(message);
    }

    public final void showMailNotConfirmedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_mail_not_confirmed, null);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton(R.string.common_button_ok, new CancelOnClickListener());

        AlertDialog mailNotConfirmedDialog = dialogBuilder.create();
        mailNotConfirmedDialog.show();
    }

    /**
     * An empty or null message falls back to the generic restore error text.
     */
    public final void showRestoreError(String errorMessage) {
        Context context = this;

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.login_restore_dialog_error);
        }

        String title = context.getString(R.string.login_base_dialog_title_error);
        AlertDialog dialog = DialogUtils.createInfoDialog(this, title, errorMessage);
        dialog.show();
    }

    /**
     * An empty message falls back to an HTML text. Cancel closes the dialog, and the positive
     * button opens the contact email.
     */
    public final void showAccountBlockedDialog(String errorMessage) {
        Context context = this;

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.login_base_dialog_error_account_blocked_html);
        }

        String title = context.getString(R.string.login_base_dialog_title_error);
        AlertDialog dialog = DialogUtils.createHtmlDialog(this, 2, title, errorMessage);

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.common_button_cancel), new CloseDialogClickListener());

        String title1 = context.getString(R.string.login_base_dialog_button_title_contact);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, title1, new SendEmailClickListener(this));

        dialog.show();
    }

    public final void showErrorDialog(String errorMessage) {
        Context context = this;

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.common_error_trylater_message);
        }

        String title = context.getString(R.string.login_base_dialog_title_error);
        AlertDialog dialog = DialogUtils.createInfoDialog(this, title, errorMessage);
        dialog.show();
    }

    /**
     * mailAdress is inserted into the formatted server busy message.
     */
    public final void showServerBusyError(String mailAdress) {
        Context context = this;

        String title = context.getString(R.string.login_base_dialog_title_error);
        String message = context.getString(R.string.login_base_dialog_error_server_busy, mailAdress);
        AlertDialog dialog = DialogUtils.createInfoDialog(this, title, message);
        dialog.show();
    }

    /**
     * Empty messages and a missing login fragment are ignored, leaving any current hint in place.
     */
    public final void showLoginError(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        InputView loginFragment = getLoginFragment();

        if (loginFragment == null) {
            return;
        }

        loginFragment.setHint(message);
    }

    @Override
    public final void close() {
        // rootLayout must be attached to a window; its handler runs the back press 100 ms later.
        rootLayout.getHandler().postDelayed(new BackPressRunnable(2, this), 100L);
    }

    @Override
    public final void closeLoginFlow() {
        // Same effect as pressing back on the login screen: tracks the close and finishes.
        LoginPresenter presenter = this.presenter;
        if (presenter.view != null) {
            presenter.trackClose(1);
            ((LoginActivity) presenter.view).finish();
        }
    }
}
