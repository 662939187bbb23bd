/*
 * Fills the analytics and prefHelper fields of a RateChooserDialog from two Providers held since
 * construction. injectMembers takes a value from each Provider at call time, analytics first, and
 * hands it to the matching static method, which writes the package-visible field directly; either
 * static method can also set its field alone.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

/** Factory that provides the dependencies to the RateChooserDialog object instance. 
 */
@SuppressWarnings("unchecked")
public final class RateChooserDialog_MembersInjector
    implements MembersInjector<RateChooserDialog> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<PreferenceHelper> prefHelperProvider;

  public RateChooserDialog_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<RateChooserDialog> create(
      Provider<Analytics> analyticsProvider,
      Provider<PreferenceHelper> prefHelperProvider) {  
    // Static factory; the Provider order is analytics, then prefHelper, the same as the
    // constructor.
    return new RateChooserDialog_MembersInjector(analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(RateChooserDialog instance) {  
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectAnalytics(
      RateChooserDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(
      RateChooserDialog instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
