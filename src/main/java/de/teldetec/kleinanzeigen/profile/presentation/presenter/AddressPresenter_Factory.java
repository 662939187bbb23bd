/*
 * Builds AddressPresenter instances from three Providers, one for each constructor argument. The
 * instance get() calls each provider again on every call, so every call makes a new presenter. The
 * static create builds the factory, and newInstance calls the constructor directly.
 */
package de.teldetec.kleinanzeigen.profile.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;

import javax.inject.Provider;

/**
 * Holds one Provider for each AddressPresenter constructor parameter, in the same order.
 */
public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GeoInformationUseCase> getLocationUseCaseProvider;

  public AddressPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.getLocationUseCaseProvider = getLocationUseCaseProvider;
  }

  @Override
  public AddressPresenter get() {
    // Asks each provider for a value at call time, not when the factory is built.
    return newInstance(
        prefHelperProvider.get(), analyticsProvider.get(), getLocationUseCaseProvider.get());
  }

  /**
   * Static way to build the factory; it only wraps the three providers.
   */
  public static AddressPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GeoInformationUseCase> getLocationUseCaseProvider) {
    return new AddressPresenter_Factory(
        prefHelperProvider, analyticsProvider, getLocationUseCaseProvider);
  }

  /** Proxies {@link AddressPresenter#AddressPresenter(PreferenceHelper, Analytics, GeoInformationUseCase)}. */
  public static AddressPresenter newInstance(
      PreferenceHelper prefHelper, Analytics analytics, GeoInformationUseCase getLocationUseCase) {
    // The AddressPresenter constructor has no access modifier, so this public method lets callers
    // outside the package still build an instance.
    return new AddressPresenter(prefHelper, analytics, getLocationUseCase);
  }
}
