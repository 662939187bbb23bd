/*
 * Runs a sign-in screen that holds one of three fragments (login, registration or terms) in a
 * single container and acts as the passive view for LoginPresenter. Each fragment reports user
 * events through the listener methods, and those methods hand them straight to the presenter. The
 * presenter answers through the LoginView methods, which find the fragment now shown by its tag
 * and update it, or which show toasts and dialogs. onCreate runs in a fixed order: injection,
 * layout, view binding, helpers, and then presenter start with the overlay source and category
 * read from the launch intent. onDestroy releases these in a set order.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.libs.facebook.FacebookLoginController;
import de.teldetec.kleinanzeigen.login.presentation.component.DaggerLoginComponent;
import de.teldetec.kleinanzeigen.login.presentation.presenter.LoginPresenter;
import de.teldetec.kleinanzeigen.login.presentation.view.LoginFragmentStateListener;
import de.teldetec.kleinanzeigen.login.presentation.view.LoginFragmentView;
import de.teldetec.kleinanzeigen.login.presentation.view.LoginView;
import de.teldetec.kleinanzeigen.login.presentation.view.RegisterFragmentStateListener;
import de.teldetec.kleinanzeigen.login.presentation.view.RegistrationFragmentView;
import de.teldetec.kleinanzeigen.login.presentation.view.TermsFragmentStateListener;
import de.teldetec.kleinanzeigen.login.presentation.view.TermsFragmentView;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;
import de.teldetec.kleinanzeigen.util.DialogUtil;
import de.teldetec.kleinanzeigen.util.PasswordHelper;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;

import javax.inject.Inject;

/**
 * Owns the presenter, the progress overlay and the Facebook controller for its whole lifetime; the
 * fragments talk to it only through the three listener interfaces.
 */
public class LoginActivity extends AppCompatActivity implements LoginView, LoginFragmentStateListener,
        RegisterFragmentStateListener, TermsFragmentStateListener {

    /**
     * Extra keys shared by createIntent, which writes them, and onCreate, which reads them; the
     * overlay source is stored as an int, not as the enum.
     */
    private static final String KEY_OVERLAY_SOURCE = "overlay_source";
    private static final String KEY_CATEGORY = "category";

    /**
     * Filled by LoginActivity_ViewBinding during ButterKnife.bind and set back to null by
     * unbinder.unbind() in onDestroy.
     */
    @BindView(R.id.login_content_container)
    View rootLayout;
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    /**
     * Null until the Dagger injection at the start of onCreate; every presenter call below assumes
     * onCreate has run.
     */
    @Inject
    LoginPresenter presenter;

    /**
     * All three are created in onCreate and used without null checks in onPause, onResume and
     * onDestroy.
     */
    public Unbinder unbinder;
    public FullScreenProgressHelper progressOverlay;
    public FacebookLoginController facebookLogin;

    public static Intent createLaunchIntent(Context context) {
        // Default launch with the DIRECT source and no category, so onCreate reads a null
        // category.
        return createLaunchIntent(context, LoginOverlaySource.DIRECT, null);
    }

    public static Intent createLaunchIntent(Context context, LoginOverlaySource source, String category) {
        // Adds one so that ordinal 0 doesn't become the reserved value 0; for example, ordinal 0
        // is passed as 1 and stored back as 0.
        return createIntent(context, source.ordinal() + 1, category);
    }

    /**
     * overlaySource is one-based here and stored as a zero-based index: passing 3 writes 2, which
     * onCreate maps to LoginOverlaySource by ordinal. A null category is stored as is.
     */
    public static Intent createIntent(Context context, int overlaySource, String category) {
        Intent intent = new Intent(context, LoginActivity.class);
        // 0 means no overlay source was given
        if (overlaySource == 0) {
            // The intent built above is dropped and no extras are written.
            throw new NullPointerException();
        }
        intent.putExtra(KEY_OVERLAY_SOURCE, overlaySource - 1);
        intent.putExtra(KEY_CATEGORY, category);

        return intent;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is injected before the layout is bound, but it receives its view only after
        // ButterKnife.bind below.
        DaggerLoginComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        // The layout must be set before ButterKnife.bind, or the required view lookups find
        // nothing.
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        // Built after binding because it needs the bound progress views.
        progressOverlay = new FullScreenProgressHelper(progressBackground, progressBar);
        facebookLogin = new FacebookLoginController(this);

        // A missing extra defaults to index 0 and so maps to the first value; only an index
        // outside the enum gives UNDEFINED as well.
        LoginOverlaySource overlaySource = LoginOverlaySource.getById(getIntent().getIntExtra(KEY_OVERLAY_SOURCE, 0));
        // Null when the launch gave no category, as with the one-argument createLaunchIntent.
        String category = getIntent().getStringExtra(KEY_CATEGORY);

        presenter.bindView(this);
        // bindView comes first, so the presenter already holds this view when onStart runs.
        presenter.onStart(overlaySource, category);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only RuntimeException is caught; checked exceptions and Errors still propagate.
        try {
            facebookLogin.onResume();
        } catch (RuntimeException e) {
            // errors while registering the callback are ignored
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The presenter is paused before the Facebook controller.
        presenter.onPause();
        facebookLogin.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches the Facebook controller, whatever its request code.
        facebookLogin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Back goes to the presenter for the first fragment found, in the order login,
        // registration, terms. super.onBackPressed is never called, so the back key alone never
        // closes the screen, and with no tagged fragment present it does nothing.
        if (getLoginFragment() != null) {
            presenter.onLoginBack();
        } else if (getRegistrationFragment() != null) {
            presenter.onRegisterBack();
        } else if (getTermsFragment() != null) {
            presenter.onTermsBack();
        }
    }

    @Override
    public final void onDestroy() {
        // Released while progressBackground and progressBar are still bound; unbind nulls those
        // fields.
        progressOverlay.onDestroy();

        // Clears the bound view fields and makes a second unbind throw; the controller and
        // presenter are released after this, and super runs last.
        unbinder.unbind();

        facebookLogin.onDestroy();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void showLoginFragment(String email) {
        // The fragment replaces whatever the container holds and goes to no back stack, so back is
        // handled only by onBackPressed. commit is asynchronous, so getLoginFragment can return
        // null until the transaction has run.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment loginFragment = new LoginFragment();

        Bundle args = new Bundle();
        args.putString(LoginFragment.ARG_EMAIL, email);

        loginFragment.setArguments(args);
        // This tag is the one getLoginFragment looks up; the two must stay equal.
        transaction.replace(R.id.fragment_container, loginFragment, "LoginFragment");
        transaction.commit();
    }

    @Override
    public final void showRegistrationFragment(String email) {
        showFragment(new RegistrationFragment(), RegistrationFragment.ARG_EMAIL, email, "RegistrationFragment");
    }

    @Override
    public final void showTermsFragment() {
        showFragment(new TermsFragment(), null, null, "TermsFragment");
    }

    /**
     * Shared by the registration and terms screens; the email goes into the arguments under
     * emailKey, and the terms call passes null for both.
     */
    private void showFragment(Fragment fragment, String emailKey, String email, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Bundle args = new Bundle();
        args.putString(emailKey, email);

        fragment.setArguments(args);
        // The tag passed here must match the one the matching getter looks up.
        transaction.replace(R.id.fragment_container, fragment, tag);
        transaction.commit();
    }

    @Nullable
    public final LoginFragmentView getLoginFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment loginFragment = fragmentManager.findFragmentByTag("LoginFragment");

        if (loginFragment instanceof LoginFragmentView) {
            return (LoginFragmentView) loginFragment;
        }

        return null;
    }

    @Nullable
    public final RegistrationFragmentView getRegistrationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment registrationFragment = fragmentManager.findFragmentByTag("RegistrationFragment");

        if (registrationFragment instanceof RegistrationFragmentView) {
            return (RegistrationFragmentView) registrationFragment;
        }

        return null;
    }

    @Nullable
    public final TermsFragmentView getTermsFragment() {
        Fragment termsFragment = getSupportFragmentManager().findFragmentByTag("TermsFragment");

        if (termsFragment instanceof TermsFragmentView) {
            return (TermsFragmentView) termsFragment;
        }

        return null;
    }

    // region LoginFragmentStateListener, RegisterFragmentStateListener, TermsFragmentStateListener
    @Override
    public final void onLoginCreated() {
        // Each fragment's created callback hands this activity to the presenter as its LoginView.
        presenter.onLoginCreated(this);
    }

    @Override
    public final void onLoginBackClick() {
        // The in-screen back click and the hardware back key both end in presenter.onLoginBack.
        presenter.onLoginBack();
    }

    @Override
    public final void onLoginRegisterClick() {
        presenter.onLoginRegisterClick();
    }

    @Override
    public final void onRestorePasswordClick(String email) {
        presenter.onRestorePasswordClick(email);
    }

    @Override
    public final void onSignInEmailClick(String email, String password) {
        presenter.onSignInEmailClick(email, password);
    }

    @Override
    public final void onSignInFacebookClick() {
        presenter.onSignInFacebookClick();
    }

    @Override
    public final void onRegisterCreated() {
        presenter.onRegisterCreated(this);
    }

    @Override
    public final void onRegisterBackClick() {
        presenter.onRegisterBack();
    }

    @Override
    public final void onRegisterClick(String email, String password, boolean acceptedTos, boolean acceptedNl) {
        presenter.onRegisterClick(email, password, acceptedTos, acceptedNl);
    }

    @Override
    public final void onPasswordChange(String password) {
        // The registration fragment reports each password edit; the presenter answers through the
        // setRegisterPassword methods below.
        presenter.onRegisterPasswordChange(password);
    }

    @Override
    public final void onTermsCreated() {
        presenter.onTermsCreated(this);
    }

    @Override
    public final void onTermsBackClick() {
        presenter.onTermsBack();
    }

    @Override
    public final void onTermsConfirmClick(boolean acceptTos, boolean acceptNl) {
        presenter.onTermsConfirmClick(acceptTos, acceptNl);
    }
    // endregion

    // region LoginView
    @Override
    public final String getLoginEmail() {
        LoginFragmentView loginFragment = getLoginFragment();
        // Null both when the login fragment is absent and when it reports no email.
        return loginFragment == null ? null : loginFragment.getEmail();
    }

    @Override
    public final void signInFacebook() {
        // Facebook login is not started on Firebase Test Lab devices
        if (!"true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"))) {
            // Settings.System.getString returns null when the setting is absent, and
            // "true".equals(null) is false, so login goes ahead on normal devices. The presenter
            // is passed to the controller as its argument.
            facebookLogin.login(presenter);
        }
    }

    @Override
    public final void authenticateFacebook() {
        facebookLogin.authenticateFacebook();
    }

    @Override
    public final void finishLogin() {
        // No result is set here, so the caller gets the default RESULT_CANCELED unless a result
        // was set earlier.
        finish();
    }

    @Override
    public final void finishLoginSuccess() {
        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void showProgress(boolean showProgress) {
        // true shows the full-screen overlay and false hides it.
        if (showProgress) {
            progressOverlay.show();
        } else {
            progressOverlay.hide();
        }
    }

    @Override
    public final void showToastLoginError(CharSequence message) {
        // Empty messages are ignored, leaving the screen as it is.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showToastLoginSuccess() {
        // Success and error toasts both use LENGTH_LONG.
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showTermsErrorTermsNotAccepted() {
        // The terms and registration paths show the same string.
        Toast.makeText(this, R.string.login_register_error_terms_not_accepted, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showRegisterErrorTermsNotAccepted() {
        Toast.makeText(this, R.string.login_register_error_terms_not_accepted, Toast.LENGTH_LONG).show();
    }

    /**
     * Each login field method below finds the login fragment again on every call and does nothing
     * when it is absent.
     */
    @Override
    public final void setLoginEmailErrorEmpty() {
        LoginFragmentView loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.setEmailError(getString(R.string.login_base_error_email_empty));
        }
    }

    @Override
    public final void setLoginEmailErrorWrongFormat() {
        LoginFragmentView loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.setEmailError(getString(R.string.login_base_error_email_wrong_format));
        }
    }

    @Override
    public final void clearLoginEmailError() {
        LoginFragmentView loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.clearEmailError();
        }
    }

    @Override
    public final void setLoginPasswordErrorEmpty() {
        LoginFragmentView loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.setPasswordError(getString(R.string.login_base_error_password_empty));
        }
    }

    @Override
    public final void clearLoginPasswordError() {
        LoginFragmentView loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.clearPasswordError();
        }
    }

    @Override
    public final void setLoginEnabled(boolean isEnabled) {
        LoginFragmentView loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.setEnabled(isEnabled);
        }
    }

    /**
     * The registration methods follow the same pattern: they look up the fragment on every call
     * and do nothing without it.
     */
    @Override
    public final void setRegisterEmailErrorEmpty() {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.setEmailError(getString(R.string.login_base_error_email_empty));
        }
    }

    @Override
    public final void setRegisterEmailErrorWrongFormat() {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.setEmailError(getString(R.string.login_base_error_email_wrong_format));
        }
    }

    @Override
    public final void clearRegisterEmailError() {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.clearEmailError();
        }
    }

    @Override
    public final void setRegisterPasswordStrength(int percentage) {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            // The percentage is passed on unchanged; this code checks no range.
            registrationFragment.setPasswordStrength(percentage);
        }
    }

    @Override
    public final void setRegisterPasswordInfoEmpty() {
        // The empty-password text is reused from the login screen's resources.
        setRegisterPasswordInfo(getString(R.string.login_base_error_password_empty));
    }

    @Override
    public final void setRegisterPasswordInfoStrengthGood() {
        // The strength word is a separate string placed into the shared format string; medium and
        // very good work the same way.
        setRegisterPasswordInfo(getString(R.string.login_register_info_password_strength_format,
                getString(R.string.login_register_info_password_strength_good)));
    }

    @Override
    public final void setRegisterPasswordInfoStrengthMedium() {
        setRegisterPasswordInfo(getString(R.string.login_register_info_password_strength_format,
                getString(R.string.login_register_info_password_strength_medium)));
    }

    @Override
    public final void setRegisterPasswordInfoStrengthVeryGood() {
        setRegisterPasswordInfo(getString(R.string.login_register_info_password_strength_format,
                getString(R.string.login_register_info_password_strength_very_good)));
    }

    @Override
    public final void setRegisterPasswordInfoBase() {
        // The format receives PasswordHelper.PASSWORD_MIN_LENGTH, so the text follows that
        // constant.
        setRegisterPasswordInfo(getString(R.string.login_register_info_password_length_format,
                PasswordHelper.PASSWORD_MIN_LENGTH));
    }

    /**
     * Shared by all four password-info setters; the message is built even when the fragment is
     * absent and is then dropped.
     */
    private void setRegisterPasswordInfo(String message) {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();

        if (registrationFragment == null) {
            return;
        }

        registrationFragment.setPasswordInfo(message);
    }

    @Override
    public final void showRegisterPasswordInfoAsError(boolean showAsError) {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.showPasswordInfoAsError(showAsError);
        }
    }

    @Override
    public final void showRegisterPasswordStrength(boolean showStrength) {
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.showPasswordStrength(showStrength);
        }
    }

    @Override
    public final void setRegisterEnabled(boolean isEnabled) {
        // Registration and terms are switched together, and whichever of them is present is
        // updated.
        RegistrationFragmentView registrationFragment = getRegistrationFragment();
        if (registrationFragment != null) {
            registrationFragment.setEnabled(isEnabled);
        }
        TermsFragmentView termsFragment = getTermsFragment();
        if (termsFragment != null) {
            termsFragment.setEnabled(isEnabled);
        }
    }

    @Override
    public final void showErrorMailNotConfirmedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // No parent is given, so the dialog's own frame hosts the layout.
        View dialogView = layoutInflater.inflate(R.layout.dialog_mail_not_confirmed, null);

        dialogBuilder.setView(dialogView);
        // OK only closes the dialog; the presenter is not told.
        dialogBuilder.setPositiveButton(R.string.common_button_ok, (dialog, which) -> dialog.cancel());

        AlertDialog mailNotConfirmedDialog = dialogBuilder.create();
        mailNotConfirmedDialog.show();
    }

    @Override
    public final void showSuccessRegisterDialog() {
        // The screen finishes, with RESULT_OK, only when OK is pressed.
        new AlertDialog.Builder(this)
                .setView(getLayoutInflater().inflate(R.layout.dialog_mail_wait, null))
                .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onSuccessRegisterClick())
                .create()
                .show();
    }

    @Override
    public final void showSuccessRestorePasswordDialog(String email) {
        // The email fills a placeholder in the HTML success text.
        DialogUtil.createCustomHtmlDialog(this, DialogUtil.Type.SUCCESS, getString(R.string.login_restore_dialog_title),
                getString(R.string.login_restore_dialog_success_html, email)).show();
    }

    @Override
    public final void showErrorRestorePasswordDialog(String errorMessage) {
        Context context = this;

        // A null or empty message is replaced by the default restore error text; the title is
        // always the error title.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.login_restore_dialog_error);
        }

        showErrorDialog(context.getString(R.string.login_base_dialog_title_error), errorMessage);
    }

    @Override
    public final void showErrorAccountLockedDialog(String errorMessage) {
        Context context = this;

        // A null or empty message falls back to the built-in HTML account-blocked text.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.login_base_dialog_error_account_blocked_html);
        }

        String title = context.getString(R.string.login_base_dialog_title_error);
        AlertDialog dialog = DialogUtil.createCustomHtmlDialog(this, DialogUtil.Type.ERROR, title, errorMessage);

        // Buttons are added to the dialog before it is shown: Cancel only closes it, and Contact
        // calls presenter.onContactClick.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.common_button_cancel), (d, which) -> d.cancel());

        String title1 = context.getString(R.string.login_base_dialog_button_title_contact);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, title1, (d, which) -> presenter.onContactClick());

        dialog.show();
    }

    @Override
    public final void openEmailClientSubjectLocked() {
        String[] addresses = new String[] { getString(R.string.login_base_dialog_email_address) };
        String subject = getString(R.string.login_base_dialog_email_subject);

        // ACTION_SENDTO with a bare mailto: URI limits the targets to mail apps, while the
        // recipient and subject come from the extras and string resources.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // When no app can handle the chooser, a not-supported toast is shown in place of an error.
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_dialog_chooser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showErrorCommonDialog(String errorMessage) {
        Context context = this;

        // A null or empty message becomes the generic try-later text.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.common_error_trylater_message);
        }

        showErrorDialog(context.getString(R.string.login_base_dialog_title_error), errorMessage);
    }

    @Override
    public final void showErrorFacebookLoginFailedDialog(String errorMessage) {
        // Facebook failures use the same dialog as common errors, including its default message.
        showErrorCommonDialog(errorMessage);
    }

    @Override
    public final void showInfoRegisterTryAgainDialog(String errorMessage) {
        // Uses the info title, unlike the other error dialogs, and falls back to the try-again
        // text when the message is empty.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.login_register_error_failed_try_again);
        }

        showErrorDialog(getString(R.string.login_base_dialog_title_info), errorMessage);
    }

    @Override
    public final void showErrorRegisterDialog() {
        showErrorDialog(getString(R.string.login_base_dialog_title_error), getString(R.string.login_register_dialog_failed));
    }

    @Override
    public final void showErrorRegisterTryAgainDialog() {
        showErrorDialog(getString(R.string.login_base_dialog_title_error), getString(R.string.login_register_error_failed_try_again));
    }

    @Override
    public final void showErrorServerBusyDialog(String mailAdress) {
        Context context = this;

        String title = context.getString(R.string.login_base_dialog_title_error);
        // The address fills the string's placeholder; a null address is formatted as "null".
        String message = context.getString(R.string.login_base_dialog_error_server_busy, mailAdress);
        showErrorDialog(title, message);
    }

    private void showErrorDialog(String title, String message) {
        // The plain-text custom dialog of type ERROR, used by every error dialog here except the
        // HTML ones.
        AlertDialog dialog = DialogUtil.createCustomDialog(this, DialogUtil.Type.ERROR, title, message);
        dialog.show();
    }

    @Override
    public final void showRequestConfirmTermsDialog() {
        AlertDialog dialog = DialogUtil.createCustomDialog(this, DialogUtil.Type.ERROR,
                getString(R.string.login_terms_dialog_title_close), getString(R.string.login_terms_dialog_text_close));
        // positive button
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_button_yes),
                (d, which) -> presenter.onCloseFacebookTerms());
        // negative button
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.common_button_no), (d, which) -> d.cancel());
        // Yes calls presenter.onCloseFacebookTerms and No only closes the dialog.
        dialog.show();
    }
    // endregion
}
