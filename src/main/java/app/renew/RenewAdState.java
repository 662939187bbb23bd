/*
 * Holds the collaborators and mutable fields of a renewal flow; RenewAdCallback reads tracker and
 * view from it. Only the three dependencies are set by the constructor, and the remaining fields
 * start at Java defaults until other code assigns them.
 */
package app.renew;

import app.resources.ResourceProvider;
import app.text.Finishable;
import app.tracking2.AnalyticsTracker;
import app.upsell.UpsellRepository;

import app.rx.g_2;

public final class RenewAdState {
    // Dependencies.
    public final AnalyticsTracker tracker;
    public final UpsellRepository preferences;
    public final ResourceProvider resourceProvider;
    public g_2 retryCall;
    public g_2 pendingCall;
    public boolean renewing;
    public boolean charged;
    public String adId;
    public String adType;
    public long timestamp;

    public Finishable view;

    public RenewAdState(AnalyticsTracker tracker,
                        UpsellRepository preferences, ResourceProvider resourceProvider) {
        this.tracker = tracker;
        this.preferences = preferences;
        this.resourceProvider = resourceProvider;
    }
}
