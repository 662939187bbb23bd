/*
 * Supplies the app component's analytics tracker each time get is called, passing it through a
 * not-null check before returning it as a plain Object.
 */
package app.provider;

import checks.NullChecks;

import app.core.AppComponent;

import app.gallery.loader.Provider;

import app.tracking2.AnalyticsTracker;

public final class AnalyticsTrackerProvider implements Provider {
    public final AppComponent component;

    public AnalyticsTrackerProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        AnalyticsTracker tracker = this.component.getTracker();
        NullChecks.checkNotNull(tracker);
        return tracker;
    }
}
