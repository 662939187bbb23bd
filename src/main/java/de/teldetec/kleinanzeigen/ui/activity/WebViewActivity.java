/*
 * Shows one web page in a WebView under a toolbar. onCreate reads the "title" and "url" extras
 * from the intent. A null or empty title falls back to the app name, and the close icon finishes
 * the activity. A plain WebViewClient is installed before loading, so links open inside this
 * WebView instead of being handed to another app. The page loads with JavaScript enabled.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

public class WebViewActivity extends AppCompatActivity {

    public static final int zero = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immoscout_webview);
        ButterKnife.bind(this);

        String receivedTitle = getIntent().getStringExtra("title");
        String title = TextUtils.isEmpty(receivedTitle) ? getString(R.string.app_name) : receivedTitle;
        toolbar.setTitle(title);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(v -> finish());

        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.act_immoscout_webview_webview)
    WebView webView;
}
