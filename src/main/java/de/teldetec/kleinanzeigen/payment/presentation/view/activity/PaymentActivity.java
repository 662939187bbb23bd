package de.teldetec.kleinanzeigen.payment.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.contacts2.PreferenceStore;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.model2.UserAccount;
import app.payment.redirect.PaymentNavigator;
import app.payment.redirect.PaymentRedirectCallback;
import providers.ApiProvider;
import app.search3.DepsProvider;
import providers.SettingsProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.qk0;

import crashreport.nativebridge.TaskCallback;

import contract.PaymentView;

import de.teldetec.kleinanzeigen.R;

import inject.ProviderCache;

import java.util.Objects;

import repository.PaymentRepository;
import repository.RepositoryProvider;

import runnables.DelayedTask;

import rxutils.SubscriptionUtils;

import app.di.ProgressHandler;
import app.di.ToolbarHelper;

import payment.web.PaymentWebViewClient;

import rx.schedulers.Schedulers;

import scheduler.android.MainScheduler;

/**
 * Shows a payment page in a WebView. The presenter fetches a login token and its redirect callback
 * decides what is loaded.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentView {

  public static final int REQUEST_CODE;

  private static final String EXTRA_TYPE = "PaymentActivity.type";
  private static final int NO_TYPE = -1;

  private static final String EXTRA_ADNUMBER = "PaymentActivity.adNumber";
  private static final String EXTRA_ADPASSWORD = "PaymentActivity.adPassword";
  private static final String EXTRA_RUNTIME = "PaymentActivity.runtime";

  @BindView Toolbar toolbar;
  @BindView View progressBackground;
  @BindView ProgressBar progressBar;
  @BindView WebView webView;

  public Unbinder unbinder;
  public ProgressHandler progressHandler;

  public PaymentNavigator presenter;

  static {
    REQUEST_CODE = 0;
  }

  /**
   * Runs DelayedTask 100 ms later on the toolbar's handler. The toolbar must be attached to a
   * window, or getHandler returns null.
   */
  public static void postDelayedTask(PaymentActivity activity) {
    activity.toolbar.getHandler().postDelayed(new DelayedTask(2, activity), 100L);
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
    // build the presenter from the app component's providers
    AppComponentImpl component = ComponentHolder.instance.component;
    // Fails at once if the app component has not been set up yet.
    Objects.requireNonNull(component);
    DepsProvider depsProvider = new DepsProvider(component);
    SettingsProvider settingsProvider = new SettingsProvider(component);
    ApiProvider apiProvider = new ApiProvider(component);
    RepositoryProvider repositoryProvider = new RepositoryProvider(apiProvider);
    presenter = (PaymentNavigator) ProviderCache.wrap(new qk0(depsProvider, settingsProvider, repositoryProvider)).get();

    setContentView(R.layout.activity_payment);
    // Binding needs the content view to exist, so it must come after setContentView.
    unbinder = ButterKnife.bind(this);
    ToolbarHelper.setUp(toolbar);
    toolbar.setNavigationOnClickListener(v -> onBackPressed());

    // Set after binding, because the presenter calls back into the bound views.
    presenter.view = this;

    progressHandler = new ProgressHandler(progressBackground, progressBar);
    webView.setWebViewClient(new PaymentWebViewClient(this));
    WebSettings settings = webView.getSettings();
    // The loaded page may run JavaScript, open windows by script and use DOM storage.
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setDomStorageEnabled(true);
  }

  /**
   * Clearing presenter.view and cancelling the subscription keeps late results from reaching the
   * unbound views.
   */
  @Override public final void onDestroy() {
    progressHandler.dispose();
    unbinder.unbind();
    PaymentNavigator presenter = this.presenter;
    presenter.view = null;
    SubscriptionUtils.unsubscribe(presenter.subscription);
    super.onDestroy();
  }

  @Override public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    Intent intent = getIntent();
    PaymentNavigator presenter = this.presenter;
    // A missing type reads as -1 and a missing runtime as 0.
    int type = intent.getIntExtra(EXTRA_TYPE, NO_TYPE);
    String adNumber = intent.getStringExtra(EXTRA_ADNUMBER);
    String adPassword = intent.getStringExtra(EXTRA_ADPASSWORD);
    int runtime = intent.getIntExtra(PaymentActivity.EXTRA_RUNTIME, 0);
    presenter.type = type;
    presenter.adNumber = adNumber;
    presenter.adPassword = adPassword;
    presenter.runtime = runtime;
    // Reset on every create, so a recreated activity starts a new payment flow.
    presenter.completed = false;
    PreferenceStore preferenceStore = presenter.preferenceStore;
    // type 1 shows the stored credit name as title
    if (type == 1) {
      PaymentView view = presenter.view;
      // Without a stored credit name the title is empty.
      String creditName = preferenceStore.getPreferences().getString("accountInfoCreditName", "");
      ((PaymentActivity) view).setToolbarTitle(creditName);
    } else {
      ((PaymentActivity) presenter.view).setDefaultTitle();
    }
    ((PaymentActivity) presenter.view).showProgress(true);
    UserAccount account = preferenceStore.getAccount();
    String login = account.login;
    String password = account.password;
    PaymentRepository repository = presenter.repository;
    // The result of the login-token request goes to PaymentRedirectCallback. The subscription is
    // kept so onDestroy can cancel it.
    presenter.subscription = repository.api.gallaLinGetLoginToken(login, password)
        .c(new TaskCallback(2, repository))
        .f(MainScheduler.get())
        .j(Schedulers.io())
        .h(new PaymentRedirectCallback(presenter));
  }

  /**
   * Steps back through the web history first. Only when none is left does it finish with
   * RESULT_CANCELED. Does nothing once presenter.view is cleared.
   */
  @Override public final void onBackPressed() {
    PaymentNavigator presenter = this.presenter;
    PaymentView view = presenter.view;
    if (view != null) {
      if (((PaymentActivity) view).canGoBack()) {
        ((PaymentActivity) presenter.view).goBackInWebView();
      } else {
        Activity activity = (PaymentActivity) presenter.view;
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
      }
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
}
