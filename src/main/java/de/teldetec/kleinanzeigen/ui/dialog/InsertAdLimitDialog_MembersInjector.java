/*
 * Sets the analytics field of an InsertAdLimitDialog from one Provider: injectMembers takes a
 * value from the Provider at each call and passes it to the static injectAnalytics, which assigns
 * the field directly and can also be used on its own.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

/** Factory that provides the dependencies to the InsertAdLimitDialog object instance. 
 */
@SuppressWarnings("unchecked")
public final class InsertAdLimitDialog_MembersInjector
    implements MembersInjector<InsertAdLimitDialog> {
  private final Provider<Analytics> analyticsProvider;

  public InsertAdLimitDialog_MembersInjector(Provider<Analytics> analyticsProvider) {  
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<InsertAdLimitDialog> create(
      Provider<Analytics> analyticsProvider) {  
    return new InsertAdLimitDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(InsertAdLimitDialog instance) {  
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(
      InsertAdLimitDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
