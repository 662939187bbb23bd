/*
 * Builds a new ConversationPresenter on every get() call. It calls get() on each of the four
 * stored providers at that moment, not when the factory is constructed.
 */
package app.inbox.presenter;

import android.content.Context;

import app.contacts2.PreferenceStore;
import app.di.AppComponent;
import app.tracking2.AnalyticsTracker;
import tracking.id.TrackingIdFactory;

public final class ConversationPresenterFactory implements sm.a_2 {

    public final sm.a_2<AnalyticsTracker> repositoryProvider;
    public final sm.a_2<TrackingIdFactory> messageRepositoryProvider;
    public final sm.a_2<Context> contextProvider;
    public final sm.a_2<PreferenceStore> sessionProvider;

    public ConversationPresenterFactory(sm.a_2 repositoryProvider, AppComponent.AccountProvider messageRepositoryProvider, sm.a_2 contextProvider, sm.a_2 sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        AnalyticsTracker repo = repositoryProvider.get();
        TrackingIdFactory msg = messageRepositoryProvider.get();
        Context ctx = contextProvider.get();
        PreferenceStore pref = sessionProvider.get();
        // The argument order must match ConversationPresenter's constructor: tracker,
        // TrackingIdFactory, Context, then PreferenceStore.
        return new ConversationPresenter(repo, msg, ctx, pref);
    }
}
