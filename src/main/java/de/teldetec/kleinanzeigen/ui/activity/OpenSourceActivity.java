/*
 * Shows the bundled open-source license page in a WebView below a toolbar with a back button, and
 * reports the screen to analytics each time it resumes.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;


import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;


public class OpenSourceActivity extends AppCompatActivity
{
    @Inject
    Analytics analytics;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_opensource_wv)
    WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics is injected before the layout is set, so it is ready by
        // onResume.
        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_opensource);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_open_source);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracking in onResume rather than onCreate counts every return to the screen, not only
        // its creation.
        analytics.trackScreen(this, "Opensource Info");
    }
}
