/*
 * Sets the activity's toolbar field to the view with id full_screen_toolbar inside the given
 * source view, and clears that field again on unbind. The constructor must run first, and unbind
 * works only once per binding.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AdvertiseEditorActivity_ViewBinding implements Unbinder {
    public AdvertiseEditorActivity target;

    public AdvertiseEditorActivity_ViewBinding(AdvertiseEditorActivity target, View source) {
        this.target = target;

        // findRequiredView fails with an exception if the layout has no full_screen_toolbar, and
        // the quoted field name goes into that exception's message.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"),
            R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        AdvertiseEditorActivity target = this.target;
        // target is set to null on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
