/*
 * Sends each analytics event and screen view to two backends: a hit-based tracker built over a
 * shared analytics service, and Firebase Analytics. The constructor reads the privacy flag, the
 * stored search category and the stored install referrer from preferences. It also configures the
 * tracker and the Firebase and crash-collection switches from one disabled flag. Each public track
 * method returns early when that flag is set. Event methods send a hit and then the matching
 * Firebase event. Screen methods set the screen name, send a screen-view hit and update Firebase's
 * current screen.
 */
package app.tracking2;

import a9.AppContextProvider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import cg.BaseTracker;

import com.google.android.gms.internal.ads.ub2;
import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.teldetec.kleinanzeigen.R;

import h9.SkuPurchaseAction;

import app.contacts2.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;

import k6.AnalyticsService;
import k6.EventParams;
import k6.HitParams;
import k6.NetworkHelper;
import k6.ParamKeys;
import k6.ScreenViewParams;

public final class AnalyticsTracker extends BaseTracker {

    public final Context context;
    public final NetworkHelper tracker;
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(final Context context, final PreferenceStore preferencesHelper) {
        this.preferences = preferencesHelper;

        // Analytics is off when the stored privacy flag is false (it defaults to true, so a
        // missing key means enabled) or when the system setting "firebase.test.lab" reads "true".
        this.analyticsDisabled = !preferences.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true)
                || "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
        this.searchTrackingCategoryName = preferences.getPreferences().getString("searchTrackingCategoryName", "");
        this.searchTrackingCategoryId = preferences.getPreferences().getString("searchTrackingCategoryId", "");
        // A missing or empty stored name falls back to a fixed default, so Firebase events always
        // carry a category name; the id has no fallback and is left out of events when empty.
        if (TextUtils.isEmpty(this.searchTrackingCategoryName)) {
            this.searchTrackingCategoryName = "Alles-in-meiner-Naehe";
        }
        // May be null when no referrer has been stored yet; it is passed as the campaign URL on
        // event and screen hits.
        this.installReferrerUrl = preferences.getPreferences().getString("installReferrerURL", null);
        this.context = context;

        String trackingId = context.getString(R.string.google_analytics_live_id);
        boolean optOut = analyticsDisabled;
        ArrayList callbacks = AnalyticsService.callbacks;
        AnalyticsService analytics = zzbx.zzg(context).zzc();
        analytics.gtmContext.zzf().zzl(120);
        analytics.dryRun = false;
        // The opt-out flag is copied into the shared service before the tracker is created from
        // it.
        analytics.appOptOut = optOut;
        if (analytics.appOptOut) {
            analytics.gtmContext.zzf().zzg();
        }
        NetworkHelper newTracker;
        // Locking the service instance serializes tracker creation with any other code that
        // synchronizes on the same service.
        synchronized (analytics) {
            newTracker = new NetworkHelper(analytics.gtmContext, trackingId);
            newTracker.zzW();
        }
        tracker = newTracker;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Firebase collection and crash collection follow the same flag, so turning analytics off
        // stops both.
        firebaseAnalytics.setAnalyticsCollectionEnabled(!analyticsDisabled);
        SkuPurchaseAction crashReporting = AppContextProvider.getInstance().get(SkuPurchaseAction.class);
        // A missing component makes construction fail with an exception instead of leaving crash
        // collection unconfigured.
        if (crashReporting == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        crashReporting.setCollectionEnabled(!analyticsDisabled);
    }

    @Override
    public final void trackDeepLink(final Uri uri) {
        if (analyticsDisabled) return;

        // The hit uses a fixed category and action, and the link itself becomes the campaign URL
        // instead of the stored referrer.
        String deepLink = uri.toString();
        HitParams<EventParams> builder = new EventParams();
        builder.set("&ec", "Campaign");
        builder.set("&ea", "Open deep link");
        builder.setCampaignUrl(deepLink);
        HashMap<String, String> map = builder.build();

        tracker.send(map);
    }

    @Override
    public final void trackEvent(final String category, final String action, final String label) {
        if (analyticsDisabled) return;

        HitParams<EventParams> builder = new EventParams();
        builder.set("&ec", category);
        builder.set("&ea", action);
        builder.set("&el", label);
        builder.setCampaignUrl(installReferrerUrl);
        HashMap<String, String> params = builder.build();

        tracker.send(params);
        // Passing -1 tells sendAnalyticsEvent that there is no value, so the Firebase event gets
        // no "value" parameter.
        sendAnalyticsEvent(category, action, label, -1);
    }

    @Override
    public final void trackEventWithValue(final String category, final String action, final String label,
                                          final long value) {
        if (analyticsDisabled) return;

        HitParams<EventParams> builder = new EventParams();
        builder.set("&ec", category);
        builder.set("&ea", action);
        builder.set("&el", label);
        builder.set("&ev", Long.toString(value));
        builder.setCampaignUrl(installReferrerUrl);
        HashMap<String, String> params = builder.build();

        tracker.send(params);
        sendAnalyticsEvent(category, action, label, value);
    }

    /**
     * Performs no disabled check of its own, so callers must check first; the label is omitted
     * when empty, and a value of -1 is omitted, including a real -1 from trackEventWithValue.
     */
    public final void sendAnalyticsEvent(final String category, final String action, final String label, final long value) {
        final Bundle params = ub2.e("category", category);
        params.putString("search_category_name", searchTrackingCategoryName);
        if (!TextUtils.isEmpty(searchTrackingCategoryId)) {
            params.putString("search_category_id", searchTrackingCategoryId);
        }
        if (!TextUtils.isEmpty(label)) {
            params.putString("label", label);
        }
        if (value != -1) {
            params.putLong("value", value);
        }
        // For example, the action "Save Search" becomes the event name "save_search"; only spaces
        // are replaced, and lowercasing uses the default locale.
        String eventName = action.replaceAll(" ", "_").toLowerCase();
        p2_2 measurement = firebaseAnalytics.a;
        measurement.b(new c2_2(measurement, null, eventName, params, false));
    }

    @Override
    public final void trackScreen(final Activity activity, final String description) {
        if (analyticsDisabled) return;

        trackScreenInternal(activity, description);
    }

    /**
     * Has no disabled check; trackScreen guards it. The screen name is set on the tracker itself,
     * not on the single hit, before the screen view is sent.
     */
    public final void trackScreenInternal(final Activity activity, final String mScreenName) {
        tracker.set("&cd", mScreenName);

        HitParams<ScreenViewParams> params = new ScreenViewParams();
        params.setCampaignUrl(installReferrerUrl);
        tracker.send(params.build());

        firebaseAnalytics.setCurrentScreen(activity, mScreenName, null /* class override */);
    }

    @Override
    public final void trackScreenWithCategory(final Activity activity, final String description) {
        if (analyticsDisabled) return;

        tracker.set("&cd", description);

        HitParams<ScreenViewParams> params = new ScreenViewParams();
        // Custom dimensions 2 and 3 carry the search category id and name on this hit only; the id
        // may be an empty string.
        params.set(ParamKeys.indexed(2, "&cd"), searchTrackingCategoryId);
        params.set(ParamKeys.indexed(3, "&cd"), searchTrackingCategoryName);
        params.setCampaignUrl(installReferrerUrl);
        tracker.send(params.build());

        firebaseAnalytics.setCurrentScreen(activity, description, null /* class override */);
    }
}
