/*
 * Sets the messaging service's two injected fields from Dagger providers. injectMembers takes one
 * value from each provider per call and assigns it through the static inject methods, which
 * callers can also use directly with ready values. The fields are package-visible, so this class
 * in the same package assigns them plainly.
 */
package de.teldetec.kleinanzeigen.firebase.messages;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class InternalFirebaseMessagingService_MembersInjector
    implements MembersInjector<InternalFirebaseMessagingService> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public InternalFirebaseMessagingService_MembersInjector(
      Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<InternalFirebaseMessagingService> create(
      Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    return new InternalFirebaseMessagingService_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(InternalFirebaseMessagingService instance) {
    // Each call asks both providers again; whether that yields a fresh or a shared object depends
    // on how the provider is bound.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(InternalFirebaseMessagingService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(InternalFirebaseMessagingService instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
