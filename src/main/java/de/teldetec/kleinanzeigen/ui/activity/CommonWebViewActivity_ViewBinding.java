/*
 * Assigns the toolbar, WebView and loading view of CommonWebViewActivity from its inflated layout
 * and sets them to null again on unbind. A lookup throws when an id is missing or a view has the
 * wrong type, and a second unbind throws because target is already cleared.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class CommonWebViewActivity_ViewBinding implements Unbinder
{
    public CommonWebViewActivity target;

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity viewArg, View source)
    {
        this.target = viewArg;

        viewArg.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        viewArg.webView = Utils.castView(Utils.findRequiredView(source, R.id.activity_webview_webview, "field 'webView'"), R.id.activity_webview_webview, "field 'webView'", WebView.class);
        // viewLoading is a plain View, so it is taken without a cast. The page-finished callback
        // hides it.
        viewArg.viewLoading = Utils.findRequiredView(source, R.id.activity_webview_wait, "field 'viewLoading'");
    }

    @Override
    public final void unbind()
    {
        CommonWebViewActivity viewArg = this.target;
        if (viewArg == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewArg.toolbar = null;
        viewArg.webView = null;
        viewArg.viewLoading = null;
    }
}
