/*
 * Points CodeRequestFragment's two text views and its request button at the views found under
 * source, and clears them on unbind. Utils.findRequiredView throws when an id is absent from the
 * inflated layout, and castView throws on a wrong view type, so such a layout fails inside
 * ButterKnife.bind in onCreateView.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class CodeRequestFragment_ViewBinding implements Unbinder {

    public CodeRequestFragment target;

    public CodeRequestFragment_ViewBinding(CodeRequestFragment target, View source) {
        this.target = target;

        target.typeText = Utils.castView(
                Utils.findRequiredView(source, R.id.phone_verification_code_request_text_type, "field 'typeText'"),
                R.id.phone_verification_code_request_text_type, "field 'typeText'", TextView.class);
        target.phoneText = Utils.castView(
                Utils.findRequiredView(source, R.id.phone_verification_code_request_text_phone, "field 'phoneText'"),
                R.id.phone_verification_code_request_text_phone, "field 'phoneText'", TextView.class);
        target.requestButton = Utils.findRequiredView(source, R.id.phone_verification_code_button_request, "field 'requestButton'");
    }

    @Override
    public void unbind() {
        CodeRequestFragment target = this.target;
        // The first unbind clears target, so a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.typeText = null;
        target.phoneText = null;
        target.requestButton = null;
    }
}
