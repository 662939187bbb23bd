/*
 * Supplies LauncherPresenter instances. get takes an Analytics from the held provider and passes
 * it to newInstance, which calls the constructor, so every get call builds a new presenter. create
 * wraps a provider in a factory, and newInstance lets a caller build a presenter from an Analytics
 * it already has.
 */
package de.teldetec.kleinanzeigen.launcher.presentation.presenter;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;

import javax.inject.Provider;

public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
    private final Provider<Analytics> analyticsProvider;

    public LauncherPresenter_Factory(Provider<Analytics> analyticsProvider) {

        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LauncherPresenter get() {
        return newInstance(analyticsProvider.get());
    }

    public static LauncherPresenter_Factory create(Provider<Analytics> analyticsProvider) {
        return new LauncherPresenter_Factory(analyticsProvider);
    }

    public static LauncherPresenter newInstance(Analytics analytics) {
        return new LauncherPresenter(analytics);
    }
}
