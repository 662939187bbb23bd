package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.toolbar = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.act_immoscout_webview_webview, source, "field 'webView'"), R.id.act_immoscout_webview_webview, "field 'webView'", WebView.class);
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
