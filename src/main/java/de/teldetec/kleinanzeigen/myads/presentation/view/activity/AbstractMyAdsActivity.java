/*
 * Hosts MyAdsFragment under a white full-screen toolbar and turns the fragment and dialog
 * callbacks into screen changes: a selected ad opens its detail view, a cancel goes to the main
 * screen, a refresh opens AdvertiseActivity and the empty state opens LoginActivity. onSelected,
 * onCancel and onRefresh first close the dialog tagged InsertAdDialog if one is present. onCreate
 * sets the layout and binds the toolbar. On a fresh start only, it also adds the fragment and
 * posts InsertAdResultTask with the launch intent, and onNewIntent posts the same task for each
 * later intent. The toolbar can be used from the binding in onCreate until onDestroy unbinds it.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;
import androidx.fragment.app.v0_2;

import adlist.AdListProvider;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import checks.Preconditions;

import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.jo2;
import com.google.android.gms.internal.ads.lo2;

import app.core.AppComponent;
import app.core.ComponentHolder;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

import app.gallery.loader.Providers;

import app.dialog2.DialogCallback;

import app.ui.ActionClickListener;

import myads.InsertAdResultTask;

import app.contacts2.PreferenceStore;

import app.provider.ApiClientProvider;
import provider.ContextProvider;
import app.provider.StoreProvider;
import app.provider.TrackingProvider;

import repositories.RepositoryFactory;

import services.ServiceFactory;

import sources.SourceFactory;

import app.upsell.UpsellProvider;

import views.ToolbarHelper;

public abstract class AbstractMyAdsActivity extends AppCompatActivity
  implements MyAdsFragment.MyAdsHost, DialogCallback {

  /**
   * Public string constants, each built by the same v0_2.g call from the class name and its own
   * suffix; none of them is read in this class.
   */
  public static final String IS_NEW_AD = v0_2.g("AbstractMyAdsActivity", ".isNewAd");

  public static final String IS_LIMIT_ERROR =
      v0_2.g("AbstractMyAdsActivity", ".isLimitError");

  public static final String IS_NEW_USER = v0_2.g("AbstractMyAdsActivity", ".isNewUser");

  public static final String COMES_FROM_INSERT =
      v0_2.g("AbstractMyAdsActivity", ".comesFromInsert");

  public static final String PUBLISHED_AD = v0_2.g("AbstractMyAdsActivity", ".publishedAd");

  public static final String UPSELL = v0_2.g("AbstractMyAdsActivity", ".upsell");

  /**
   * Set by ButterKnife.bind in onCreate and used in onDestroy; a second unbind throws.
   */
  public Unbinder unbinder;

  /**
   * Holds the component's preference store rather than a presenter, and is assigned only after the
   * null check in onCreate passes.
   */
  public PreferenceStore presenter;

  @BindView(R.id.full_screen_toolbar)
  Toolbar toolbar;

  @Override
  public final void setTitle(final String title) {
    // Needs the bound toolbar, so a call before the binding in onCreate or after the unbind in
    // onDestroy dereferences null.
    toolbar.setTitle(title);
  }

  @Override
  public final void setSubtitle(final String subtitle) {
    toolbar.setSubtitle(subtitle);
  }

  public final void dismissInsertAdDialog() {
    DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("InsertAdDialog");
    // When no fragment has that tag, nothing happens, so callers can run this whether or not the
    // dialog is showing.
    if (dialog != null) {
      dialog.N(false, false);
    }
  }

  public void onAdsChanged() {}

  @Override
  public final void onSelected(final String adnumber) {
    dismissInsertAdDialog();
    Intent intent = new Intent(this, AdDetailActivity.class);
    intent.putExtra("AdDetailActivity.adnumber", adnumber);
    intent.putExtra("AdDetailActivity.isComingFromMyAds", true);
    // With FLAG_ACTIVITY_CLEAR_TOP, an AdDetailActivity already in the task is brought forward and
    // the activities above it are closed, instead of a second instance being stacked.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  public final void onCancel() {
    dismissInsertAdDialog();
    AbstractMainActivity.launch(this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // builds the injection graph; only the preference store is taken from it
    AppComponent component = ComponentHolder.INSTANCE.component;
    TrackingProvider trackingProvider = new TrackingProvider(component);
    ApiClientProvider apiClientProvider = new ApiClientProvider(component);
    UpsellProvider upsellProvider = UpsellProvider.InstanceHolder.INSTANCE;
    SourceFactory sourceFactory = new SourceFactory(upsellProvider, apiClientProvider, 0);
    ServiceFactory serviceFactory = new ServiceFactory(apiClientProvider, 1);
    Providers.singleton(new bx(trackingProvider, sourceFactory, serviceFactory));
    StoreProvider storeProvider = new StoreProvider(component);
    ContextProvider contextProvider = new ContextProvider(component);
    AdListProvider adListProvider = AdListProvider.InstanceHolder.INSTANCE;
    jo2 repository = new jo2(apiClientProvider, adListProvider, storeProvider);
    RepositoryFactory repositoryFactory =
        new RepositoryFactory(apiClientProvider, adListProvider, storeProvider);
    Providers.singleton(new lo2(storeProvider, contextProvider, trackingProvider, repository,
        repositoryFactory, serviceFactory));
    // A null store makes checkNotNull fail here in onCreate, before the field is set.
    PreferenceStore preferences = component.getPreferences();
    Preconditions.checkNotNull(preferences);
    presenter = preferences;
    // The layout must be set before ButterKnife.bind, which looks up full_screen_toolbar in it.
    setContentView(R.layout.activity_fragment_toolbar_white);
    unbinder = ButterKnife.bind(this);
    toolbar.setTitle(R.string.title_my_ads);
    // Animates the toolbar's child views when they are added, removed or shown.
    toolbar.setLayoutTransition(new LayoutTransition());
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
    toolbar.setNavigationOnClickListener(new ActionClickListener(2, this));
    // Installed as the action bar only after it is configured, so menu item clicks reach
    // onOptionsItemSelected.
    setSupportActionBar(toolbar);
    // On recreation the fragment manager restores MyAdsFragment itself, so adding it again would
    // stack a duplicate, and the intent result is not handled a second time.
    if (savedInstanceState == null) {
      FragmentManager manager = getSupportFragmentManager();
      androidx.fragment.app.a_2 transaction = m_2.a(manager, manager);
      transaction.d(R.id.fragment_container, new MyAdsFragment(), "MyAdsFragment", 1);
      transaction.g();
      Intent intent = getIntent();
      // Posted to this thread's Handler, so InsertAdResultTask runs on a later main-loop pass
      // after onCreate has returned.
      new Handler().post(new InsertAdResultTask(this, intent));
    }
  }

  @Override
  public final void onDestroy() {
    // Unbinds before super.onDestroy; from here on the toolbar is null.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    // Each new intent gets the same deferred handling as the launch intent in onCreate; setIntent
    // above makes getIntent return this newer one.
    new Handler().post(new InsertAdResultTask(this, intent));
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // While the back stack holds at least one entry, any item, including navigation, is consumed
    // here and true is returned; with zero entries the default handling decides.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      FragmentManager manager = getSupportFragmentManager();
      manager.u(manager.new n_2(-1, 0), false);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void showEmptyState() {
    startActivity(LoginActivity.createIntent(this, 2, null));
  }

  @Override
  public final void onRefresh() {
    dismissInsertAdDialog();
    startActivity(new Intent(this, AdvertiseActivity.class));
  }
}
