package de.teldetec.kleinanzeigen.payment.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.login.token.GetLoginTokenResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows a payment page in a WebView. A login token is fetched first; the page it leads to depends
 * on the payment type, and the page's confirmation ends the screen with a result.
 */
public class PaymentActivity extends AppCompatActivity {

  public static final int REQUEST_CODE;

  private static final String EXTRA_TYPE = "PaymentActivity.type";
  private static final int NO_TYPE = -1;

  private static final String EXTRA_ADNUMBER = "PaymentActivity.adNumber";
  private static final String EXTRA_ADPASSWORD = "PaymentActivity.adPassword";
  private static final String EXTRA_RUNTIME = "PaymentActivity.runtime";

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.full_screen_progress_background) View progressBackground;
  @BindView(R.id.full_screen_progress_bar) ProgressBar progressBar;
  @BindView(R.id.activity_payment_webview) WebView webView;

  public Unbinder unbinder;
  public FullScreenProgressHelper progressHandler;

  public PreferenceHelper prefHelper;
  public TeldetecJsonApi jsonApi;
  public Subscription subscription;

  public int type;
  public String adNumber;
  public String adPassword;
  public int runtime;
  /**
   * Set on the first page start, so the progress is hidden only once.
   */
  public boolean pageStarted;

  static {
    REQUEST_CODE = 0;
  }

  /**
   * Always type 2. No runtime extra is set, so onPostCreate reads a runtime of 0.
   */
  public static Intent createIntent(Context context, String adNumber, String adPassword) {
    Intent intent = new Intent(context, PaymentActivity.class);
    intent.putExtra(PaymentActivity.EXTRA_TYPE, 2);
    intent.putExtra(PaymentActivity.EXTRA_ADNUMBER, adNumber);
    intent.putExtra(PaymentActivity.EXTRA_ADPASSWORD, adPassword);
    return intent;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApplicationComponent component = ComponentInstance.getComponent();
    prefHelper = component.prefHelper();
    jsonApi = component.teldetecJsonApi();

    setContentView(R.layout.activity_payment);
    // Binding needs the content view to exist, so it must come after setContentView.
    unbinder = ButterKnife.bind(this);
    ToolbarHelper.setNavigationIconD03(toolbar);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());

    progressHandler = new FullScreenProgressHelper(progressBackground, progressBar);
    webView.setWebViewClient(new PaymentWebViewClient());
    WebSettings settings = webView.getSettings();
    // The loaded page may run JavaScript, open windows by script and use DOM storage.
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setDomStorageEnabled(true);
  }

  /**
   * Cancelling the subscription keeps late results from reaching the
   * unbound views.
   */
  @Override public final void onDestroy() {
    progressHandler.onDestroy();
    unbinder.unbind();
    SubscriptionUtil.unsubscribe(subscription);
    super.onDestroy();
  }

  @Override public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    Intent intent = getIntent();
    // A missing type reads as -1 and a missing runtime as 0.
    type = intent.getIntExtra(EXTRA_TYPE, NO_TYPE);
    adNumber = intent.getStringExtra(EXTRA_ADNUMBER);
    adPassword = intent.getStringExtra(EXTRA_ADPASSWORD);
    runtime = intent.getIntExtra(PaymentActivity.EXTRA_RUNTIME, 0);
    // Reset on every create, so a recreated activity starts a new payment flow.
    pageStarted = false;
    // type 1 shows the stored credit name as title
    if (type == 1) {
      // Without a stored credit name the title is empty.
      setToolbarTitle(prefHelper.getAccountInfoCreditName());
    } else {
      setDefaultTitle();
    }
    showProgress(true);
    AuthenticateResultModel account = prefHelper.getAuthenticateResult();
    // The subscription is
    // kept so onDestroy can cancel it.
    subscription = jsonApi.gallaLinGetLoginToken(account.getCusNo(), account.getSecurityKey())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<GetLoginTokenResponse>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // Errors end the same way as an empty token.
            cancelWithError();
          }

          @Override
          public void onNext(GetLoginTokenResponse response) {
            String token = response.serviceResult == null || response.serviceResult.tokenInfo == null
                ? null : response.serviceResult.tokenInfo.token;
            // A missing token cancels the screen the same way an error does.
            if (TextUtils.isEmpty(token)) {
              cancelWithError();
            } else {
              loadPaymentPage(token);
            }
          }
        });
  }

  /**
   * Steps back through the web history first. Only when none is left does it finish with
   * RESULT_CANCELED.
   */
  @Override public final void onBackPressed() {
    if (canGoBack()) {
      goBackInWebView();
    } else {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }

  public final void setToolbarTitle(String title) {
    ToolbarHelper.setTitle(toolbar, title);
  }

  public final void setDefaultTitle() {
    ToolbarHelper.setTitle(toolbar, getString(R.string.title_advertise_upsell));
  }

  public final void showProgress(boolean show) {
    if (show) {
      progressHandler.show();
    } else {
      progressHandler.hide();
    }
  }

  public final void loadUrl(String redirectUrl) {
    webView.loadUrl(redirectUrl);
  }

  public final boolean canGoBack() {
    return webView.canGoBack();
  }

  public final void goBackInWebView() {
    webView.goBack();
  }

  private void cancelWithError() {
    showProgress(false);
    Toast.makeText(this, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  /**
   * Type 1 opens the credits page, type 2 the extra options of the ad, type 3 the repeated upsell
   * with its runtime. Any other type loads nothing and leaves the progress showing.
   */
  private void loadPaymentPage(String token) {
    switch (type) {
      case 1:
        // credits page, no insert id needed
        loadUrl(buildRedirectUrl(token, "mein-konto/guthaben.html?mobileapp=YOUR_MOBILEAPP_ID").build().toString());
        break;
      case 2:
        // appendQueryParameter percent-encodes the whole inner URL, so its own query stays inside
        // the single target value.
        loadUrl(buildInsertUrl(token, new Uri.Builder()
            .appendEncodedPath("inserieren/zusatzoptionen.html")
            .appendQueryParameter("toplist", "1")
            .build().toString()).build().toString());
        break;
      case 3:
        // runtime is sent as decimal text, so 30 becomes "30".
        loadUrl(buildInsertUrl(token, new Uri.Builder()
            .appendEncodedPath("inserieren/zusatzoptionen.html")
            .appendQueryParameter("repeatupsell", "1")
            .appendQueryParameter("upsellruntime", String.valueOf(runtime))
            .appendQueryParameter("skipupsell", "0")
            .build().toString()).build().toString());
        break;
    }
  }

  private static Uri.Builder buildRedirectUrl(final String token, final String url) {
    return new Uri.Builder()
        .scheme("https").authority("m.classifieds.example")
        .appendEncodedPath("redirect/")
        .appendQueryParameter("token", token)
        .appendQueryParameter("target", url);
  }

  /**
   * The insert id joins ad number and customer number, for example "42-7".
   */
  private Uri.Builder buildInsertUrl(final String token, final String url) {
    String insertId = adNumber + "-" + prefHelper.getAuthenticateResult().getCusNo();
    return buildRedirectUrl(token, url)
        .appendQueryParameter("insertid", insertId)
        .appendQueryParameter("mobileapp", "YOUR_MOBILEAPP_ID");
  }

  /**
   * Type 1 returns RESULT_OK, type 3 returns 11, and any other type returns 10.
   */
  private void finishWithResult(int result) {
    switch (result) {
      case 1:
        setResult(Activity.RESULT_OK);
        break;
      case 3:
        setResult(11);
        break;
      default:
        setResult(10);
        break;
    }
    finish();
  }

  /**
   * Watches the pages for the confirmation and the maintenance page, which end the screen.
   */
  private final class PaymentWebViewClient extends WebViewClient {

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
      // The pageStarted flag makes the progress call happen only on the first page start.
      if (!pageStarted) {
        pageStarted = true;
        showProgress(false);
      }
      final Uri uri = Uri.parse(url);
      final String path = uri.getEncodedPath();
      if ("/inserieren/bestaetigung.html".equals(path)) {
        final String value = uri.getQueryParameter("status");
        // A missing or empty status counts as success (1), and any value other than "success"
        // gives 2. Paths are compared exactly against the encoded path.
        finishWithResult((!TextUtils.isEmpty(value) && !"success".equals(value)) ? 2 : 1);
      } else if ("/infoservice/maintenance.html".equals(path)) {
        finishWithResult(3);
      }
      super.onPageStarted(view, url, favicon);
    }
  }
}
