/*
 * Binds LoginFragment's annotated fields to views in an inflated layout and clears them again.
 * ButterKnife.bind(this, content) in onCreateView creates this class, and the returned Unbinder is
 * what onDestroyView calls. The constructor looks up each id under source and fails fast if a view
 * is missing or has the wrong type. unbind sets every field back to null and may run only once per
 * binding.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null so that a second call can be detected.
     */
    public LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        // The target is stored before the lookups. If a lookup throws, the binding is never
        // returned, so unbind cannot be reached for it.
        this.target = target;

        // content: root, email, password.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Plain View fields need no cast. findRequiredView throws IllegalStateException with the
        // field name if the id is absent under source.
        target.buttonSignInEmail = Utils.findRequiredView(source, R.id.login_button_sign_in_email, "field 'buttonSignInEmail'");
        target.buttonSignInFacebook = Utils.findRequiredView(source, R.id.login_button_sign_in_facebook, "field 'buttonSignInFacebook'");
        target.buttonRegister = Utils.findRequiredView(source, R.id.login_button_register, "field 'buttonRegister'");
        target.buttonRestorePassword = Utils.findRequiredView(source, R.id.login_button_restore, "field 'buttonRestorePassword'");

        // castView checks the found view against the field's class and throws with the field name
        // on a mismatch. A subclass passes, e.g. a Button at this id would bind, since Button is a
        // TextView.
        target.textHintEmail = Utils.castView(Utils.findRequiredView(source, R.id.login_text_hint_email, "field 'textHintEmail'"), R.id.login_text_hint_email, "field 'textHintEmail'", TextView.class);
        target.textInputEmail = Utils.castView(Utils.findRequiredView(source, R.id.login_text_input_email, "field 'textInputEmail'"), R.id.login_text_input_email, "field 'textInputEmail'", TextInputLayout.class);
        target.textEditEmail = Utils.castView(Utils.findRequiredView(source, R.id.login_text_edit_email, "field 'textEditEmail'"), R.id.login_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);

        target.textHintPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_text_hint_password, "field 'textHintPassword'"), R.id.login_text_hint_password, "field 'textHintPassword'", TextView.class);
        target.textInputPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_text_input_password, "field 'textInputPassword'"), R.id.login_text_input_password, "field 'textInputPassword'", TextInputLayout.class);
        target.textEditPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_text_edit_password, "field 'textEditPassword'"), R.id.login_text_edit_password, "field 'textEditPassword'", TextInputEditText.class);
        target.buttonPasswordChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.login_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'"), R.id.login_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a repeated unbind throws
        // instead of clearing again.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        // Every field set in the constructor is cleared here, so the fragment holds no views after
        // onDestroyView. A field added to the constructor must be added here too.
        target.toolbar = null;
        target.buttonSignInEmail = null;
        target.buttonSignInFacebook = null;
        target.buttonRegister = null;
        target.buttonRestorePassword = null;

        target.textHintEmail = null;
        target.textInputEmail = null;
        target.textEditEmail = null;

        target.textHintPassword = null;
        target.textInputPassword = null;
        target.textEditPassword = null;
        target.buttonPasswordChangeVisible = null;
    }
}
