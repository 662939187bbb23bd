/*
 * Wraps a given WebView as a WebBridge, first switching its JavaScript on when it is off; a null
 * web view skips that step and is still wrapped in a WebViewReference.
 */
package app.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import webview.WebViewReference;

public final class WebViewBridge extends WebBridge {
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewBridge(final WebView webView) {
        // Enable JavaScript if it is switched off
        if (webView != null && !webView.getSettings().getJavaScriptEnabled())
            webView.getSettings().setJavaScriptEnabled(true);

        impl = new WebViewReference(webView);
    }
}
