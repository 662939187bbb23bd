/*
 * Runs the registration screen. It binds the email and password fields, the newsletter checkbox
 * and the terms caption, and sends the register tap to the host activity, which onAttach casts to
 * RegisterFragmentStateListener. The presenter answers through RegistrationFragmentView with email
 * errors, a password strength and a password message. That message shows either as info or as
 * error, and showPasswordInfoAsError records which in passwordErrorShown. View fields exist only
 * between onCreateView and onDestroyView, and presenter is set in onAttach.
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
import android.widget.CheckBox;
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
import de.teldetec.kleinanzeigen.login.presentation.view.RegisterFragmentStateListener;
import de.teldetec.kleinanzeigen.login.presentation.view.RegistrationFragmentView;
import de.teldetec.kleinanzeigen.ui.view.PasswordStrength;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

public class RegistrationFragment extends Fragment implements RegistrationFragmentView {

    /**
     * Bundle key read in onCreateView to prefill the email field.
     */
    public static final String ARG_EMAIL = "RegistrationFragment" + ".email";

    // region view bindings
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register_button_register)
    View buttonRegister;

    @BindView(R.id.register_checkbox_newsletter)
    CheckBox checkboxNewsletter;
    /**
     * onCreateView fills this caption with linked HTML through TextUtil.addLinksToTermsText.
     */
    @BindView(R.id.register_caption_terms)
    TextView captionTerms;
    // endregion
    // region (email) view binding
    @BindView(R.id.register_text_hint_email)
    TextView textHintEmail;
    @BindView(R.id.register_text_input_email)
    TextInputLayout textInputEmail;
    @BindView(R.id.register_text_edit_email)
    TextInputEditText textEditEmail;
    // endregion
    // region (password) view binding
    @BindView(R.id.register_text_hint_password)
    TextView textHintPassword;
    @BindView(R.id.register_text_input_password)
    TextInputLayout textInputPassword;
    @BindView(R.id.register_text_edit_password)
    TextInputEditText textEditPassword;
    @BindView(R.id.register_email_button_password_change_visible)
    MaterialButton buttonPasswordChangeVisible;
    /**
     * Strength bar set by setPasswordStrength and shown or hidden by showPasswordStrength.
     */
    @BindView(R.id.register_password_strength)
    PasswordStrength passwordStrength;
    // endregion
    // region dependencies
    public RegisterFragmentStateListener presenter;
    /**
     * Paired with onDestroyView. A second unbind on the same binding throws.
     */
    public Unbinder unbinder;
    // endregion
    // region fields
    public boolean passwordErrorShown;
    // endregion

    // region implementation of RegistrationFragmentView
    @Override
    public void setEmailError(CharSequence text) {
        // Puts the message on the email field and turns the email hint to the error color.
        // clearEmailError() reverts both.
        textInputEmail.setError(text);
        textHintEmail.setTextColor(getResources().getColor(R.color.text_input_hint_error));
    }

    @Override
    public void setPasswordInfo(CharSequence text) {
        // Only the error text is set here. The hint color and the message style are decided in
        // showPasswordInfoAsError.
        textInputPassword.setError(text);
    }

    @Override
    public void setPasswordStrength(int strength) {
        // The int is passed straight to the PasswordStrength view, which decides how to show it.
        passwordStrength.setStrength(strength);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two text fields are toggled. The register button, checkbox and visibility
        // toggle keep their state.
        textEditEmail.setEnabled(enabled);
        textEditPassword.setEnabled(enabled);
    }

    @Override
    public void showPasswordStrength(boolean visible) {
        // GONE instead of INVISIBLE, so the layout closes the gap while the bar is hidden.
        passwordStrength.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPasswordInfoAsError(boolean error) {
        // Public flag kept in step with the style chosen below.
        passwordErrorShown = error;
        // An error forces the error color. Otherwise the hint follows focus, as in
        // clearEmailError.
        textHintPassword.setTextColor(error ? getResources().getColor(R.color.text_input_hint_error)
                : getHintColor(textInputPassword.hasFocus()));
        // Three styles are possible: error gives TextInputAppearanceError, no error with focus
        // gives TextInputAppearanceBase, and no error without focus gives TextInputAppearanceInfo.
        // For example, showPasswordInfoAsError(false) on a focused field picks Base.
        textInputPassword.setErrorTextAppearance(error ? R.style.TextInputAppearanceError : textInputPassword.hasFocus() ? R.style.TextInputAppearanceBase : R.style.TextInputAppearanceInfo);
        // Makes the layout re-apply its drawable state after the style change.
        textInputPassword.refreshDrawableState();
    }

    @Override
    public void showToast(CharSequence message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
    // endregion
    // region implementation of Fragment
    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException if the host does not implement
        // RegisterFragmentStateListener.
        super.onAttach(context);
        // user or external interaction mediator (navigation, action, etc.)
        presenter = (RegisterFragmentStateListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        View content = inflater.inflate(R.layout.fragment_register, container, false);
        // view bindings
        unbinder = ButterKnife.bind(this, content);
        ToolbarHelper.setNavigationIconD03(toolbar);
        // Back navigation calls onRegisterBackClick 100 ms after the tap, on the toolbar's
        // Handler.
        toolbar.setNavigationOnClickListener(v -> toolbar.getHandler().postDelayed(presenter::onRegisterBackClick, 100));
        // restore initial field values
        if (getArguments() != null) {
            // Set before the watchers are added, so the prefill does not reach
            // RegistrationEmailTextWatcher.
            textEditEmail.setText(getArguments().getString(ARG_EMAIL));
        }
        // event listeners
        textEditEmail.setOnFocusChangeListener(new RegistrationEmailFocusListener(this));
        // Each listener receives this fragment to call back into its view methods.
        textEditEmail.addTextChangedListener(new RegistrationEmailTextWatcher(this));
        // event listeners
        textEditPassword.setOnFocusChangeListener(new RegistrationPasswordFocusListener(this));
        textEditPassword.addTextChangedListener(new RegistrationPasswordTextWatcher(this));
        // Caps the password at 50 characters. setFilters replaces any filters from the layout.
        textEditPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // terms and conditions
        TextUtil.addLinksToTermsText(getActivity(), captionTerms, getString(R.string.login_register_info_accept_terms_html));
        // newsletter option
        TextUtil.setHtmlText(checkboxNewsletter, getActivity(), R.string.newsletter_subscribe_option_html, null);
        // The register tap sends the form through submitRegistration.
        buttonRegister.setOnClickListener(v -> submitRegistration(this));
        buttonPasswordChangeVisible.setOnClickListener(v -> togglePasswordVisibility(this));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Signals the presenter that the bound views are ready.
        presenter.onRegisterCreated();
    }

    @Override
    public void onDestroyView() {
        // Nulls all bound fields, so view methods called afterwards throw NullPointerException.
        unbinder.unbind();
        super.onDestroyView();
    }
    // endregion
    // region API
    @Override
    public void clearEmailError() {
        // Nothing is done when no error is shown, so a hint color based on focus is left as it is.
        if (TextUtils.isEmpty(textInputEmail.getError())) {
            return;
        }
        // An empty string counts as no error for the check above.
        textInputEmail.setError("");
        textHintEmail.setTextColor(getHintColor(textInputEmail.hasFocus()));
    }

    /**
     * Unlike LoginFragment.submit, there is no null check on the email field, so this must be
     * called only while the views are bound.
     */
    public static void submitRegistration(RegistrationFragment fragment)  {
        Editable userName = fragment.textEditEmail.getText();
        Editable password = fragment.textEditPassword.getText();
        // The email is trimmed and the password is sent raw, together with the newsletter checkbox
        // state at the moment of the tap. Registering accepts the terms that captionTerms shows.
        fragment.presenter.onRegisterClick(userName == null ? null : userName.toString().trim(), password == null ? null : password.toString(), true, fragment.checkboxNewsletter.isChecked());
    }

    public static void togglePasswordVisibility(RegistrationFragment fragment) {
        // The caret is saved so it can be put back after the display of the text changes.
        int caretPosition = fragment.textEditPassword.getSelectionStart();
        if (fragment.textEditPassword.getTransformationMethod() == null) {
            fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_open);
            fragment.textEditPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_close);
            fragment.textEditPassword.setTransformationMethod(null);
        }
        // getSelectionStart() gives -1 without a selection, and setSelection throws for that or
        // any index past the end. The catch keeps the toggle working.
        try {
            fragment.textEditPassword.setSelection(caretPosition);
        } catch (IndexOutOfBoundsException x) {
            // ignore
        }
    }
    // endregion
    // region member functions
    public int getHintColor(boolean focused) {
        // Focused fields get text_input_hint_fly and unfocused ones text_input_hint.
        return getResources().getColor(focused ? R.color.text_input_hint_fly : R.color.text_input_hint);
    }
    // endregion
}
