/*
 * Dagger MembersInjector for UpdateMessageDialog. injectMembers pulls one instance from each
 * provider and assigns it to the matching package-private @Inject field. The static
 * injectAnalytics and injectPrefHelper methods perform those single assignments with values the
 * caller supplies, without needing a provider.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

@SuppressWarnings("unchecked,deprecation")
public final class UpdateMessageDialog_MembersInjector implements MembersInjector<UpdateMessageDialog> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public UpdateMessageDialog_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<UpdateMessageDialog> create(Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new UpdateMessageDialog_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(UpdateMessageDialog instance) {
    // Analytics is assigned before the preference helper; get() runs on every injection, so each
    // dialog instance receives whatever the provider's scope yields.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(UpdateMessageDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(UpdateMessageDialog instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
