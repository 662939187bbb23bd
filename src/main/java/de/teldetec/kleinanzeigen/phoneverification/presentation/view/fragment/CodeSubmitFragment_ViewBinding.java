/*
 * Binds the code-entry fragment's views for ButterKnife. The constructor looks up each id in the
 * given root view, casts it to the field's type where the field needs one, and stores it straight
 * into the fragment's fields. unbind reverses this by nulling those fields and the stored
 * fragment, so an instance is built once and unbound once.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class CodeSubmitFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
     */
    public CodeSubmitFragment target;

    public CodeSubmitFragment_ViewBinding(CodeSubmitFragment target, View view) {
        this.target = target;
        // findRequiredView fails with an exception if the id is not in the layout, and castView
        // fails if the view is not a ViewGroup. The quoted field name goes into those error
        // messages.
        target.rootLayout = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_root_layout, "field 'rootLayout'"), R.id.phone_verification_root_layout, "field 'rootLayout'", ViewGroup.class);
        target.submitText = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_submit_text, "field 'submitText'"), R.id.phone_verification_code_submit_text, "field 'submitText'", TextView.class);
        // The four code symbol fields are bound in order, 01 to 04, each to its own edit text id.
        target.codeSymbol01 = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_symbol_01, "field 'codeSymbol01'"), R.id.phone_verification_code_symbol_01, "field 'codeSymbol01'", AppCompatEditText.class);
        target.codeSymbol02 = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_symbol_02, "field 'codeSymbol02'"), R.id.phone_verification_code_symbol_02, "field 'codeSymbol02'", AppCompatEditText.class);
        target.codeSymbol03 = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_symbol_03, "field 'codeSymbol03'"), R.id.phone_verification_code_symbol_03, "field 'codeSymbol03'", AppCompatEditText.class);
        target.codeSymbol04 = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_symbol_04, "field 'codeSymbol04'"), R.id.phone_verification_code_symbol_04, "field 'codeSymbol04'", AppCompatEditText.class);
        // This field is a plain View, so no cast is made, unlike the text fields around it.
        target.emptyCodeErrorMessage = Utils.findRequiredView(view, R.id.phone_verification_code_error_message, "field 'emptyCodeErrorMessage'");
        target.requestAttemptsErrorMessage = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_error_attempts, "field 'requestAttemptsErrorMessage'"), R.id.phone_verification_code_error_attempts, "field 'requestAttemptsErrorMessage'", TextView.class);
        target.resendText = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_text_resend, "field 'resendText'"), R.id.phone_verification_code_text_resend, "field 'resendText'", TextView.class);
        target.resendSuccessMessage = Utils.findRequiredView(view, R.id.phone_verification_code_text_resend_success, "field 'resendSuccessMessage'");
        target.submitButton = Utils.findRequiredView(view, R.id.phone_verification_code_button_submit, "field 'submitButton'");
    }

    @Override
    public final void unbind() {
        CodeSubmitFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped first. The local copy is then used to null each field.
        this.target = null;

        // After these lines, fragment code that reads any of these fields gets null.
        target.rootLayout = null;
        target.submitText = null;
        target.codeSymbol01 = null;
        target.codeSymbol02 = null;
        target.codeSymbol03 = null;
        target.codeSymbol04 = null;
        target.emptyCodeErrorMessage = null;
        target.requestAttemptsErrorMessage = null;
        target.resendText = null;
        target.resendSuccessMessage = null;
        target.submitButton = null;
    }
}
