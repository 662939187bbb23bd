/*
 * Dagger MembersInjector for CategoryActivity that sets three fields, the JSON API, the preference
 * helper and analytics, each obtained from its own provider.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<TeldetecJsonApi> jsonApiProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the three providers; nothing is fetched until injectMembers runs, so construction
   * succeeds even if a provider would fail.
   */
  public CategoryActivity_MembersInjector(Provider<TeldetecJsonApi> jsonApiProvider, Provider<PreferenceHelper> prefHelperProvider, Provider<Analytics> analyticsProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CategoryActivity> create(Provider<TeldetecJsonApi> jsonApiProvider, Provider<PreferenceHelper> prefHelperProvider, Provider<Analytics> analyticsProvider) {
    return new CategoryActivity_MembersInjector(jsonApiProvider, prefHelperProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // Fields are written in the order API, preferences, analytics; since each provider is asked
    // separately, an exception from a later one leaves the earlier fields already set.
    injectJsonApi(instance, jsonApiProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The static setters each write one field with no checks and can be used without an injector
   * instance.
   */
  public static void injectJsonApi(CategoryActivity instance, TeldetecJsonApi jsonApi) {
    instance.jsonApi = jsonApi;
  }

  public static void injectPrefHelper(CategoryActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectAnalytics(CategoryActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
