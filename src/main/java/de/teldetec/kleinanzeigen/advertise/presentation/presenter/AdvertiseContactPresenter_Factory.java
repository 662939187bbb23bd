/*
 * Builds AdvertiseContactPresenter objects for Dagger from four providers: preferences, formatter,
 * analytics and the contacts use case. Each get() pulls a value from every provider and passes
 * them to newInstance in constructor order. Whether those values are shared is up to the providers
 * passed to create. The constructor it calls is package-private, which is why newInstance lives in
 * the same package as the presenter.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

public final class AdvertiseContactPresenter_Factory implements Factory<AdvertiseContactPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Formatter> formatterProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GetContactsUseCase> getContactsUseCaseProvider;

  public AdvertiseContactPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Formatter> formatterProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetContactsUseCase> getContactsUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.formatterProvider = formatterProvider;
    this.analyticsProvider = analyticsProvider;
    this.getContactsUseCaseProvider = getContactsUseCaseProvider;
  }

  @Override
  public AdvertiseContactPresenter get() {
    // Provider values are fetched on every call, in the presenter's constructor order, and then
    // passed on.
    return newInstance(
        prefHelperProvider.get(),
        formatterProvider.get(),
        analyticsProvider.get(),
        getContactsUseCaseProvider.get());
  }

  /**
   * Stores the providers without calling them; they are first used when get() runs.
   */
  public static AdvertiseContactPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<Formatter> formatterProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GetContactsUseCase> getContactsUseCaseProvider) {
    return new AdvertiseContactPresenter_Factory(
        prefHelperProvider,
        formatterProvider,
        analyticsProvider,
        getContactsUseCaseProvider);
  }

  /**
   * Passes the already resolved dependencies straight to the package-private constructor, so this
   * factory can build the presenter from inside its package.
   */
  public static AdvertiseContactPresenter newInstance(PreferenceHelper prefHelper, Formatter formatter, Analytics analytics, GetContactsUseCase getContactsUseCase) {
    return new AdvertiseContactPresenter(prefHelper, formatter, analytics, getContactsUseCase);
  }
}
