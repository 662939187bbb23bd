package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.ComponentHolder;
import app.tracking2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import navigation.ToolbarHelper;

import listeners.LoginAndSettingsClickListener;

/**
 * Shows the bundled licence page in a WebView and tracks the screen on every resume.
 */
public class OpenSourceActivity extends AppCompatActivity
{
    public AnalyticsTracker tracker;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_opensource_wv)
    WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tracker comes from the shared component before the layout is set, so it is ready by
        // onResume.
        tracker = ComponentHolder.instance.component.searchServiceProvider.get();
        setContentView(R.layout.activity_opensource);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_open_source);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new LoginAndSettingsClickListener(4, this));
        // The page is read from the app's assets, so it loads without a network request.
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
    }

    @Override
    public final void onResume() {
        super.onResume();
        tracker.trackScreen(this, "Opensource Info");
    }
}
