/*
 * Dagger members injector for LoginSelectionActivity with a single provider; injectMembers takes
 * one Analytics value from it and writes it into the activity's newAnalytics field through the
 * static setter.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class LoginSelectionActivity_MembersInjector
        implements MembersInjector<LoginSelectionActivity> {
    private final Provider<Analytics> newAnalyticsProvider;

    public LoginSelectionActivity_MembersInjector(Provider<Analytics> newAnalyticsProvider) {
        this.newAnalyticsProvider = newAnalyticsProvider;
    }

    public static MembersInjector<LoginSelectionActivity> create(
        Provider<Analytics> newAnalyticsProvider) {
        return new LoginSelectionActivity_MembersInjector(newAnalyticsProvider);
    }

    /**
     * Resolves the provider at injection time, so the value comes from the binding configured in
     * the component.
     */
    @Override
    public void injectMembers(LoginSelectionActivity instance) {
        injectNewAnalytics(instance, newAnalyticsProvider.get());
    }

    public static void injectNewAnalytics(
            LoginSelectionActivity instance, Analytics newAnalytics) {
        instance.newAnalytics = newAnalytics;
    }
}
