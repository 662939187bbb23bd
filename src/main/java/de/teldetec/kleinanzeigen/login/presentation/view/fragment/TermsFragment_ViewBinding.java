/*
 * Binds and clears TermsFragment's four view fields for ButterKnife. A lookup throws with the
 * field name when an id is missing or the view has the wrong class, and unbind throws if called
 * twice.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class TermsFragment_ViewBinding implements Unbinder {
    public TermsFragment target;

    public TermsFragment_ViewBinding(TermsFragment target, View source) {
        this.target = target;

        // root view
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A plain View, so there is no cast check, only the required-id check.
        target.buttonConfirm = Utils.findRequiredView(source, R.id.register_terms_button_confirm, "field 'buttonConfirm'");
        target.checkboxNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'"), R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'", CheckBox.class);
        target.captionTerms = Utils.castView(Utils.findRequiredView(source, R.id.register_caption_terms, "field 'captionTerms'"), R.id.register_caption_terms, "field 'captionTerms'", TextView.class);
    }

    @Override
    public void unbind() {
        TermsFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.toolbar = null;
        target.buttonConfirm = null;
        target.checkboxNewsletter = null;
        target.captionTerms = null;
    }
}
