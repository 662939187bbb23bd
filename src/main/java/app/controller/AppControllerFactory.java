/*
 * Builds AppController instances from four provider fields, one per constructor argument. get
 * pulls a fresh value from each provider in turn and returns a new AppController on every call,
 * with no caching.
 */
package app.controller;

import android.content.Context;

import auth.AuthenticateUseCaseProvider;

import account2.AuthenticateUseCase;

import app.contacts2.PreferenceStore;
import app.di.AppComponent;
import app.tracking2.AnalyticsTracker;

public final class AppControllerFactory implements sm.a_2 {
    public final sm.a_2<Context> contextProvider;
    /**
     * Despite its name, this provider supplies the PreferenceStore; settingsProvider supplies the
     * AnalyticsTracker and trackerProvider the AuthenticateUseCase.
     */
    public final sm.a_2<PreferenceStore> dataProvider;
    public final sm.a_2<AnalyticsTracker> settingsProvider;
    public final sm.a_2<AuthenticateUseCase> trackerProvider;

    public AppControllerFactory(AppComponent.ContextProvider contextProvider, AppComponent.UserProvider dataProvider, AppComponent.ConfigProvider settingsProvider, AuthenticateUseCaseProvider trackerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        PreferenceStore session = this.dataProvider.get();
        AnalyticsTracker tracker = this.settingsProvider.get();
        AuthenticateUseCase conversationService = this.trackerProvider.get();
        return new AppController(context, session, tracker, conversationService);
    }
}
