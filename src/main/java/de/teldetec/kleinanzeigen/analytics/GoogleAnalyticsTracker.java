/*
 * Builds a Google Analytics Tracker for a tracking id after applying the shared dispatch period,
 * dry-run and opt-out settings from AbstractAnalytics.
 */
package de.teldetec.kleinanzeigen.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTracker {

	/**
	 * GoogleAnalytics.getInstance returns the app-wide singleton, so these settings apply to every
	 * tracker made from it, including ones made earlier.
	 */
	public static Tracker newInstance(Context context, String trackingId, boolean isDisabled) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		analytics.setLocalDispatchPeriod(AbstractAnalytics.GA_DISPATCH_PERIOD);
		analytics.setDryRun(AbstractAnalytics.GA_IS_DRY_RUN);
		analytics.setAppOptOut(isDisabled);
		return analytics.newTracker(trackingId);
	}

	private GoogleAnalyticsTracker() {}
}
