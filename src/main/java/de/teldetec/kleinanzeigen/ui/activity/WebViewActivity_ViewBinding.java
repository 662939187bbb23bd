/*
 * Binds WebViewActivity's toolbar and WebView for ButterKnife and clears them again. The
 * constructor finds both ids under the root view and casts each one to its declared type. unbind
 * nulls the target first, so a second call throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.act_immoscout_webview_webview, "field 'webView'"), R.id.act_immoscout_webview_webview, "field 'webView'", WebView.class);
    }

    @Override
    public final void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.webView = null;
    }
}
