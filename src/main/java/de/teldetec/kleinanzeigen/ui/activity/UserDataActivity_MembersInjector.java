/*
 * Fills the analytics field of a UserDataActivity. injectMembers fetches a value from the provider
 * on every call and hands it to injectAnalytics, which assigns the package-private field directly;
 * create is a static factory equivalent to the constructor.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class UserDataActivity_MembersInjector implements MembersInjector<UserDataActivity> {
  private final Provider<Analytics> analyticsProvider;

  public UserDataActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UserDataActivity> create(Provider<Analytics> analyticsProvider) {
    return new UserDataActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(UserDataActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(UserDataActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
