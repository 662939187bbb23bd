/*
 * Assigns the activity's toolbar and webView from the source view and clears both on unbind, which
 * throws if called a second time.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class ImmoscoutWebViewActivity_ViewBinding implements Unbinder {
    public ImmoscoutWebViewActivity target;

    public ImmoscoutWebViewActivity_ViewBinding(ImmoscoutWebViewActivity target, View source) {
        this.target = target;

        // castView checks the found view against the declared class, so a layout with a different
        // view type under this id fails here, with the field named in the message.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.act_immoscout_webview_webview, "field 'webView'"), R.id.act_immoscout_webview_webview, "field 'webView'", WebView.class);
    }

    @Override
    public final void unbind() {
        ImmoscoutWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.webView = null;
    }
}
