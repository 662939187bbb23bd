/*
 * Sends app analytics to Google Analytics and Firebase Analytics and, when enabled at startup,
 * starts Crashlytics through Fabric. The inherited isDisabled flag gates every tracking method,
 * and setEnable pushes changes of that flag into both SDKs. Screen views go to both trackers,
 * events go to Google Analytics and are reshaped into Firebase events, and campaign deep links go
 * only to Google Analytics. The inherited categoryId and categoryName state is attached to
 * category screen hits and to every Firebase event.
 */
package de.teldetec.flavor.analytics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.analytics.AbstractAnalytics;
import de.teldetec.kleinanzeigen.analytics.GoogleAnalyticsTracker;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

import timber.log.Timber;

public class Analytics extends AbstractAnalytics {

    /**
     * Sentinel meaning "no value", used by the three-argument trackEvent. Any event whose real
     * value is -1 is also sent to Firebase without a value key.
     */
    private static final long VALUE_NONE = -1;

    /**
     * Custom dimension indexes on the Google Analytics property, used only by
     * trackScreenWithCategory.
     */
    private static final int DIMENSION_CATEGORY_ID = 2;
    private static final int DIMENSION_CATEGORY_NAME = 3;

    private Context appContext;
    private Tracker trackerGoogle;
    private FirebaseAnalytics trackerFirebase;

    /**
     * init runs before the trackers are built because both tracker factories, and the Crashlytics
     * decision, read the isDisabled flag it establishes. Crashlytics is started only here, so a
     * later setEnable(true) does not start it.
     */
    public Analytics(Context ctx, PreferenceHelper prefHelper) {
        super();

        init(prefHelper, ctx);
        appContext = ctx;
        trackerGoogle = GoogleAnalyticsTracker.newInstance(ctx, ctx.getString(R.string.google_analytics_live_id), isDisabled);
        trackerFirebase = firebaseNewInstance(ctx, isDisabled);
        if (!isDisabled) {
            Fabric.with(ctx, new Crashlytics());
        }
    }

    @Override
    public void trackAppStart() {
    }

    /**
     * The superclass updates isDisabled first. The new state is then mirrored as a Google
     * Analytics opt-out and as the Firebase collection switch.
     */
    @Override
    public void setEnable(boolean flag) {
        super.setEnable(flag);
        GoogleAnalytics.getInstance(appContext).setAppOptOut(isDisabled);
        trackerFirebase.setAnalyticsCollectionEnabled(!isDisabled);
    }

    @Override
    public void trackScreen(Activity activity, String screenName) {
        if (isDisabled) {
            return;
        }
         // Same behaviour as trackScreenOnlyBase.
         trackScreenBase(activity, screenName);
    }

    @Override
    public void trackScreenOnlyOewa(Activity activity, String screenName) {

    }

    @Override
    public void trackScreenOnlyBase(Activity activity, String screenName) {
        if (isDisabled) {
            return;
        }

        trackScreenBase(activity, screenName);
    }

    /**
     * Unlike trackScreenBase, the hit carries the current category id and name as dimensions 2 and
     * 3. Firebase gets only the screen name.
     */
    @Override
    public void trackScreenWithCategory(Activity activity, String screenName) {
        if (isDisabled) {
            return;
    }
        trackerGoogle.setScreenName(screenName);
        Map<String, String> eventParams = new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(DIMENSION_CATEGORY_ID, categoryId)
                .setCustomDimension(DIMENSION_CATEGORY_NAME, categoryName).build();
        trackerGoogle.send(eventParams);

        trackerFirebase.setCurrentScreen(activity, screenName, null);
        Timber.i("Analytic. Screen. Screen: [%s], category: [%s]", screenName, categoryName);
    }

    @Override
    public void trackEvent(String eventCategory, String event, String label) {
        if (isDisabled) {
            return;
        }

        Map<String, String> eventParams = new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(event)
                .setLabel(label)
                .build();
        trackerGoogle.send(eventParams);
        // Passing VALUE_NONE makes the Firebase bundle omit the value key.
        trackEventFirebase(eventCategory, event, label, VALUE_NONE);
        Timber.i("Analytic. Event. Category: [%s], event: [%s], label: [%s]", eventCategory, event, label);
    }

    @Override
    public void trackEvent(String eventCategory, String event, String label, long value) {
        if (isDisabled) {
            return;
        }

        Map<String, String> eventParams = new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(event)
                .setLabel(label)
                .setValue(value)
                .build();
        trackerGoogle.send(eventParams);
        trackEventFirebase(eventCategory, event, label, value);
        Timber.i("Analytic. Event. Category: [%s], event: [%s], label: [%s], value: [%s]", eventCategory, event, label, value);
    }

    @Override
    public void trackCampaignParamsFromUrl(Uri uri) {
        if (isDisabled) {
            return;
        }

        // Only Google Analytics receives campaign data, and the category and action are fixed
        // strings for every deep link.
        String uriStr = uri.toString();
        Map<String, String> eventParams = new HitBuilders.EventBuilder()
                .setCategory("Campaign")
                .setAction("Open deep link")
                .setCampaignParamsFromUrl(uriStr)
                .build();
        trackerGoogle.send(eventParams);
        Timber.i("Analytic. Track campaign params from url: [%s]", uriStr);
    }

    private void trackScreenBase(Activity activity, String screenName) {
        trackerGoogle.setScreenName(screenName);
        trackerGoogle.send(new HitBuilders.ScreenViewBuilder().build());
        trackerFirebase.setCurrentScreen(activity, screenName, null);
        Timber.i("Analytic. Screen. Screen: [%s]", screenName);
    }

    private FirebaseAnalytics firebaseNewInstance(Context ctx, boolean isDisabled) {
        final FirebaseAnalytics ret = FirebaseAnalytics.getInstance(ctx);
        ret.setAnalyticsCollectionEnabled(!isDisabled);
        return ret;
    }

    /**
     * Builds a Firebase bundle from the event fields plus the shared category state. Empty label
     * or categoryId keys are skipped, but search_category_name is always put, even when
     * categoryName is empty or null.
     */
    private void trackEventFirebase(String category, String event, String label, long value) {
        final Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("search_category_name", categoryName);
        if (!TextUtils.isEmpty(categoryId)) {
            bundle.putString("search_category_id", categoryId);
        }
        if (!TextUtils.isEmpty(label)) {
            bundle.putString("label", label);
        }
        if (value != VALUE_NONE) {
            bundle.putLong("value", value);
        }
        // Firebase event names are derived from the action. For example, "Open deep link" becomes
        // "open_deep_link". toLowerCase() uses the device's default locale.
        final String firebaseEvent = event.replaceAll(" ", "_").toLowerCase();
        trackerFirebase.logEvent(firebaseEvent, bundle);
    }
}
