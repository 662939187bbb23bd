/*
 * Binder for BaseAdLocationActivity. It looks up the toolbar by id in the given view through
 * ViewBinder, casts it to Toolbar, and clears the field on unbind.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

public class BaseAdLocationActivity_ViewBinding implements Unbinder {

    public BaseAdLocationActivity target;

    public BaseAdLocationActivity_ViewBinding(final BaseAdLocationActivity target, final View source) {
        this.target = target;

        target.toolbar = ViewBinder.castView(ViewBinder.findView(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        final BaseAdLocationActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws, since the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
