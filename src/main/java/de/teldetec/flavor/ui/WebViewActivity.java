/*
 * Shows a page in a full-screen web view. The launching intent supplies a URL and an optional
 * title. The toolbar shows that title, or the app name if none was given, and its close icon
 * finishes the activity.
 */
package de.teldetec.flavor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

public class WebViewActivity extends AppCompatActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.act_immoscout_webview_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_immoscout_webview);

        // Binding has to come after setContentView, because the annotated views are looked up in
        // the inflated layout; until then toolbar and webView are null.
        ButterKnife.bind(this);

        String titleString = getIntent().getStringExtra(EXTRA_TITLE);
        // A title extra that is missing or empty falls back to the app name.
        String title = TextUtils.isEmpty(titleString) ? getString(R.string.app_name) : titleString;

        toolbar.setTitle(title);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_close);

        toolbar.setNavigationOnClickListener(view -> finish());

        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
