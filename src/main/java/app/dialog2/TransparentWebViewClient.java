package app.dialog2;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the WebView background transparent and switches it to software
 * rendering once a page has finished loading.
 */
public final class TransparentWebViewClient extends WebViewClient {

    /**
     * Runs after each page load and repeats the transparent background and software layer that
     * StartupMessageDialog also sets before loading.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
