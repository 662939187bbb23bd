/*
 * Holds the shared state and category logic behind the app's analytics trackers, leaving how
 * screens, events and campaign links are sent to subclasses. A subclass calls init() first to load
 * the opt-out flag and the saved tracking category from PreferenceHelper. The setTracking methods
 * then change the category, keeping the fields and the stored preferences in step. CATEGORY_NAMES
 * turns category ids into the tracking names used for them.
 */
package de.teldetec.kleinanzeigen.analytics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.DeviceInfoUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractAnalytics {

	private static final String SPECIAL_CATEGORY_EVERYTHING_NEAR_ME = "Alles-in-meiner-Naehe";
	private static final String SPECIAL_CATEGORY_NEW_SINCE_LAST_START = "Neu-seit-dem-letzten-Besuch";
	/**
	 * Read-only, insertion-ordered map from category id to tracking name; several ids can share
	 * one name, as 21, 24 and 27 do.
	 */
	private static final Map<String, String> CATEGORY_NAMES;

	/**
	 * 2 * 60 = 120 seconds between local batch dispatches, passed to Google Analytics by
	 * GoogleAnalyticsTracker.
	 */
	static final int GA_DISPATCH_PERIOD = 2 * 60; // [sec]
	/**
	 * False, so Google Analytics sends hits instead of only logging them.
	 */
	static final boolean GA_IS_DRY_RUN = false;

	static {
		// insertion order matters: getCategory() treats the first entry specially
		Map<String, String> categoryNames = new LinkedHashMap<>(22);
		categoryNames.put("0", "Alle Rubriken");
		categoryNames.put("03", "Alles-Moegliche");
		categoryNames.put("06", "Baby-Kind-Spielzeug");
		categoryNames.put("09", "Haushalt-Moebel");
		categoryNames.put("12", "Mode-Accessoires");
		categoryNames.put("15", "Beauty-Gesundheit");
		categoryNames.put("18", "Garten-Pflanzen");
		categoryNames.put("21", "Immobilien");
		categoryNames.put("24", "Immobilien");
		categoryNames.put("27", "Immobilien");
		categoryNames.put("30", "Handwerk-Hausbau");
		categoryNames.put("33", "Stellenmarkt");
		categoryNames.put("36", "Unterricht-Literatur");
		categoryNames.put("39", "Sammlung-Seltenes");
		categoryNames.put("42", "Urlaub-Reise");
		categoryNames.put("45", "Modellbau-Hobby");
		categoryNames.put("48", "Tierwelt");
		categoryNames.put("51", "Sport");
		categoryNames.put("53", "Kontakte-und-Partnerschaften");
		categoryNames.put("56", "Freizeit-und-Unternehmungen");
		categoryNames.put("60", "Handy_Kommunikation");
		categoryNames.put("63", "Musik-Equipment");
		categoryNames.put("66", "Multimedia");
		categoryNames.put("69", "Games");
		categoryNames.put("72", "Computer");
		categoryNames.put("75", "Business-to-Business");
		categoryNames.put("82", "Automarkt");
		categoryNames.put("85", "Motorradmarkt");
		CATEGORY_NAMES = Collections.unmodifiableMap(categoryNames);
	}

	protected PreferenceHelper preferenceHelper;
	/**
	 * When true, trackAppStart sends nothing; it is set by init() and setEnable().
	 */
	protected boolean isDisabled;
	protected String categoryName;
	protected String categoryId;

	/**
	 * Must run before any tracking or setter call, since setEnable and setNewCategory dereference
	 * preferenceHelper. Tracking is off if the user opted out or the device counts as a test
	 * device.
	 */
	protected final void init(PreferenceHelper preferenceHelper, Context context) {
		this.preferenceHelper = preferenceHelper;
		this.isDisabled = !preferenceHelper.isPrivacyAnalyticsEnable() || DeviceInfoUtil.isTestDevice(context);
		this.categoryName = preferenceHelper.getSearchNewTrackingCategoryName();
		this.categoryId = preferenceHelper.getSearchNewTrackingCategoryId();
		// With no saved name, for example on a first start, the category falls back to the
		// "everything near me" name; categoryId stays as stored, possibly null.
		if (TextUtils.isEmpty(this.categoryName)) {
			this.categoryName = SPECIAL_CATEGORY_EVERYTHING_NEAR_ME;
		}
	}

	public abstract void trackScreen(Activity activity, String screenName);
	public abstract void trackScreenWithCategory(Activity activity, String screenName);
	public abstract void trackScreenOnlyOewa(Activity activity, String screenName);
	public abstract void trackScreenOnlyBase(Activity activity, String screenName);
	public abstract void trackEvent(String category, String action, String label);
	public abstract void trackEvent(String category, String action, String label, long numericValue);
	public abstract void trackCampaignParamsFromUrl(Uri uriWithCampaignParams);

	@SuppressWarnings("WeakerAccess")
	public void trackAppStart() {
		if (isDisabled) {
			return;
		}
		trackEvent(AnalyticsCategory.CUSTOMER, "App started", "");
	}

	/**
	 * Sets the flag directly, so enabling also clears a disable that came from the test-device
	 * check in init(). The choice is saved for the next init().
	 */
	public void setEnable(boolean isEnable) {
		this.isDisabled = !isEnable;
		preferenceHelper.setPrivacyAnalyticsEnable(isEnable);
	}

	/**
	 * For example, "12_7" becomes "Mode-Accessoires" and is saved along with the raw id "12_7".
	 */
	public final void setTrackingCategory(String categoryId) {
		setNewCategory(getCategory(categoryId), categoryId);
	}

	/**
	 * The special categories have no id, so null is stored as the id.
	 */
	public final void setTrackingEverythingNearMe() {
		setNewCategory(SPECIAL_CATEGORY_EVERYTHING_NEAR_ME, null);
	}

	public final void setTrackingNewSinceLastStart() {
		setNewCategory(SPECIAL_CATEGORY_NEW_SINCE_LAST_START, null);
	}

	private void setNewCategory(String categoryName, String categoryId) {
		this.categoryName = categoryName;
		this.categoryId = categoryId;
		preferenceHelper.setSearchNewTrackingCategory(categoryName, categoryId);
	}

	/**
	 * Returns the special name for an empty id or an id with no underscore. "0", the map's first
	 * key, matches whole. Other ids are looked up by the part before the first underscore, so a
	 * prefix that is not a key yields null.
	 */
	private String getCategory(String categoryId) {
		if (TextUtils.isEmpty(categoryId)) {
			return SPECIAL_CATEGORY_EVERYTHING_NEAR_ME;
		}
		// LinkedHashMap keeps insertion order, so this is always the "0" entry.
		Map.Entry<String, String> entry = CATEGORY_NAMES.entrySet().iterator().next();
		if (categoryId.equals(entry.getKey())) {
			return entry.getValue();
		}

		int index = categoryId.indexOf("_");
		if (index == -1) {
			return SPECIAL_CATEGORY_EVERYTHING_NEAR_ME;
		} else {
			String categoryPrefix = categoryId.substring(0, index);
			return CATEGORY_NAMES.get(categoryPrefix);
		}
	}
}
