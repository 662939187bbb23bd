/*
 * Points PhoneVerificationActivity's toolbar and progress fields at the views found under source,
 * and clears them on unbind. Utils.findRequiredView throws when an id is absent from the layout,
 * and castView throws when the view found has the wrong type, so a layout without these ids fails
 * at bind time rather than later.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {

    public PhoneVerificationActivity target;

    public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(
                Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.castView(
                Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"),
                R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PhoneVerificationActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
    }
}
