/*
 * Binds the attempts-error fragment's single message text view and nulls it again on unbind. A
 * second unbind throws.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class ErrorAttemptsFragment_ViewBinding implements Unbinder {
    public ErrorAttemptsFragment target;

    public ErrorAttemptsFragment_ViewBinding(ErrorAttemptsFragment target, View view) {
        this.target = target;
        // This fails with an exception if the id is missing or if the view is not a TextView.
        target.errorMessageText = Utils.castView(Utils.findRequiredView(view, R.id.phone_verification_code_error_attempts, "field 'errorMessageText'"), R.id.phone_verification_code_error_attempts, "field 'errorMessageText'", TextView.class);
    }

    @Override
    public final void unbind() {
        ErrorAttemptsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the field is nulled, so a later unbind sees null and
        // throws.
        this.target = null;

        target.errorMessageText = null;
    }
}
