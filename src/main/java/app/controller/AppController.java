/*
 * Presenter built with its context, preference store, analytics tracker and authentication use
 * case; it starts with hasMore set and every loading, refreshing and reloading flag cleared.
 */
package app.controller;

import android.content.Context;
import android.os.Handler;

import account2.AuthenticateUseCase;

import app.contacts2.PreferenceStore;
import app.inbox.presenter.InboxListPresenter;
import app.tracking2.AnalyticsTracker;

public final class AppController extends InboxListPresenter {

    public AppController(Context context, PreferenceStore session, AnalyticsTracker tracker, AuthenticateUseCase conversationService) {
        this.hasMore = true;
        this.loadingOlder = false;
        this.loadingNewer = false;
        this.refreshing = false;
        this.context = context;
        this.session = session;
        this.tracker = tracker;
        this.conversationService = conversationService;
        this.eventBus = qd.b_2.b();
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one.
        this.handler = new Handler();
        this.reloading = false;
    }
}
