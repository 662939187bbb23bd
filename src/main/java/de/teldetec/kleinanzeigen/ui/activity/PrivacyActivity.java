/*
 * Shows a privacy settings screen with an analytics on/off switch and three HTML info texts whose
 * links each record an analytics event. onCreate sets the layout, fills the injected fields, binds
 * the views and then initialises them from the stored preference. The switch's state is handed to
 * analytics only in onDestroy, so toggling it has no effect until the screen is destroyed. Screen
 * views and open and close events are tracked in onResume, onPostCreate and onDestroy.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

public class PrivacyActivity extends AppCompatActivity
{
    @Inject
    PreferenceHelper prefHelper;
    @Inject
    Analytics analytics;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.privacy_analytics_item)
    View analyticsItem;
    @BindView(R.id.privacy_analytics_switch)
    SwitchCompat analyticsSwitch;
    @BindView(R.id.privacy_info_facebook)
    TextView infoFacebook;
    @BindView(R.id.privacy_info_email_ad_success)
    TextView infoEmailAdSuccess;
    @BindView(R.id.privacy_info_email_news)
    TextView infoEmailNews;

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Injection must come before initUi, which reads prefHelper.
        ComponentInstance.getComponent().inject(this);

        // Binding fills the view fields used below; the returned Unbinder clears them again in
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle(R.string.privacy_title);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        // Back navigation only finishes the activity.
        toolbar.setNavigationOnClickListener(view -> finish());

        initUi();
    }


    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackScreen(this, "Privacy Settings");
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        analytics.trackEvent("Customer", "Open Privacy Settings", "");
    }


    @Override
    protected void onDestroy()
    {
        // The switch must be read before unbind, because unbinding sets analyticsSwitch to null.
        analytics.setEnable(analyticsSwitch.isChecked());
        analytics.trackEvent("Customer", "Close Privacy Settings", "");
        unbinder.unbind();
        super.onDestroy();
    }


    private void initUi()
    {
        analyticsSwitch.setChecked(prefHelper.isPrivacyAnalyticsEnable());
        // Tapping anywhere on the row flips the switch, so the whole item acts as the toggle.
        analyticsItem.setOnClickListener(v -> analyticsSwitch.setChecked(!analyticsSwitch.isChecked()));
        // Each info text gets its own link callback, and each callback records one fixed event for
        // its text whatever link inside it was clicked.
        TextUtil.setHtmlText(infoFacebook, this, R.string.privacy_info_facebook_html, this::onLinksInFacebookTextClicked);
        TextUtil.setHtmlText(infoEmailAdSuccess, this, R.string.privacy_info_email_ad_success,
                this::onLinksInEmailAdSuccessTextClicked);
        TextUtil.setHtmlText(infoEmailNews, this, R.string.privacy_info_email_news,
                this::onLinksInEmailNewsTextClicked);
    }

    public void onLinksInFacebookTextClicked(String url)
    {
        analytics.trackEvent("Customer", "Unlink from Facebook", "");
    }

    public void onLinksInEmailAdSuccessTextClicked(String url)
    {
        analytics.trackEvent("Newsletter", "UWG Signing off", "");
    }

    public void onLinksInEmailNewsTextClicked(String url)
    {
        analytics.trackEvent("Newsletter", "Newsletter Signing off", "");
    }
}
