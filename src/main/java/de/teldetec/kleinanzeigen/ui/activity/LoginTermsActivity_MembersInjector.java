/*
 * Fills the analytics field of a LoginTermsActivity. injectMembers asks the provider for a fresh
 * value on each call and passes it to injectAnalytics, which writes the package-private field
 * directly; create is a static factory that does the same as the constructor.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class LoginTermsActivity_MembersInjector implements MembersInjector<LoginTermsActivity> {
  private final Provider<Analytics> analyticsProvider;

  public LoginTermsActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginTermsActivity> create(Provider<Analytics> analyticsProvider) {
    return new LoginTermsActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LoginTermsActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(LoginTermsActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
