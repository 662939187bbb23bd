package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import adlist.AdListProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.jo2;
import com.google.android.gms.internal.ads.lo2;

import app.text.Finishable;
import app.text.TextInput;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import de.teldetec.flavor.billing.presentation.view.activity.ActivityClickListener;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.gallery.loader.Providers;

import inject.Provider;

import app.provider.ApiClientProvider;
import provider.ContextProvider;
import app.provider.StoreProvider;
import app.provider.TrackingProvider;

import reactive.Stream;

import remote.RenewOnSubscribe;
import remote.RenewService;

import renew.OptionsSubscriber;
import app.renew.RenewAdState;
import renew.RenewSubscriber;

import repositories.RepositoryFactory;

import rx.schedulers.Schedulers;

import scheduler.android.MainScheduler;

import services.ServiceFactory;

import sources.SourceFactory;

import util.ExtensionsKt;

import loginflow.BackPressRunnable;

import app.tracking2.AnalyticsTracker;

import app.upsell.UpsellProvider;

import app.util.DialogUtils;

import views.ProgressHandler;
import views.ToolbarHelper;

/**
 * Renew screen: onPostCreate loads the renew options for the ad, RenewFragment shows them, and the
 * choice either renews at once or goes through payment. presenter.view points back here from
 * onCreate until onDestroy.
 */
public class RenewActivity extends AppCompatActivity implements Finishable,
  RenewFragment.RenewListener, TextInput {

  public static final int DEFAULT_VALUE = 0;

  public RenewAdState presenter;

  public ProgressHandler progressIndicator;

  public Unbinder unbinder;

  @BindView(R.id.full_screen_progress_background)
  View progressBackground;

  @BindView(R.id.full_screen_progress_bar)
  ProgressBar progressBar;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Waits 100 ms before the back press. getHandler() returns null while the toolbar is not
   * attached to a window, so call this only while it is attached.
   */
  public static void postBackPress(RenewActivity activity) {
    activity.toolbar.getHandler().postDelayed(new BackPressRunnable(3, activity), 100L);
  }

  @Override
  public final void onOptionSelected(boolean option01) {
    RenewAdState presenter = this.presenter;
    // Option 01 renews through RenewService. The work runs on the io scheduler and the result
    // comes back on the main thread to RenewSubscriber. The subscription is stored so onDestroy
    // can cancel it.
    if (option01) {
      String adNumber = presenter.adNumber;
      String adPassword = presenter.adPassword;
      ((RenewActivity) presenter.view).setProgressVisible(true);
      RenewService renewService = presenter.renewService;
      presenter.renewSubscription = Stream.create(new RenewOnSubscribe(renewService, adNumber, adPassword))
        .observeOn(MainScheduler.get())
        .subscribeOn(Schedulers.io())
        .subscribe(new RenewSubscriber(presenter));
    } else {
      // Otherwise an auto-push ad just finishes. Any other ad goes to payment with request 8004,
      // which onActivityResult handles.
      boolean autoPush = presenter.autoPush;
      AnalyticsTracker tracker = presenter.tracker;
      if (autoPush) {
        tracker.trackEvent("Ads", "Renew Ad Completion", "AUTO-PUSH");
        presenter.view.finish();
      } else {
        tracker.trackEvent("Ads", "Renew Ad Completion", "7days");
        Finishable view = presenter.view;
        String adNumber = presenter.adNumber;
        String adPassword = presenter.adPassword;
        ComponentActivity activity = (RenewActivity) view;
        activity.startActivityForResult(PaymentActivity.createIntent(activity, adNumber, adPassword), 8004);
      }
    }
  }

  @Override
  public final void onBackPressed() {
    // After onDestroy the view link is null and a back press does nothing.
    Finishable view = presenter.view;
    if (view != null) {
      view.finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // builds the injection graph and takes the renew presenter from it
    AppComponentImpl component = ComponentHolder.INSTANCE.component;
    TrackingProvider trackingProvider = new TrackingProvider(component);
    ApiClientProvider apiClientProvider = new ApiClientProvider(component);
    UpsellProvider upsellProvider = UpsellProvider.InstanceHolder.INSTANCE;
    SourceFactory sourceFactory = new SourceFactory(upsellProvider, apiClientProvider, 0);
    ServiceFactory serviceFactory = new ServiceFactory(apiClientProvider, 1);
    // This provider is kept because the presenter is taken from it below. The lo2 provider built
    // after it is not stored here.
    Provider presenterProvider = Providers.singleton(new bx(trackingProvider, sourceFactory, serviceFactory));
    StoreProvider storeProvider = new StoreProvider(component);
    ContextProvider contextProvider = new ContextProvider(component);
    AdListProvider adListProvider = AdListProvider.InstanceHolder.INSTANCE;
    jo2 repository = new jo2(apiClientProvider, adListProvider, storeProvider);
    RepositoryFactory repositoryFactory =
      new RepositoryFactory(apiClientProvider, adListProvider, storeProvider);
    Providers.singleton(new lo2(storeProvider, contextProvider, trackingProvider, repository,
      repositoryFactory, serviceFactory));
    presenter = (RenewAdState) presenterProvider.get();
    setContentView(R.layout.activity_fragment_d03_toolbar_white);
    // ProgressHandler needs the bound progress views, so it is created after binding.
    unbinder = ButterKnife.bind(this);
    ToolbarHelper.setTitle(toolbar, getTitle());
    ToolbarHelper.setUp(toolbar);
    toolbar.setNavigationOnClickListener(new ActivityClickListener(3, this));
    // onPostCreate and the subscribers cast presenter.view to RenewActivity, so it must be set
    // before onPostCreate runs.
    presenter.view = this;
    progressIndicator = new ProgressHandler(progressBackground, progressBar);
  }

  @Override
  public final void onDestroy() {
    // Both subscriptions are cancelled so their subscribers stop calling back. The view link is
    // cleared last.
    super.onDestroy();
    progressIndicator.release();
    unbinder.unbind();
    RenewAdState presenter = this.presenter;
    ExtensionsKt.unsubscribe(presenter.loadSubscription, presenter.renewSubscription);
    presenter.view = null;
  }

  @Override
  public final void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate, so the view link and bindings are ready. The options load again on
    // every creation, including recreation. A missing timestamp extra becomes 0.
    final Intent intent = getIntent();
    RenewAdState presenter = this.presenter;
    String adNumber = intent.getStringExtra("RenewActivity.adNumber");
    String adPassword = intent.getStringExtra("RenewActivity.adPassword");
    long timestamp = intent.getLongExtra("RenewActivity.timestamp", 0L);
    String placeId = intent.getStringExtra("RenewActivity.placeId");
    presenter.adNumber = adNumber;
    presenter.adPassword = adPassword;
    presenter.timestamp = timestamp;
    ((RenewActivity) presenter.view).setProgressVisible(true);
    presenter.loadSubscription = presenter.optionsSource.load(placeId, null)
      .observeOn(MainScheduler.get())
      .subscribeOn(Schedulers.io())
      .subscribe(new OptionsSubscriber(presenter));
  }

  @Override
  public final void onActivityResult(
    final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 8004 is the payment started in onOptionSelected. OK returns RESULT_OK with isUpsold set to
    // true and finishes. Codes 10 and 11 show the error dialog. Other results are ignored.
    if (requestCode == 8004) {
      switch (resultCode) {
        case -1: {
          Activity activity = (RenewActivity) presenter.view;
          Intent result = new Intent();
          result.putExtra("UpsellResult.isUpsold", true);
          activity.setResult(-1, result);
          activity.finish();
          break;
        }
        case 10:
        case 11: {
          RenewActivity activity = (RenewActivity) presenter.view;
          DialogUtils.createInfoDialog(activity,
            activity.getString(R.string.login_base_dialog_title_error),
            activity.getString(R.string.common_error_trylater_message))
            .show();
          break;
        }
      }
    }
  }

  @Override
  public final void setText2(final CharSequence text) {
    // After unbind the toolbar is null, and title updates are then dropped.
    Toolbar toolbar = this.toolbar;
    if (toolbar == null) {
      return;
    }
    ToolbarHelper.setTitle(toolbar, text);
  }

  public final void setProgressVisible(final boolean visible) {
    if (visible) {
      progressIndicator.show();
    } else {
      progressIndicator.hide();
    }
  }

  @Override
  public final CharSequence getText() {
    return getTitle();
  }

  @Override
  public final void setSelection(final int start, final boolean isValid) {}

  @Override
  public final void clear() {}

  public final void showRenewFragment(final boolean option01IsAvailable, final boolean option02IsPush) {
    FragmentManager manager = getSupportFragmentManager();
    androidx.fragment.app.a_2 transaction = m_2.a(manager, manager);
    Fragment fragment = new RenewFragment();
    // Each call makes a new RenewFragment that carries both flags as arguments.
    Bundle bundle = new Bundle();
    bundle.putBoolean("option01IsAvailable", option01IsAvailable);
    bundle.putBoolean("option02IsPush", option02IsPush);
    fragment.setArguments(bundle);
    transaction.e(R.id.fragment_container, fragment, "RenewFragment");
    transaction.g();
  }
}
