package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;
import de.teldetec.kleinanzeigen.domain.authentication.ChangePasswordUseCase;
import de.teldetec.kleinanzeigen.util.PasswordHelper;
import de.teldetec.kleinanzeigen.util.ui.TextInputHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends AppCompatActivity
{
    @Inject
    ChangePasswordUseCase changePasswordUseCase;
    @Inject
    Analytics analytics;
    @Inject
    PreferenceHelper prefHelper;
    public Subscription subscription;

    public Unbinder unbinder;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.change_password_description)
    TextView textPasswordDescription;
    @BindView(R.id.change_password_text_input_password_new_first)
    TextInputLayout textInputPasswordNewFirst;
    @BindView(R.id.change_password_text_edit_password_new_first)
    TextInputEditText textEditPasswordNewFirst;
    @BindView(R.id.change_password_button_password_new_first_visible)
    ImageButton buttonPasswordNewFirstChangeVisible;
    @BindView(R.id.change_password_text_input_password_new_second)
    TextInputLayout textInputPasswordNewSecond;
    @BindView(R.id.change_password_text_edit_password_new_second)
    TextInputEditText textEditPasswordNewSecond;
    @BindView(R.id.change_password_button_password_new_second_visible)
    ImageButton buttonPasswordNewSecondChangeVisible;
    @BindView(R.id.change_password_button_action_set)
    View buttonSet;
    @BindView(R.id.change_password_progress_bar)
    ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_change_password);

        unbinder = ButterKnife.bind(this);
        toolbar.setTitle(R.string.change_password_title);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        textPasswordDescription.setText(getString(R.string.change_password_description_format, 8));

        buttonPasswordNewFirstChangeVisible.setOnClickListener(new PasswordVisibilityToggleListener(textEditPasswordNewFirst));
        buttonPasswordNewSecondChangeVisible.setOnClickListener(new PasswordVisibilityToggleListener(textEditPasswordNewSecond));
        // Done on the second field submits like the set button; other actions keep their default
        // handling.
        textEditPasswordNewSecond.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitNewPassword();
                return true;
            }
            return false;
        });
        buttonSet.setOnClickListener(v -> submitNewPassword());
    }

    @Override
    public final void onDestroy() {
        // Cancelling here stops the observer from reaching views after they are unbound. A screen
        // that is only stopped keeps its request, so its result still restores the form.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Unbinding nulls every bound view field. A second unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        analytics.trackScreen(this, "Change Password");
    }

    /**
     * Validates both fields, then sends the change request with the stored login data.
     * Each check stops at its first failure, so at most one field error is shown at a time.
     */
    public final void submitNewPassword()
    {
        // Errors from the previous attempt are cleared first so that only this attempt's result
        // stays visible.
        TextInputHelper.clearError(textInputPasswordNewFirst);
        TextInputHelper.clearError(textInputPasswordNewSecond);
        boolean isValidationError = false;
        if (TextUtils.isEmpty(textEditPasswordNewFirst.getText().toString())) {
            TextInputHelper.setError(textInputPasswordNewFirst, getString(R.string.login_base_error_password_empty));
            isValidationError = true;
        }
        // Returning here leaves the second field unchecked while the first one is empty.
        if (isValidationError) {
            return;
        }
        if (TextUtils.isEmpty(textEditPasswordNewSecond.getText().toString())) {
            TextInputHelper.setError(textInputPasswordNewSecond, getString(R.string.login_base_error_password_empty));
            isValidationError = true;
        }
        if (isValidationError) {
            return;
        }
        String newPassword = textEditPasswordNewFirst.getText().toString();
        // A password shorter than 8 gets the short-password message on the first field. The 8
        // matches the figure passed to the description in onCreate, so both texts quote the same
        // number.
        if (PasswordHelper.isShort(newPassword)) {
            TextInputHelper.setError(textInputPasswordNewFirst, getString(R.string.password_error_short_format, 8));
            return;
        }
        // Both fields are already known to be non-empty here. An exact, case-sensitive mismatch is
        // reported on the second field.
        if (!newPassword.equals(textEditPasswordNewSecond.getText().toString())) {
            TextInputHelper.setError(textInputPasswordNewSecond, getString(R.string.password_error_match));
            return;
        }
        // Disabling the whole form, including the set button, keeps a second submit from starting
        // while this request is pending.
        setFormEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // The login data is read at submit time, not cached when the activity is created.
        AuthenticateResultModel currentUser = prefHelper.getAuthenticateResult();
        // The request runs on the IO scheduler and the observer runs on the main thread,
        // because every callback touches views. The subscription is kept so that onDestroy can
        // cancel it.
        subscription = changePasswordUseCase.gallaLinChangePassword(currentUser.getElmId(), currentUser.getPassword(),
                        newPassword, currentUser.getSecurityKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseAuthenticateResultModel>()
                {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable cause) {
                        // The form is restored for every failure. A toast appears only for
                        // ApiException, and it falls back to the generic message when the user
                        // message is empty.
                        setFormEnabled(true);
                        progressBar.setVisibility(View.GONE);

                        if (cause instanceof ApiException) {
                            ApiException editAdException = (ApiException) cause;
                            String unknownErrorMessage = getString(R.string.common_error_trylater_message);
                            String message = TextUtils.isEmpty(editAdException.getUserMessage()) ? unknownErrorMessage : editAdException.getUserMessage();
                            Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public final void onNext(BaseAuthenticateResultModel passwordResetCheck) {
                        setFormEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        String message;
                        // isSuccess marks success, which keeps the new password, tracks the event and
                        // closes the screen. Otherwise the server text is shown, or the generic message if
                        // that text is empty.
                        if (passwordResetCheck.isSuccess()) {
                            message = getString(R.string.change_password_success);
                            prefHelper.setRemotePassword(newPassword);
                            analytics.trackEvent("Customer", "Password changed", "");
                            finish();
                        } else {
                            String unknownErrorMessage = getString(R.string.common_error_trylater_message);
                            message = passwordResetCheck.getUserMessage(unknownErrorMessage);
                        }
                        // Runs in both branches. On success, finish() has already been called.
                        Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    public final void setFormEnabled(boolean enabled)
    {
        ViewHelper.setViewEnabled(
                enabled,
                textInputPasswordNewFirst,
                textEditPasswordNewFirst,
                buttonPasswordNewFirstChangeVisible,
                textInputPasswordNewSecond,
                textEditPasswordNewSecond,
                buttonPasswordNewSecondChangeVisible,
                buttonSet);
    }

    // Switches the bound field between masked and plain text, keeping the cursor position.
    public static final class PasswordVisibilityToggleListener implements View.OnClickListener
    {
        public final TextInputEditText editText;

        public PasswordVisibilityToggleListener(TextInputEditText editText) {
            this.editText = editText;
        }

        /**
         * A null transformation means the text is currently plain, so the click masks it and shows
         * the open-eye icon. Any other transformation is removed. v must be an ImageView, which an
         * ImageButton satisfies.
         */
        @Override
        public final void onClick(View v)
        {
            int selectionStart = editText.getSelectionStart();
            if (editText.getTransformationMethod() == null) {
                ((ImageView) v).setImageResource(R.drawable.ic_eye_open);
                editText.setTransformationMethod(new PasswordTransformationMethod());
            } else {
                ((ImageView) v).setImageResource(R.drawable.ic_eye_close);
                editText.setTransformationMethod(null);
            }
            // Changing the transformation method moves the cursor, so the saved position is put
            // back. A position the text cannot hold, such as -1 with no selection, is ignored.
            try {
                editText.setSelection(selectionStart);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }
}
