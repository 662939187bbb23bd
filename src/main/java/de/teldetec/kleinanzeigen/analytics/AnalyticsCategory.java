/*
 * Groups the category strings passed as the first argument of trackEvent, so every event in the
 * same area is reported under the same category string.
 */
package de.teldetec.kleinanzeigen.analytics;

@SuppressWarnings("WeakerAccess")
public class AnalyticsCategory {

	/**
	 * Only holds constants; the private constructor blocks instances.
	 */
	private AnalyticsCategory() {}

	public static final String AD_CONTACT = "Ad Contact";
	public static final String PAGE_NAVIGATION = "Page Navigation";
	public static final String ADS = "Ads";
	public static final String PICTURES = "Pictures";
	public static final String SEARCH = "Search";
	public static final String INBOX = "Inbox";
	public static final String CUSTOMER = "Customer";
	public static final String CAMPAIGN = "Campaign";
	public static final String NEWSLETTER = "Newsletter";
	public static final String INFORMATION = "Information";
	public static final String CREDITS = "Credits";
	public static final String WATCH_LIST = "Watch List";
}
