/*
 * Shows one legal text in a WebView: the imprint, the security (privacy policy) text with an
 * optional personal-data section, or the terms with an optional cancellation section. The marker
 * extra on the starting intent decides which one. onCreate checks the extras, sets the title,
 * configures the WebView and calls loadLegalText. That method fetches the texts on the IO
 * scheduler and passes the chosen HTML to loadHtml on the main thread. The anchor field carries a
 * section marker from onCreate to that callback, link taps go through handleUrl, and fetch
 * failures end in showLoadError.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners2.WebViewDownloadListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.about.domain.AboutInformationUseCase;
import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonWebViewActivity extends AppCompatActivity
{
    /**
     * Section hash such as "#PDATA" or "#CANCELLATION". It is set in onCreate before the fetch
     * starts and read when the result arrives; null means the page opens at the top.
     */
    public String anchor;
    @Inject
    AboutInformationUseCase aboutInformationUseCase;
    @Inject
    Analytics analytics;
    public Subscription subscription;

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_webview_webview)
    WebView webView;
    @BindView(R.id.activity_webview_wait)
    View viewLoading;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Activity can only be started with an Intent.");
        }
        // Only the presence of the extras is checked, never their values. An intent with none of
        // the five is rejected before super.onCreate runs.
        if (!intent.hasExtra("CommonWebViewActivity.terms")
                && !intent.hasExtra("CommonWebViewActivity.terms_cancellation")
                && !intent.hasExtra("CommonWebViewActivity.security")
                && !intent.hasExtra("CommonWebViewActivity.security_pdata")
                && !intent.hasExtra("CommonWebViewActivity.imprint")) {
            throw new IllegalArgumentException("Intent must be imprint, terms or security.");
        }
        super.onCreate(savedInstanceState);

        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        final Intent intent1 = getIntent();
        if (intent1.hasExtra("CommonWebViewActivity.imprint")) {
            toolbar.setTitle(R.string.title_imprint);
        } else if (intent1.hasExtra("CommonWebViewActivity.security") || intent1.hasExtra("CommonWebViewActivity.security_pdata")) {
            toolbar.setTitle(R.string.title_security);
        }
        // This chain is separate from the one above, so when a terms extra is present its title is
        // set last and replaces any earlier title.
        if (intent1.hasExtra("CommonWebViewActivity.terms")) {
            toolbar.setTitle(R.string.title_terms);
        } else if (intent1.hasExtra("CommonWebViewActivity.terms_cancellation")) {
            toolbar.setTitle(R.string.title_terms_cancellation);
        }
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public final void onPageFinished(WebView webView, String url) {
                viewLoading.setVisibility(View.GONE);
            }

            // Both overloads return true, which stops the WebView from navigating on its own.
            // handleUrl decides what happens instead, and that includes reloading ordinary links
            // in this same view.
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                handleUrl(view, uri);
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                handleUrl(view, uri);
                return true;
            }
        });
        webView.setDownloadListener(new WebViewDownloadListener(this));
        WebSettings webSettings = null;
        if (webView != null) {
            webSettings = webView.getSettings();
        }
        if (webSettings != null) {
            // JavaScript must be on for the script that loadHtml puts in the page head to set the
            // section hash.
            webSettings.setAppCacheEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLoadWithOverviewMode(false);
            webSettings.setUseWideViewPort(false);
            webSettings.setJavaScriptEnabled(true);
        }
        // Each single extra starts one fetch. security_pdata and terms_cancellation fetch the same
        // texts as security and terms, but they first set anchor so the page jumps to their
        // section.
        final Intent intent2 = getIntent();
        if (intent2.hasExtra("CommonWebViewActivity.imprint")) {
            loadLegalText("imprint");
        } else if (intent2.hasExtra("CommonWebViewActivity.security")) {
            loadLegalText("security");
        } else if (intent2.hasExtra("CommonWebViewActivity.security_pdata")) {
            anchor = "#PDATA";
            loadLegalText("security");
        } else if (intent2.hasExtra("CommonWebViewActivity.terms")) {
            loadLegalText("termsofservice");
        }
        if (intent2.hasExtra("CommonWebViewActivity.terms_cancellation")) {
            anchor = "#CANCELLATION";
            loadLegalText("termsofservice");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Imprint is tested first, so it gives the analytics name when several extras are present.
        // The empty check skips tracking when no branch matches.
        String featureName = null;
        if (getIntent().hasExtra("CommonWebViewActivity.imprint")) {
            featureName = "Imprint";
        } else if (getIntent().hasExtra("CommonWebViewActivity.security") || getIntent().hasExtra("CommonWebViewActivity.security_pdata")) {
            featureName = "Privacy Policy";
        } else if (getIntent().hasExtra("CommonWebViewActivity.terms") || getIntent().hasExtra("CommonWebViewActivity.terms_cancellation")) {
            featureName = "Terms & Conditions";
        }
        if (!TextUtils.isEmpty(featureName)) {
            analytics.trackScreen(this, featureName);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cancelling keeps a pending fetch from delivering its result, which would otherwise load
        // HTML into the WebView of an activity that is already destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public final void loadLegalText(String url)
    {
        // The fetch runs on the IO scheduler and the callbacks run on the main thread, because
        // they touch the WebView and show toasts. Only the latest subscription is stored for
        // onDestroy to cancel.
        subscription = aboutInformationUseCase.getAboutInformation(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AboutInformationModel>()
                {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Every failure, whatever its type, shows the generic try-later toast,
                        // because null is passed as the message.
                        showLoadError(CommonWebViewActivity.this, null);
                    }

                    @Override
                    public final void onNext(AboutInformationModel information) {
                        // Only the requested text is filled; the first non-empty one is shown, in
                        // the order imprint, security, terms.
                        String text = information.getImprint();
                        if (TextUtils.isEmpty(text)) {
                            text = information.getSecurity();
                            if (TextUtils.isEmpty(text)) {
                                text = information.getTermsOfService();
                            }
                        }
                        if (TextUtils.isEmpty(text)) {
                            showLoadError(CommonWebViewActivity.this, null);
                        } else {
                            // anchor is cleared after its single use, so a later load does not
                            // jump to the same section.
                            loadHtml(text, anchor);
                            anchor = null;
                        }
                    }
                });
    }

    public final void loadHtml(String text, String url)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><meta name=\"viewport\" device-width=\"width=320\" content=\"width=320\"/>");
        if (!TextUtils.isEmpty(url)) {
            sb.append("<script>window.location.hash = \"").append(url).append("\";</script>");
        }
        sb.append("</head>");
        sb.append("<body>");

        // The text is passed on as it is: loadDataWithBaseURL decodes no escapes, so "50%" stays
        // "50%".
        String str = text;
        sb.append(str);
        sb.append("</body></html>");
        webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html; charset=utf-8", "UTF-8", null);
    }

    /**
     * Routes a tapped link by its scheme, compared case-insensitively. mailto opens a send-to
     * intent and is quietly ignored if no app handles it. tel opens the dialer, or shows an error
     * toast if no dialer exists. Any other URI is loaded in the same WebView.
     */
    public static void handleUrl(WebView pView, Uri pUri)
    {
        if ("mailto".equalsIgnoreCase(pUri.getScheme())) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(pUri);
                pView.getContext().startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
            }
        } else if ("tel".equalsIgnoreCase(pUri.getScheme())) {
            try {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, pUri);
                pView.getContext().startActivity(phoneIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(pView.getContext(), R.string.error_not_supported, Toast.LENGTH_LONG).show();
            }
        } else {
            // if all else fails, open in webview
            pView.loadUrl(pUri.toString());
        }
    }

    /**
     * Replaces the page with the loading-error text, with no anchor, and shows a toast. An empty
     * or null message falls back to the generic try-later text.
     */
    public static void showLoadError(CommonWebViewActivity commonWebViewActivity, String message)
    {
        String messageToShow = TextUtils.isEmpty(message) ? commonWebViewActivity.getString(R.string.common_error_trylater_message) : message;
        commonWebViewActivity.loadHtml(commonWebViewActivity.getString(R.string.webview_loading_error), null);
        Toast.makeText(commonWebViewActivity, messageToShow, Toast.LENGTH_LONG).show();
    }
}
