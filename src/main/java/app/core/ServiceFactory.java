/*
 * Provider that builds an AnalyticsTracker from the context and preference store supplied by two
 * other providers. AppComponentImpl wraps it to fill searchServiceProvider.
 */
package app.core;

import android.content.Context;

import app.contacts2.PreferenceStore;
import app.tracking2.AnalyticsTracker;

public final class ServiceFactory implements sm.a_2 {
    public final AppModule appModule;
    public final sm.a_2<Context> context1;
    public final sm.a_2<PreferenceStore> preferencesProvider3;

    public ServiceFactory(final AppModule appModule2, final sm.a_2<Context> context1, final sm.a_2<PreferenceStore> preferencesProvider3)
    {
        this.appModule = appModule2;
        this.context1 = context1;
        this.preferencesProvider3 = preferencesProvider3;
    }

    @Override
    public final Object get()
    {
        // Each get() call pulls both dependencies again and constructs a new tracker, so repeated
        // calls on this object alone give distinct trackers.
        final Context appContext = context1.get();
        final PreferenceStore preferences = preferencesProvider3.get();
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker(appContext, preferences);
        return analyticsTracker;
    }
}
