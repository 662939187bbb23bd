/*
 * Sets the analytics field of an AdvertisePaymentFragment from a Provider. injectMembers asks the
 * provider for one Analytics per call and hands it to the static injectAnalytics, which writes the
 * package-visible field directly. This is why the fragment's field has no private modifier.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class AdvertisePaymentFragment_MembersInjector implements
        MembersInjector<AdvertisePaymentFragment> {
    private final Provider<Analytics> analyticsProvider;

    public AdvertisePaymentFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AdvertisePaymentFragment> create(
            Provider<Analytics> analyticsProvider) {
        return new AdvertisePaymentFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(AdvertisePaymentFragment instance) {
        // A fresh get() on every call; whether it yields the same Analytics each time depends on
        // the provider's binding.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(AdvertisePaymentFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
