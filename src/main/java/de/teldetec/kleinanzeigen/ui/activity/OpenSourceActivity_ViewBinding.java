/*
 * Looks up the activity's full-screen toolbar and web view and writes them into its fields, then
 * clears those fields on unbind. The one-argument constructor searches the whole window, so the
 * activity must have set its content view first. unbind may run only once per binding.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

/**
 * Binds OpenSourceActivity's view fields by id (activity_opensource). Both views are required.
 */
public class OpenSourceActivity_ViewBinding implements Unbinder {
    public OpenSourceActivity target;

    public OpenSourceActivity_ViewBinding(OpenSourceActivity target) {
        // The decor view is the window's root, so both ids are found wherever the layout puts
        // them.
        this(target, target.getWindow().getDecorView());
    }

    public OpenSourceActivity_ViewBinding(OpenSourceActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        // Fails with an exception naming the field when the id is missing or the view is not a
        // WebView.
        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.activity_opensource_wv, "field 'webView'"), R.id.activity_opensource_wv, "field 'webView'", WebView.class);
    }

    @Override
    public final void unbind() {
        // The field is nulled before the views are cleared, so a repeated unbind throws instead of
        // clearing twice.
        OpenSourceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.webView = null;
    }
}
