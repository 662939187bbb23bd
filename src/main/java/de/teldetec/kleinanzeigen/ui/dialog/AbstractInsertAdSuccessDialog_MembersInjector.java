/*
 * Fills the analytics, prefHelper and jsonApi fields of an AbstractInsertAdSuccessDialog from
 * three Providers held since construction. injectMembers asks each Provider for a value at call
 * time and passes it to the matching static injectX method, in the order analytics, prefHelper,
 * jsonApi. Those static methods assign the field directly, so the fields must be visible to this
 * package. They can also be called alone to set a single field.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/** Factory that provides the dependencies to the AbstractInsertAdSuccessDialog object instance. 
 */
@SuppressWarnings("unchecked")
public final class AbstractInsertAdSuccessDialog_MembersInjector
    implements MembersInjector<AbstractInsertAdSuccessDialog> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<PreferenceHelper> prefHelperProvider;
  private final Provider<TeldetecJsonApi> jsonApiProvider;

  public AbstractInsertAdSuccessDialog_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<TeldetecJsonApi> jsonApiProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  /**
   * Static factory; it builds the same injector the public constructor does.
   */
  public static MembersInjector<AbstractInsertAdSuccessDialog> create(
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider,
      Provider<TeldetecJsonApi> jsonApiProvider) {  
    return new AbstractInsertAdSuccessDialog_MembersInjector(
        analyticsProvider, prefHelperProvider, jsonApiProvider);
  }

  @Override
  public void injectMembers(AbstractInsertAdSuccessDialog instance) {  
    // get() is called on each injection, so whether instances share one object depends on each
    // Provider, not on this class.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    injectJsonApi(instance, jsonApiProvider.get());
  }

  public static void injectAnalytics(
      AbstractInsertAdSuccessDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(
      AbstractInsertAdSuccessDialog instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectJsonApi(
      AbstractInsertAdSuccessDialog instance, TeldetecJsonApi jsonApi) {
    instance.jsonApi = jsonApi;
  }
}
