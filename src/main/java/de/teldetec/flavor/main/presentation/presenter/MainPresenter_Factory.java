/*
 * Builds MainPresenter for dependency injection: it keeps one provider per constructor argument
 * and resolves all six each time get is called. create wraps the providers, and newInstance builds
 * the presenter from values that are already resolved.
 */
package de.teldetec.flavor.main.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.appmessage.GetAppMessageUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetCategoryUseCase;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * The providers are stored unresolved; each is asked for its value only when a presenter is
   * built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<GetAppMessageUseCase> getAppMessageUseCaseProvider;

  private final Provider<GetCategoryUseCase> getCategoryUseCaseProvider;

  public MainPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<GetAppMessageUseCase> getAppMessageUseCaseProvider,
      Provider<GetCategoryUseCase> getCategoryUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.getAppMessageUseCaseProvider = getAppMessageUseCaseProvider;
    this.getCategoryUseCaseProvider = getCategoryUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call to get resolves every provider again and builds a new MainPresenter, passing
    // values in constructor order.
    return newInstance(
        contextProvider.get(),
        preferenceHelperProvider.get(),
        analyticsProvider.get(),
        jsonApiProvider.get(),
        getAppMessageUseCaseProvider.get(),
        getCategoryUseCaseProvider.get());
  }

  /**
   * Wraps the six providers in a factory without resolving any of them.
   */
  public static MainPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TeldetecJsonApi> jsonApiProvider,
      Provider<GetAppMessageUseCase> getAppMessageUseCaseProvider,
      Provider<GetCategoryUseCase> getCategoryUseCaseProvider) {
    return new MainPresenter_Factory(
        contextProvider,
        preferenceHelperProvider,
        analyticsProvider,
        jsonApiProvider,
        getAppMessageUseCaseProvider,
        getCategoryUseCaseProvider);
  }

  /**
   * Builds the presenter straight from resolved dependencies; the parameter order must match the
   * MainPresenter constructor.
   */
  public static MainPresenter newInstance(
      Context context,
      PreferenceHelper prefHelper,
      Analytics analytics,
      TeldetecJsonApi jsonApi,
      GetAppMessageUseCase getAppMessageUseCase,
      GetCategoryUseCase getCategoryUseCase) {
    return new MainPresenter(
        context, prefHelper, analytics, jsonApi, getAppMessageUseCase, getCategoryUseCase);
  }
}
