/*
 * Shows an ad's page in a WebView under a toolbar, with the loading driven by an injected
 * presenter. onCreate sets the layout, injects through a per-activity component built on the
 * application component, binds the views and then reads the "ad" extra. With an ad it configures
 * the WebView and binds to the presenter; without one it shows a toast and finishes. loadUrl and
 * setHeadline are the ImmoscoutWebView methods the presenter is bound against. Back first walks
 * the WebView history, and the share item sends the ad's customer URL through a system chooser.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.component.DaggerAdDetailComponent;
import de.teldetec.kleinanzeigen.addetail.presentation.presenter.ImmoscoutWebViewPresenter;
import de.teldetec.kleinanzeigen.addetail.presentation.view.ImmoscoutWebView;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

public class ImmoscoutWebViewActivity extends AppCompatActivity implements ImmoscoutWebView {

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.act_immoscout_webview_webview)
    WebView webView;

    @Inject
    ImmoscoutWebViewPresenter presenter;

    @Override
    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public final void setHeadline(String headline) {
        toolbar.setTitle(headline);
        setTitle(headline);
    }

    @Override
    public final void onBackPressed() {
        // Example: after following two links inside the page, the first two back presses step back
        // through them and the third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before ButterKnife.bind, which looks up both views in it.
        setContentView(R.layout.activity_immoscout_webview);
        DaggerAdDetailComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        ButterKnife.bind(this);
        // Set before setSupportActionBar, so taps on this icon arrive as android.R.id.home in
        // onOptionsItemSelected.
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        setSupportActionBar(toolbar);
        AdResult ad = getIntent().getParcelableExtra("ad");
        if (ad != null) {
            // With a WebViewClient set, pages the user navigates to load inside this WebView
            // instead of being handed to a browser.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // Bound before loading and unbound in onDestroy, so the presenter does not keep a
            // reference to the finished activity. It sets the headline and loads the ad's page.
            presenter.bindView(this, ad);
        } else {
            Toast.makeText(this, R.string.ad_cannot_be_loaded, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_share);
        // MULTIPLY tints the icon with the toolbar title color: white source pixels take that
        // color and transparent ones stay transparent.
        icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.toolbar_white_title), PorterDuff.Mode.MULTIPLY));
        menu
                .add(Menu.NONE, R.id.action_share, Menu.NONE, R.string.action_share)
                .setIcon(icon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                // The ad is read again from the launch intent, because the activity keeps no field
                // for it.
                AdResult ad = getIntent().getParcelableExtra("ad");
                share(ad);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void share(AdResult ad) {
        String emailSubject = getString(R.string.share_ad_email_subject);
        String shareMessage = getString(R.string.share_ad_chooser_label);
        String shareMessageBody = ad.getCustomerUrl();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // text/plain lets any app that accepts text offer itself, not only mail apps, even though
        // the subject is labelled for email.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, shareMessageBody);
        startActivity(Intent.createChooser(emailIntent, shareMessage));
    }
}
