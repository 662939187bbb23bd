/*
 * Drives the login screen: it validates the email input, switches the screen between idle and
 * loading, and shows password strength hints and dialogs. It also reacts to the account sync event
 * that ends a successful login. The request callbacks in this package take the presenter as their
 * view and reach into its public fields, reading its repositories and preferences and storing
 * their subscriptions and sync task here. Every screen call casts view to LoginActivity, so view
 * must be set to that activity before any method runs.
 */
package app.login.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import validation.EmailValidator;
import account2.CustomerApiHolder;
import app.contacts2.PreferenceStore;
import facebook.FacebookLoginPresenter;
import app.login.dialog.CancelDialogClickListener;
import app.login.dialog.RetryLoginClickListener;
import app.maintenance.MaintenanceRepository;
import app.password.PasswordRepository;
import app.storage2.AdRepository;
import app.sync.AccountSyncTask;
import app.tracking2.AnalyticsTracker;
import app.util.DialogUtils;
import app.view.contract.ContextProvider;
import app.view.contract.FormView;
import app.view.contract.InputView;
import gallalin.RegistrationDependencies;
import model.holder.StateCounter;
import tracking.id.TrackingIdFactory;

/**
 * Presenter of {@link LoginActivity}.
 */
public final class LoginPresenter implements FacebookLoginPresenter.LoginView {
    public final PreferenceStore preferences;

    public final TeldetecJsonApi jsonApi;

    public final AdRepository adRepository;

    public qd.b_2 eventBus;

    public final AnalyticsTracker analytics;

    public final TrackingIdFactory trackingIdFactory;

    public final MaintenanceRepository maintenanceRepository;

    public final CustomerApiHolder customerApiHolder;

    public final PasswordRepository passwordRepository;

    public final RegistrationDependencies registrationDependencies;

    /**
     * Set from outside after construction. It must be a LoginActivity, because each method casts
     * it, and a null or different type fails at the first call.
     */
    public ContextProvider view;

    // Subscription of server callbacks
    public vo.g_2 loginSubscription, authSubscription, registerSubscription, restoreSubscription;

    // Holder of login data
    public String email, password;

    // task of the account synchronization
    public AccountSyncTask loginTask;

    // hold the result state
    public String token;

    /**
     * Copied into the attempts field of each StateCounter built by postResult.
     */
    public int resultCode;

    /**
     * Mirrors what setLoading last applied; it starts false, matching a screen that is not
     * loading.
     */
    public boolean isLoading;

    public LoginPresenter(AnalyticsTracker analytics,
                          PreferenceStore preferences,
                          AdRepository adRepository,
                          TeldetecJsonApi jsonApi,
                          TrackingIdFactory trackingIdFactory,
                          MaintenanceRepository maintenanceRepository,
                          CustomerApiHolder customerApiHolder,
                          PasswordRepository passwordRepository,
                          RegistrationDependencies registrationDependencies) {
        this.analytics = analytics;
        this.preferences = preferences;
        this.adRepository = adRepository;
        this.jsonApi = jsonApi;
        this.trackingIdFactory = trackingIdFactory;
        this.maintenanceRepository = maintenanceRepository;
        this.customerApiHolder = customerApiHolder;
        this.passwordRepository = passwordRepository;
        this.registrationDependencies = registrationDependencies;

        isLoading = false;
    }

    /**
     * Validate the user entering the email.
     *
     * @return true if the email is empty or invalid
     */
    public boolean validateEmail(String email) {

        // Returns true when there is an error, not when the email is valid. An empty value is
        // checked first, so "" gets the empty message rather than the format message; a non-empty
        // value that EmailValidator rejects gets the format message.
        if (TextUtils.isEmpty(email)) {
            String emptyErrorText = ((LoginActivity) view).getString(R.string.login_base_error_email_empty);
            InputView inputView = ((LoginActivity) view).getLoginFragment();
            // The login fragment may be absent, in which case the message is dropped but the
            // result is still true.
            if (inputView != null) {
                inputView.setText(emptyErrorText);
            }
            return true;
        } else {
            if (!EmailValidator.isValid(email)) {
                String emptyErrorText = ((LoginActivity) view).getString(R.string.login_base_error_email_wrong_format);

                InputView inputView =  ((LoginActivity) view).getLoginFragment();
                if (inputView != null) {
                    inputView.setText(emptyErrorText);
                }
                return true;
            }
        }
        // Only a valid email reaches here, and any earlier error on the input is cleared.
        InputView inputView = ((LoginActivity) view).getLoginFragment();
        if (inputView != null) inputView.clear();
        return false;
    }

    public void showError(String errorMessage) {
        // Leaves the loading state before showing the message, so the form is usable again.
        setLoading(false);
        ((LoginActivity) view).showLoginError(errorMessage);
    }

    /**
     * Shows the dialog asking whether to close the terms.
     */
    public void showTermsCloseDialog() {
        LoginActivity activity = (LoginActivity) this.view;

        // Yes hands the activity to RetryLoginClickListener and No uses CancelDialogClickListener;
        // the dialog is shown right away.
        final AlertDialog dialog = DialogUtils.createInfoDialog(
                activity,
                activity.getString(R.string.login_terms_dialog_title_close),
                activity.getString(R.string.login_terms_dialog_text_close));
        // positive button
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.common_button_yes),
                new RetryLoginClickListener(activity));
        // negative button
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                activity.getString(R.string.common_button_no),
                new CancelDialogClickListener());
        dialog.show();
    }


    /**
     * Post result state to the event bus.
     */
    public void postResult(int result) {
        // For example, postResult(2) with resultCode 0 builds a StateCounter for 2 with attempts 0
        // and passes it to qd.b_2.b().g.
        StateCounter postable = new StateCounter(result);
        postable.attempts = this.resultCode;
        qd.b_2.b().g(postable);
    }


    /**
     * Set the user interface to the loading state: the forms are disabled and the progress is shown.
     *
     * @param loading a boolean value
     */
    public void setLoading(boolean loading) {
        // A call with the current state does nothing. Calling setLoading(false) twice, as several
        // callbacks can, therefore neither re-enables the forms nor hides the progress a second
        // time.
        if (loading == isLoading) {
            return;
        }
        // Either fragment may be missing; each one that is present is disabled while loading and
        // enabled otherwise.
        InputView fragment =  ((LoginActivity) view).getLoginFragment();
        if (fragment != null) {
            fragment.setEnabled(!loading);
        }
        FormView contract = ((LoginActivity) view).getRegistrationFragment();
        if (contract != null) {
            contract.setEnabled(!loading);
        }
        if (loading) {
            ((LoginActivity) view).progressView.show();
        } else {
            ((LoginActivity) view).progressView.hide();
        }
        // Recorded last, after the screen has been updated.
        isLoading = loading;
    }


    /**
     * Adapt the display strength to newly entered PW.
     *
     * @param level the password strength, 1 for a too short password
     */
    public void updatePasswordStrength(int level) {
        // Level 1 unchecks the registration form, and any other level checks it, including values
        // outside 1 to 4.
        FormView contract = ((LoginActivity) view).getRegistrationFragment();
        if (contract != null) {
            contract.setChecked(level != 1);
        }
        // strength shifts the level to start at zero. Level 1 shows the length hint with 8 and
        // does not call setStrengthLevel. Levels 2, 3 and 4 show the medium, good and very good
        // hints and set strength levels 1, 2 and 3. Any other level shows no hint.
        int strength = level - 1;
        switch (strength) {
            case 0:
                ((LoginActivity) view).showRegistrationPasswordError(((LoginActivity) view).getString(
                        R.string.login_register_info_password_length_format, 8));
                break;
            case 1: {
                ((LoginActivity) view).showRegistrationPasswordError(((LoginActivity) view).getString(
                        R.string.login_register_info_password_strength_format,
                        ((LoginActivity) view).getString(R.string.login_register_info_password_strength_medium)));
                FormView strengthView = ((LoginActivity) view).getRegistrationFragment();
                if (strengthView != null) {
                    strengthView.setStrengthLevel(strength);
                }
                break;
            }
            case 2: {
                ((LoginActivity) view).showRegistrationPasswordError(((LoginActivity) view).getString(
                        R.string.login_register_info_password_strength_format,
                        ((LoginActivity) view).getString(R.string.login_register_info_password_strength_good)));
                FormView strengthView = ((LoginActivity) view).getRegistrationFragment();
                if (strengthView != null) {
                    strengthView.setStrengthLevel(strength);
                }
                break;
            }
            case 3: {
                ((LoginActivity) view).showRegistrationPasswordError(((LoginActivity) view).getString(
                        R.string.login_register_info_password_strength_format,
                        ((LoginActivity) view).getString(R.string.login_register_info_password_strength_very_good)));
                FormView strengthView = ((LoginActivity) view).getRegistrationFragment();
                if (strengthView != null) {
                    strengthView.setStrengthLevel(strength);
                }
                break;
            }
            default:
                break;
        }
    }


    public void onEventMainThread(AccountSyncTask.PushRegistrationEvent pushRegistrationEvent) {

        // Reacts only to a PushRegistrationEvent whose text is regUserAndLoadDataRequestTag, the
        // tag LoginAuthenticateCallback gives its AccountSyncTask; other events are ignored.
        if ("regUserAndLoadDataRequestTag".equals(pushRegistrationEvent.text)) {
            // Posts result 2 and shows the success toast, then sets RESULT_OK before finish so the
            // calling screen receives it.
            postResult(2);
            Activity activity = (LoginActivity) view;
            Toast.makeText(activity, R.string.login_success, Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_OK);

            // close activity
            activity.finish();
        }
    }
}
