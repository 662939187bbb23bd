/*
 * Writes the two @Inject fields of MoreAdsFromCustomerPresenter. The static inject methods assign
 * the fields directly, which works because those fields are package-private and this class shares
 * their package. injectMembers asks each provider for a value on every call and passes it to those
 * methods.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.presenter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.addetail.domain.usecase.LoadCustomerAdsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class MoreAdsFromCustomerPresenter_MembersInjector
    implements MembersInjector<MoreAdsFromCustomerPresenter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<LoadCustomerAdsUseCase> loadCustomerAdsUseCaseProvider;

  public MoreAdsFromCustomerPresenter_MembersInjector(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<LoadCustomerAdsUseCase> loadCustomerAdsUseCaseProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.loadCustomerAdsUseCaseProvider = loadCustomerAdsUseCaseProvider;
  }

  public static MembersInjector<MoreAdsFromCustomerPresenter> create(
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<LoadCustomerAdsUseCase> loadCustomerAdsUseCaseProvider) {
    return new MoreAdsFromCustomerPresenter_MembersInjector(
        prefHelperProvider, loadCustomerAdsUseCaseProvider);
  }

  /**
   * prefHelper is set before the use case; neither assignment depends on the other.
   */
  @Override
  public void injectMembers(MoreAdsFromCustomerPresenter instance) {
    injectPrefHelper(instance, prefHelperProvider.get());
    injectLoadCustomerAdsUseCase(instance, loadCustomerAdsUseCaseProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectPrefHelper(
      MoreAdsFromCustomerPresenter instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectLoadCustomerAdsUseCase(
      MoreAdsFromCustomerPresenter instance, LoadCustomerAdsUseCase loadCustomerAdsUseCase) {
    instance.loadCustomerAdsUseCase = loadCustomerAdsUseCase;
  }
}
