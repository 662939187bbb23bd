/*
 * Provides MoreAdsFromCustomerPresenter through Dagger's Factory interface: get creates the
 * presenter with its no-argument constructor and then sets its two injected fields from the
 * providers, because the class takes no constructor arguments. DaggerAdDetailComponent does not
 * call get; it uses newInstance and sets the fields itself.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadCustomerAdsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class MoreAdsFromCustomerPresenter_Factory
    implements Factory<MoreAdsFromCustomerPresenter> {
  /**
   * Read on every get call, so each presenter receives whatever the provider returns at that
   * moment.
   */
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<LoadCustomerAdsUseCase> loadCustomerAdsUseCaseProvider;

  public MoreAdsFromCustomerPresenter_Factory(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<LoadCustomerAdsUseCase> loadCustomerAdsUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.loadCustomerAdsUseCaseProvider = loadCustomerAdsUseCaseProvider;
  }

  @Override
  public MoreAdsFromCustomerPresenter get() {
    // Construct first, then inject, because the presenter's dependencies live in fields.
    MoreAdsFromCustomerPresenter instance = newInstance();
    MoreAdsFromCustomerPresenter_MembersInjector.injectPrefHelper(
        instance, prefHelperProvider.get());
    MoreAdsFromCustomerPresenter_MembersInjector.injectLoadCustomerAdsUseCase(
        instance, loadCustomerAdsUseCaseProvider.get());
    return instance;
  }

  public static MoreAdsFromCustomerPresenter_Factory create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<LoadCustomerAdsUseCase> loadCustomerAdsUseCaseProvider) {
    return new MoreAdsFromCustomerPresenter_Factory(
        prefHelperProvider, loadCustomerAdsUseCaseProvider);
  }

  /**
   * Returns a presenter whose dependencies are still null; callers must inject both fields before
   * use.
   */
  public static MoreAdsFromCustomerPresenter newInstance() {
    return new MoreAdsFromCustomerPresenter();
  }
}
