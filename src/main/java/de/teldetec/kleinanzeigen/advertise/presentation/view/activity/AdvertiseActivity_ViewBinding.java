/*
 * A ButterKnife binding for AdvertiseActivity that finds the toolbar by id inside source and
 * stores it in the activity's toolbar field after casting it to Toolbar. unbind clears that field
 * and the target reference.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AdvertiseActivity_ViewBinding implements Unbinder {
    public AdvertiseActivity target;

    /**
     * findRequiredView throws if no view with the toolbar id exists in source, and castView throws
     * if the view is not a Toolbar.
     */
    public AdvertiseActivity_ViewBinding(AdvertiseActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        // A second call finds target already null and throws IllegalStateException.
        AdvertiseActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
