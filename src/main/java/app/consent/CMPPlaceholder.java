package app.consent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.o0_2;

import bo.c_2;

import net.consentmanager.sdk.consentlayer.model.CMPConfig;

public final class CMPPlaceholder extends WebView {
    public final CMPConfig config;
    public final c_2 listener;
    public final CMPPlaceholderParams params;

    public CMPPlaceholder(Context context, CMPPlaceholderParams params, c_2 listener) {
        super(context);
        this.config = CMPConfig.getInstance(context);
        this.listener = listener;
        this.params = params;

        // The client is installed before any content is loaded, so every navigation from the page
        // passes through handleUrl.
        this.setWebViewClient(new UrlInterceptClient());
        final WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Overview mode and a wide viewport together make the page open zoomed out to fit the
        // view's width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom stays on while its on-screen buttons are hidden, which leaves only pinch
        // zoom.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // This is a static setting, so in a debuggable build it turns on debugging for every
        // WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

    }

    /**
     * Intercepts consent:// links opened in the placeholder.
     */
    public final class UrlInterceptClient extends WebViewClient {

        public final boolean handleUrl(WebView view, String url) {
            Log.d("CMP:Webview", String.format("Webview Interaction: %s", url));
            if(url == null){
                return false;
            }

            if(url.equals("consent://")){
                Log.d("CMP:Webview", "Skip clicked, end instance");
                Log.d("CMP:Event", String.format("Error Occurred: %s", "The Service is currently not Available"));

                return true;
            } else if (url.contains("consent://")) {
                // The application context is passed, not the view's own context.
                o0_2.f(
                        CMPPlaceholder.this.getContext().getApplicationContext(),
                        url
                );

                Log.d("CMP:Event", "Vendor Accepted");
                return true;
            }
            return false;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // String.valueOf turns a null Uri into the text "null", which has no marker, so that
            // load goes ahead.
            return handleUrl(view, String.valueOf(request.getUrl()));
        }
    }


    @Override
    public final String toString() {
        // The listener is left out of this text.
        return "CMPPlaceholder{" +
                "cmpPlaceholderParams=" + params +
                ", config=" + config +
                '}';
    }
}
