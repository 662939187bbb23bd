package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

/**
 * Fills the activity's four view fields from the inflated layout, and sets them back to null on
 * unbind.
 */
public class AboutTeldetecActivity_ViewBinding implements Unbinder {

    public AboutTeldetecActivity target;

    public AboutTeldetecActivity_ViewBinding(final AboutTeldetecActivity target, final View source) {
        this.target = target;

        // Only the toolbar is cast to a concrete type. The three buttons are held as plain Views.
        target.toolbar = ViewBinder.castView(ViewBinder.findView(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonTerms = ViewBinder.findView(R.id.feedback_info_button_terms, source, "field 'buttonTerms'");
        target.buttonDataProtection = ViewBinder.findView(R.id.feedback_info_button_data_protection, source, "field 'buttonDataProtection'");
        target.buttonOpenSource = ViewBinder.findView(R.id.feedback_info_button_open_source, source, "field 'buttonOpenSource'");
    }

    @Override
    public final void unbind() {
        final AboutTeldetecActivity target = this.target;
        // Setting target to null marks the binding as cleared, so any second call throws instead
        // of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.buttonTerms = null;
        target.buttonDataProtection = null;
        target.buttonOpenSource = null;
    }
}
