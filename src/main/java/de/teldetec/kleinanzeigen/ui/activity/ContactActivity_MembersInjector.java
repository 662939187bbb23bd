/*
 * Fills ContactActivity's three injected fields from providers. injectMembers takes one value from
 * each provider and assigns it straight to the activity's package-visible fields, which is why
 * those fields cannot be private. The static inject methods set one field each and do not depend
 * on one another, so their call order does not matter. ContactActivity triggers this through its
 * component in onCreate, before it builds anything that uses the fields.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;

import javax.inject.Provider;

public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {
  private final Provider<GeoInformationUseCase> getLocationUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public ContactActivity_MembersInjector(
      Provider<GeoInformationUseCase> getLocationUseCaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.getLocationUseCaseProvider = getLocationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<ContactActivity> create(
      Provider<GeoInformationUseCase> getLocationUseCaseProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new ContactActivity_MembersInjector(
        getLocationUseCaseProvider, analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    injectGetLocationUseCase(instance, getLocationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectGetLocationUseCase(ContactActivity instance,
      GeoInformationUseCase getLocationUseCase) {
    instance.getLocationUseCase = getLocationUseCase;
  }

  public static void injectAnalytics(ContactActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(ContactActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
