/*
 * Sets the toolbar and progressBar fields of AdvertiseUpsellActivity to the views with ids
 * full_screen_toolbar and progress_bar in the source view, and nulls both on unbind. Binding fails
 * if either view is missing from the layout, and unbind may be called only once.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AdvertiseUpsellActivity_ViewBinding implements Unbinder {
    public AdvertiseUpsellActivity target;

    public AdvertiseUpsellActivity_ViewBinding(AdvertiseUpsellActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"),
            R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        // Like the toolbar lookup, this throws if progress_bar is absent or is not a FrameLayout.
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
            R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        AdvertiseUpsellActivity target = this.target;
        // The first unbind nulls target, so a repeated call throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressBar = null;
    }
}
