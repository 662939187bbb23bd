/*
 * Fills nine fields of an AbstractAdDetailFragment, one Provider for each: an OkHttp client, sync
 * manager, observe, unobserve and load-detail use cases, formatter, analytics, preference helper
 * and ad detail presenter. The constructor, or the equivalent create factory, stores the
 * providers. Each injectMembers call then pulls a value from every provider and passes it to the
 * matching static injectX method, which does a plain field assignment. The static methods can also
 * be called alone to set a single field, for example when a fragment is wired by hand.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import de.teldetec.flavor.addetail.presentation.view.presenter.AdDetailPresenter;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadAdDetailUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.ObserveAdUseCase;
import de.teldetec.kleinanzeigen.addetail.domain.usecase.UnObserveAdUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

public final class AbstractAdDetailFragment_MembersInjector implements MembersInjector<AbstractAdDetailFragment> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SyncManager> mSyncMgrProvider;

  private final Provider<ObserveAdUseCase> observeAdUseCaseProvider;

  private final Provider<UnObserveAdUseCase> unObserveAdUseCaseProvider;

  private final Provider<LoadAdDetailUseCase> loadAdDetailsUseCaseProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<AdDetailPresenter> presenterProvider;

  /**
   * Providers are stored as given with no checks; a null provider surfaces as a
   * NullPointerException only when injectMembers calls get() on it.
   */
  public AbstractAdDetailFragment_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SyncManager> mSyncMgrProvider,
      Provider<ObserveAdUseCase> observeAdUseCaseProvider,
      Provider<UnObserveAdUseCase> unObserveAdUseCaseProvider,
      Provider<LoadAdDetailUseCase> loadAdDetailsUseCaseProvider,
      Provider<Formatter> formatterProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<AdDetailPresenter> presenterProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.mSyncMgrProvider = mSyncMgrProvider;
    this.observeAdUseCaseProvider = observeAdUseCaseProvider;
    this.unObserveAdUseCaseProvider = unObserveAdUseCaseProvider;
    this.loadAdDetailsUseCaseProvider = loadAdDetailsUseCaseProvider;
    this.formatterProvider = formatterProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AbstractAdDetailFragment instance) {
    // Providers are queried in declaration order, and each value is assigned before the next
    // get(). If a provider throws, fields set before it keep their new values and the rest stay
    // unchanged. get() runs on each call, so repeated injection shares instances only if a
    // provider returns the same object.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectMSyncMgr(instance, mSyncMgrProvider.get());
    injectObserveAdUseCase(instance, observeAdUseCaseProvider.get());
    injectUnObserveAdUseCase(instance, unObserveAdUseCaseProvider.get());
    injectLoadAdDetailsUseCase(instance, loadAdDetailsUseCaseProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    // The presenter is set last here, so by the time it is assigned the other eight fields already
    // hold their values.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same as the constructor; because every parameter has a distinct type, passing providers in the
   * wrong order fails to compile.
   */
  public static MembersInjector<AbstractAdDetailFragment> create(Provider<OkHttpClient> okHttpClientProvider, Provider<SyncManager> mSyncMgrProvider, Provider<ObserveAdUseCase> observeAdUseCaseProvider, Provider<UnObserveAdUseCase> unObserveAdUseCaseProvider, Provider<LoadAdDetailUseCase> loadAdDetailsUseCaseProvider, Provider<Formatter> formatterProvider, Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider, Provider<AdDetailPresenter> presenterProvider) {
    return new AbstractAdDetailFragment_MembersInjector(okHttpClientProvider, mSyncMgrProvider, observeAdUseCaseProvider, unObserveAdUseCaseProvider, loadAdDetailsUseCaseProvider, formatterProvider, analyticsProvider, prefHelperProvider, presenterProvider);
  }

  /**
   * Each injectX writes straight into a non-private field of the fragment, so a null instance
   * throws NullPointerException and a null value is stored as is.
   */
  public static void injectOkHttpClient(AbstractAdDetailFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectMSyncMgr(AbstractAdDetailFragment instance, SyncManager mSyncMgr) {
    instance.mSyncMgr = mSyncMgr;
  }

  public static void injectObserveAdUseCase(AbstractAdDetailFragment instance, ObserveAdUseCase observeAdUseCase) {
    instance.observeAdUseCase = observeAdUseCase;
  }

  public static void injectUnObserveAdUseCase(AbstractAdDetailFragment instance, UnObserveAdUseCase unObserveAdUseCase) {
    instance.unObserveAdUseCase = unObserveAdUseCase;
  }

  public static void injectLoadAdDetailsUseCase(AbstractAdDetailFragment instance, LoadAdDetailUseCase loadAdDetailsUseCase) {
    instance.loadAdDetailsUseCase = loadAdDetailsUseCase;
  }

  public static void injectFormatter(AbstractAdDetailFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }

  public static void injectAnalytics(AbstractAdDetailFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(AbstractAdDetailFragment instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectPresenter(AbstractAdDetailFragment instance, AdDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
