/*
 * Binds RegistrationFragment's twelve annotated fields to views in the inflated registration
 * layout and clears them again. ButterKnife.bind(this, content) in onCreateView creates it and
 * returns it as the fragment's Unbinder. Each lookup fails fast with the field name if an id is
 * missing or the view has the wrong class. unbind nulls every field and may be called only once.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.PasswordStrength;
import butterknife.internal.Utils;

public class RegistrationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so that a second call throws.
     */
    public RegistrationFragment target;

    public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
        // Stored before the lookups. If one throws, no binding is returned and unbind is never
        // reachable for it.
        this.target = target;

        // root view
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A plain View needs no cast. A missing id throws IllegalStateException naming
        // buttonRegister.
        target.buttonRegister = Utils.findRequiredView(source, R.id.register_button_register, "field 'buttonRegister'");
        // castView throws if the view at this id is not a CheckBox or a subclass of it.
        target.checkboxNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'"), R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'", CheckBox.class);
        target.captionTerms = Utils.castView(Utils.findRequiredView(source, R.id.register_caption_terms, "field 'captionTerms'"), R.id.register_caption_terms, "field 'captionTerms'", TextView.class);
        // email view
        target.textHintEmail = Utils.castView(Utils.findRequiredView(source, R.id.register_text_hint_email, "field 'textHintEmail'"), R.id.register_text_hint_email, "field 'textHintEmail'", TextView.class);
        target.textInputEmail = Utils.castView(Utils.findRequiredView(source, R.id.register_text_input_email, "field 'textInputEmail'"), R.id.register_text_input_email, "field 'textInputEmail'", TextInputLayout.class);
        target.textEditEmail = Utils.castView(Utils.findRequiredView(source, R.id.register_text_edit_email, "field 'textEditEmail'"), R.id.register_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);
        // password view
        target.textHintPassword = Utils.castView(Utils.findRequiredView(source, R.id.register_text_hint_password, "field 'textHintPassword'"), R.id.register_text_hint_password, "field 'textHintPassword'", TextView.class);
        target.textInputPassword = Utils.castView(Utils.findRequiredView(source, R.id.register_text_input_password, "field 'textInputPassword'"), R.id.register_text_input_password, "field 'textInputPassword'", TextInputLayout.class);
        target.textEditPassword = Utils.castView(Utils.findRequiredView(source, R.id.register_text_edit_password, "field 'textEditPassword'"), R.id.register_text_edit_password, "field 'textEditPassword'", TextInputEditText.class);
        target.buttonPasswordChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.register_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'"), R.id.register_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'", MaterialButton.class);
        // The custom PasswordStrength view is type-checked like the platform widgets.
        target.passwordStrength = Utils.castView(Utils.findRequiredView(source, R.id.register_password_strength, "field 'passwordStrength'"), R.id.register_password_strength, "field 'passwordStrength'", PasswordStrength.class);
    }

    @Override
    public void unbind() {
        // The local copy and early null make a repeated unbind throw instead of clearing twice.
        RegistrationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        // Clears each field the constructor set. A field added there must also be nulled here, or
        // the fragment keeps a view after onDestroyView.
        target.toolbar = null;
        target.buttonRegister = null;
        target.checkboxNewsletter = null;
        target.captionTerms = null;

        target.textHintEmail = null;
        target.textInputEmail = null;
        target.textEditEmail = null;

        target.textHintPassword = null;
        target.textInputPassword = null;
        target.textEditPassword = null;
        target.buttonPasswordChangeVisible = null;
        target.passwordStrength = null;
    }
}
