/*
 * Runs the email login screen. It inflates the layout, binds its views through ButterKnife and
 * passes each user action to the host activity, which onAttach casts to
 * LoginFragmentStateListener. The listener answers through the LoginFragmentView methods to show
 * field errors or toasts, or to lock the inputs. A field error turns the matching hint label to
 * the error color. clearEmailError and clearPasswordError then pick the hint color again from the
 * field's focus. The view fields are valid only between onCreateView and onDestroyView, and
 * onAttach must run before any click so that presenter is set.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.LoginFragmentStateListener;
import de.teldetec.kleinanzeigen.login.presentation.view.LoginFragmentView;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import ui.listeners.LoginEditorActionListener;

/**
 * If the host activity does not implement LoginFragmentStateListener, the cast in onAttach throws
 * ClassCastException.
 */
public class LoginFragment extends Fragment implements LoginFragmentView {

    /**
     * Bundle key for the email prefill read in onCreateView. Its value is the string
     * "LoginFragment.email".
     */
    public static final String ARG_EMAIL = "LoginFragment" + ".email";

    // region (root) view bindings
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // endregion
    // region (email) view binding
    @BindView(R.id.login_button_sign_in_email)
    View buttonSignInEmail;
    @BindView(R.id.login_button_sign_in_facebook)
    View buttonSignInFacebook;
    @BindView(R.id.login_button_register)
    View buttonRegister;
    @BindView(R.id.login_button_restore)
    View buttonRestorePassword;
    @BindView(R.id.login_text_hint_email)
    TextView textHintEmail;
    @BindView(R.id.login_text_input_email)
    TextInputLayout textInputEmail;
    @BindView(R.id.login_text_edit_email)
    TextInputEditText textEditEmail;
    // endregion
    // region (password) view binding
    @BindView(R.id.login_text_hint_password)
    TextView textHintPassword;
    @BindView(R.id.login_text_input_password)
    TextInputLayout textInputPassword;
    @BindView(R.id.login_text_edit_password)
    TextInputEditText textEditPassword;
    /**
     * Switches password masking on and off. Its icon is swapped by togglePasswordVisibility to
     * match the current state.
     */
    @BindView(R.id.login_email_button_password_change_visible)
    MaterialButton buttonPasswordChangeVisible;
    // endregion
    // region dependencies
    public LoginFragmentStateListener presenter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. A second unbind
     * on the same binding throws, so each onDestroyView must pair with exactly one onCreateView.
     */
    public Unbinder unbinder;
    // endregion

    // region implementation of LoginFragmentView
    @Override
    public void setEmailError(CharSequence text) {
        // Shows the message as the email field's error and turns the email hint to the error
        // color. clearEmailError() undoes both.
        textInputEmail.setError(text);
        textHintEmail.setTextColor(getResources().getColor(R.color.text_input_hint_error));
    }

    @Override
    public void setPasswordError(CharSequence text) {
        // Same as setEmailError, but for the password field. clearPasswordError() undoes both.
        textInputPassword.setError(text);
        textHintPassword.setTextColor(getResources().getColor(R.color.text_input_hint_error));
    }

    @Override
    public void showToast(CharSequence hint) {
        Toast.makeText(getContext(), hint, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two text fields and the register button are toggled. The sign-in, restore and
        // visibility buttons keep their state.
        textEditEmail.setEnabled(enabled);
        textEditPassword.setEnabled(enabled);
        buttonRegister.setEnabled(enabled);
    }

    @Override
    public String getEmail() {
        Editable text = textEditEmail.getText();
        // getText() can be null, so null is passed on instead of an empty string. Unlike in
        // submit, the value is not trimmed here.
        return text == null ? null : text.toString();
    }
    // endregion
    // region implementation of Fragment
    @Override
    public void onAttach(Context context) {
        // super runs first. The cast below throws ClassCastException if the host does not
        // implement LoginFragmentStateListener.
        super.onAttach(context);
        // user or external interaction mediator (navigation, action, etc.)
        presenter = (LoginFragmentStateListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View content = inflater.inflate(R.layout.fragment_login, container, false);
        // view bindings
        unbinder = ButterKnife.bind(this, content);
        // The navigation click does not go back at once. postDelayedFocus runs onLoginBackClick
        // 100 ms later.
        ToolbarHelper.setNavigationIconD03(toolbar);
        toolbar.setNavigationOnClickListener(v -> postDelayedFocus(this));
        // restore initial field values
        if (getArguments() != null) {
            // The prefill runs before the text watchers are added below, so setting this text does
            // not reach LoginEmailTextWatcher.
            textEditEmail.setText(getArguments().getString(ARG_EMAIL));
        }
        // event listeners
        textEditEmail.setOnFocusChangeListener(new LoginEmailFocusListener(this));
        // Each listener is given this fragment so it can call back into its view methods.
        textEditEmail.addTextChangedListener(new LoginEmailTextWatcher(this));
        // event listeners
        textEditPassword.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        textEditPassword.addTextChangedListener(new LoginPasswordTextWatcher(this));
        // Caps the password at 50 characters, so a typed 51st character is dropped. setFilters
        // replaces any filters declared in the layout.
        textEditPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        textEditPassword.setOnEditorActionListener(new LoginEditorActionListener(this));
        // user action listeners
        buttonSignInEmail.setOnClickListener(v -> submit());
        buttonSignInFacebook.setOnClickListener(v -> presenter.onSignInFacebookClick());
        buttonRegister.setOnClickListener(v -> presenter.onLoginRegisterClick());
        // The restore button sends only the trimmed email, through submitLogin, to
        // onRestorePasswordClick.
        buttonRestorePassword.setOnClickListener(v -> submitLogin(this));
        buttonPasswordChangeVisible.setOnClickListener(v -> togglePasswordVisibility(this));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Signals the presenter that the views are bound, so it may call the LoginFragmentView
        // methods from here on.
        presenter.onLoginCreated();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field. A view method called after this throws
        // NullPointerException; submit() avoids that with its null check.
        unbinder.unbind();
        super.onDestroyView();
    }
    // endregion
    // region API
    @Override
    public void clearEmailError() {
        // getError() is null or empty when no error is shown. Returning early leaves the current
        // hint color untouched.
        if (TextUtils.isEmpty(textInputEmail.getError())) {
            return;
        }
        // Setting an empty string counts as no error for the check above on the next call.
        textInputEmail.setError("");
        // The hint falls back to the shade for the field's focus. For example, a red hint on a
        // focused field becomes text_input_hint_fly.
        textHintEmail.setTextColor(getHintColor(textInputEmail.hasFocus()));
    }

    @Override
    public void clearPasswordError() {
        // Same early return as clearEmailError, here for the password field.
        if (TextUtils.isEmpty(textInputPassword.getError())) {
            return;
        }
        textInputPassword.setError("");
        textHintPassword.setTextColor(getHintColor(textInputPassword.hasFocus()));
    }

    /**
     * Sends the trimmed email and the untrimmed password to onSignInEmailClick. Spaces inside the
     * password are kept, while spaces around the email are dropped, e.g. " x " becomes "x".
     */
    public void submit() {
        // A null field means the views are unbound after onDestroyView, so the click is ignored.
        if (textEditEmail == null) {
            return;
        }
        Editable userName = textEditEmail.getText();
        Editable password = textEditPassword.getText();
        presenter.onSignInEmailClick(userName == null ? null : userName.toString().trim(), password == null ? null : password.toString());
    }

    /**
     * Reads only the email field and does not check that the views are still bound.
     */
    public static void submitLogin(LoginFragment fragment) {
        Editable userName = fragment.textEditEmail.getText();
        fragment.presenter.onRestorePasswordClick(userName == null ? null : userName.toString().trim());
    }

    public static void postDelayedFocus(LoginFragment fragment) {
        // getHandler() is non-null only while the toolbar is attached to a window. The back call
        // runs 100 ms after the tap.
        fragment.toolbar.getHandler().postDelayed(fragment.presenter::onLoginBackClick, 100);
    }

    public static void togglePasswordVisibility(LoginFragment fragment) {
        int caretPosition = fragment.textEditPassword.getSelectionStart();
        // A null transformation method means the password is shown in plain text. Each call
        // switches between that and masking and swaps the eye icon to match.
        if (fragment.textEditPassword.getTransformationMethod() == null) {
            fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_open);
            fragment.textEditPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_close);
            fragment.textEditPassword.setTransformationMethod(null);
        }
        // getSelectionStart() returns -1 when there is no selection, and setSelection rejects that
        // or any index past the text end. The catch keeps the toggle working in both cases.
        try {
            fragment.textEditPassword.setSelection(caretPosition);
        } catch (IndexOutOfBoundsException x) {
            // ignore
        }
    }
    // endregion
    // region member functions
    public int getHintColor(boolean focused) {
        // Focused fields use text_input_hint_fly and unfocused ones text_input_hint. Called
        // whenever an error is cleared.
        return getResources().getColor(focused ? R.color.text_input_hint_fly : R.color.text_input_hint);
    }
    // endregion
}
