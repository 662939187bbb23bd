/*
 * Dagger members injector that fills the dialog's analytics field from a provider. injectMembers
 * fetches one instance per call and hands it to the static injectAnalytics, which assigns the
 * package-visible field directly.
 */
package de.teldetec.flavor.ui.dialogs;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class InsertAdLimitDialog_MembersInjector implements MembersInjector<InsertAdLimitDialog> {
  private final Provider<Analytics> analyticsProvider;

  public InsertAdLimitDialog_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<InsertAdLimitDialog> create(Provider<Analytics> analyticsProvider) {
    return new InsertAdLimitDialog_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(InsertAdLimitDialog instance) {
    // Each injection asks the provider again, so the instance's scope is up to that provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(InsertAdLimitDialog instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
