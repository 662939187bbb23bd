/*
 * ButterKnife binder for AboutTeldetecActivity. The constructor looks up the toolbar and the three
 * buttons by id in the given view and stores them in the activity's fields, and unbind clears them
 * again.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AboutTeldetecActivity_ViewBinding implements Unbinder {

    public AboutTeldetecActivity target;

    public AboutTeldetecActivity_ViewBinding(final AboutTeldetecActivity target, final View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and castView also checks
        // that the toolbar view really is a Toolbar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonTerms = Utils.findRequiredView(source, R.id.feedback_info_button_terms, "field 'buttonTerms'");
        target.buttonDataProtection = Utils.findRequiredView(source, R.id.feedback_info_button_data_protection, "field 'buttonDataProtection'");
        target.buttonOpenSource = Utils.findRequiredView(source, R.id.feedback_info_button_open_source, "field 'buttonOpenSource'");
    }

    @Override
    public final void unbind() {
        final AboutTeldetecActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the already-cleared check.
        this.target = null;

        target.toolbar = null;
        target.buttonTerms = null;
        target.buttonDataProtection = null;
        target.buttonOpenSource = null;
    }
}
