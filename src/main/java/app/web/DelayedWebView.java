package app.web;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.AppContextHolder;

import jsonutil.JsonUtils;

import messaging.MessageHandler;
import messaging.Request;
import messaging.RequestContext;

import org.json.JSONObject;

import webview.WebViewReference;

/**
 * Bridge that creates its own web view and injects the given script into it.
 */
public final class DelayedWebView extends WebBridge {
    public final Map<String, MessageHandler> handlers;
    public final String url;
    public WebView webView;
    /**
     * System.nanoTime() taken at the end of load(), or null before that.
     */
    public Long startTime = null;

    public DelayedWebView(final String url, final Map<String, MessageHandler> handlers) {
        this.handlers = handlers;
        this.url = url;
    }

    @Override
    public final void load() {
        webView = new WebView(AppContextHolder.instance.context);
        // JavaScript must be on before loadUrl, or the injected script would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        impl = new WebViewReference(webView);
        // A null or empty url skips injection; the web view is still created and wrapped.
        if (webView != null && !TextUtils.isEmpty(url))
            webView.loadUrl("javascript: " + url);

        // Loading fails with a NullPointerException as soon as a handler is registered
        for (final String name : handlers.keySet()) {
            handlers.get(name).getClass();
            throw new NullPointerException();
        }

        startTime = System.nanoTime();
    }

    @Override
    public final void handleRequest(final Request uri, final RequestContext callback) {
        final JSONObject message = new JSONObject();
        final Map<String, MessageHandler> map = Collections.unmodifiableMap(callback.handlers);
        for (final String key : map.keySet())
            JsonUtils.put(message, key, map.get(key));
        respond(uri, callback, message);
    }

    @Override
    public final void destroy() {
        super.destroy();

        // Destroy the web view four seconds after load(), but no sooner than two seconds from now
        final long elapsed = startTime == null ? 4000L : TimeUnit.MILLISECONDS.convert(System.nanoTime() - startTime, TimeUnit.NANOSECONDS);
        // Load 1500 ms ago gives 2500 ms; 3000 ms ago gives max(1000, 2000) = 2000 ms; before
        // load() elapsed counts as 4000, so 2000 ms.
        final long delay = Math.max(4000L - elapsed, 2000L);

        // new Handler() binds to the calling thread's Looper, so destroy() must run on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            public final WebView webView;

            {
                // Captured here, before the field is cleared below, so run() still reaches the
                // view.
                webView = DelayedWebView.this.webView;
            }

            @Override
            public final void run() {
                webView.destroy();
            }
        }, delay);

        webView = null; // clear the reference to the web view
    }
}
