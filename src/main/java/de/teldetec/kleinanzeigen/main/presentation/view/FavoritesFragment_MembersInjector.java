/*
 * Dagger members injector that sets the analytics field of a FavoritesFragment. create builds it
 * around one provider, and injectMembers fetches an Analytics object from that provider and passes
 * it to the static setter.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
    private final Provider<Analytics> analyticsProvider;

    public FavoritesFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<FavoritesFragment> create(
            Provider<Analytics> analyticsProvider) {
        return new FavoritesFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(FavoritesFragment instance) {
        // A new get is issued on each call, and its result is assigned as is.
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Assigns the field directly, so analytics must stay accessible from this package.
     */
    public static void injectAnalytics(FavoritesFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
