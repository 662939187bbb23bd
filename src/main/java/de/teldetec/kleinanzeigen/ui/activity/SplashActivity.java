package de.teldetec.kleinanzeigen.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * First activity of application. It handle deep linking data and decide is it necessary start
 * MainActivity or browser application for opening link.
 * <p>
 * Also used for starting MainActivity if app was called via notification clicking.
 */
public class SplashActivity extends AppCompatActivity {

	private static final String KEY_MESSAGE_ID = "google.message_id";
	private static final String KEY_MESSAGE_TYPE = "messageType";

	private static final String MESSAGE_TYPE_PROMO = "PROMO";
	private static final String MESSAGE_TYPE_LANDING = "LANDING";
	private static final String MESSAGE_TYPE_EDITOR_NEW = "EDITOR_NEW";

	/**
	 * Used only for membership checks in getNotificationMessageType, so order does not matter.
	 */
	private static final List<String> MESSAGE_TYPES = new ArrayList<String>() {{
		add(MESSAGE_TYPE_PROMO);
		add(MESSAGE_TYPE_LANDING);
		add(MESSAGE_TYPE_EDITOR_NEW);
	}};

	private static final String EXTRA_LANDING_SCREEN = "landingScreen";
	private static final String LANDING_TYPE_STORE = "STORE";
	private static final String LANDING_TYPE_BETA = "BETA";

	public static final String DEEP_LINK_TARGET_PARAM = "target";
	public static final String DEEP_LINK_UTM_CAMPAIGN_PARAM = "utm_campaign";

	public static final String DEEP_LINK_SEARCH_PATH = "/qmca/search/search.html";
	public static final String DEEP_LINK_SEARCH_KEYWORD_PARAM = "search1";
	public static final String DEEP_LINK_SEARCH_CATEGORY_ID_PARAM = "catid";
	public static final String DEEP_LINK_SEARCH_RADIUS_PARAM = "radius";
	public static final String DEEP_LINK_SEARCH_CITY_ID_PARAM = "cityid";
	public static final String DEEP_LINK_SEARCH_CITY_PARAM = "city";
	public static final String DEEP_LINK_SEARCH_ZIP_PARAM = "zip";
	public static final String DEEP_LINK_SEARCH_LAT_PARAM = "vtlat";
	public static final String DEEP_LINK_SEARCH_LONG_PARAM = "vtlong";

	public static final String DEEP_LINK_INBOX_TARGET = "/mein-konto/nachrichten.html";
	public static final String DEEP_LINK_INBOX_CONVERSATION_UTM_CAMPAIGN = "inbox_receivedmessage";
	public static final String DEEP_LINK_INBOX_UNREAD_UTM_CAMPAIGN = "unanswered_messages_2";
	public static final String DEEP_LINK_INBOX_CONVERSATION_ID_PARAM = "conversationid";

	public static final String DEEP_LINK_MY_ADS_TARGET = "my-ads";
	public static final String DEEP_LINK_EMAIL_CONFIRM_UTM_CAMPAIGN = "login_aktivieren";
	public static final String DEEP_LINK_EMAIL_CONFIRM_TOKEN_PARAM = "token";

	/**
	 * Both markers are lowercase and are searched in a lowercased copy, so matching ignores case.
	 * For example, content="0; url='X'"> yields X.
	 */
	public static final String DEEP_LINK_REDIRECT_URL_START = "content=\"0; url='";
	public static final String DEEP_LINK_REDIRECT_URL_FINISH = "'\">";

	/**
	 * <p>Check if start is performed from history, opened with deep link or by notification.</p>
	 * <p>If started not from the launcher press, start happen by notification or deep linking.</p>
	 *
	 * @see #isNotificationIntent()
	 * @see #isActionViewUri()
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent sI = getIntent();

		// A launch from recents replays the original intent. Skipping it avoids handling the same
		// notification or deep link twice.
		boolean isReopen = (sI.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
		if (isReopen) {
			Timber.i("DLNK. Start from history. Skip processing deep linking");
			startApp(null);
			finish();
			return;
		}

		// Notification extras take priority over a VIEW deep link.
		if (isNotificationIntent()) {
			handleNotificationIntent();
		} else if (isActionViewUri()) {
			handleActionViewIntent();
			// No finish here: the network callback finishes on every outcome later.
			return;
		} else {
			startApp(null);
		}
		finish();
	}

	/**
	 * Start main activity without animation
	 *
	 * @param args arguments for application - used for performing deep linking
	 */
	private void startApp(Bundle args) {
		Intent sI = new Intent(SplashActivity.this, MainActivity.class);
		if (args != null) {
			// The deep-link keys become extras of MainActivity.
			sI.putExtras(args);
		}
		// setFlags replaces any other flags. Together with overridePendingTransition(0, 0), the
		// splash-to-main switch has no animation.
		sI.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(sI);

		overridePendingTransition(0, 0);
	}

	/**
	 * Start browser for deep linking
	 *
	 * @param uri deep link
	 */
	private void startBrowser(String uri) {
		Intent sI = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

		Timber.w("DLNK. Start browser. Uri: %s", uri);

		try {
			startActivity(sI);
		} catch (ActivityNotFoundException ignore) {
			startApp(null);
		}
	}

	/**
	 * Check if this activity has been called by notification
	 *
	 * @return true is has been called by notification; false otherwise
	 */
	private boolean isNotificationIntent() {
		Bundle b = getIntent().getExtras();

		// Both keys are required; extras with only one are not treated as a notification.
		return (b != null) && (b.size() >= 2) && b.containsKey(KEY_MESSAGE_ID) && b.containsKey(KEY_MESSAGE_TYPE);
	}


	/**
	 * Handles notification interaction according to type
	 * Currently we only check if intent in notification Bundle is proper and start activity according to types.
	 */
	private void handleNotificationIntent() {

		Bundle args = getIntent().getExtras();

		// An unknown or missing type becomes PROMO, so the switch never sees null.
		String messageType = getNotificationMessageType(args.getString(KEY_MESSAGE_TYPE));

		Timber.w("FCM. Handle intent type \"%s\"", messageType);

		switch (messageType) {
			case MESSAGE_TYPE_PROMO:
				startApp(null);
				break;
			case MESSAGE_TYPE_LANDING:
				handleLandingIntent(args);
				break;
			case MESSAGE_TYPE_EDITOR_NEW:
				Bundle bundle = new Bundle();
				bundle.putBoolean("new_editor", true);
				startApp(bundle);
				break;
			default:
				startApp(null);
				break;
		}
	}

	/**
	 * Handles LANDING type intent.
	 * STORE type - open PlayMarket
	 * BETA type - open the Play testing page
	 *
	 * @param args Bundle from notification
	 */
	private void handleLandingIntent(Bundle args) {
		String appPackage = getPackageName();
		// Defaulting to "" keeps the switch from receiving null; a missing value opens the store
		// page.
		String landingType = args.getString(EXTRA_LANDING_SCREEN, "");

		Intent intent;
		switch (landingType) {
			case LANDING_TYPE_STORE:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
				// Limits the intent to the Play Store app.
				intent.setPackage("com.android.vending");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				break;
			case LANDING_TYPE_BETA:
				// No package is set, so any app that handles the link may open it.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/" + appPackage));
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				break;
			default:
				Timber.w("FCM. Unknown landing type value \"%s\". Use \"%s\" type.", landingType, LANDING_TYPE_STORE);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
				intent.setPackage("com.android.vending");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Filters notification message type
	 *
	 * @param messageType message type
	 * @return @messageType if it known, otherwise {@code MESSAGE_TYPE_PROMO}
	 */
	private String getNotificationMessageType(String messageType) {
		if (MESSAGE_TYPES.contains(messageType)) {
			return messageType;
		}
		Timber.w("FCM. Unknown type value \"%s\". Use \"%s\" type.", messageType, MESSAGE_TYPE_PROMO);
		return MESSAGE_TYPE_PROMO;
	}

	/**
	 * Check if this activity has been called by deep linking
	 *
	 * @return true is has been called by deep linking; false otherwise
	 */
	private boolean isActionViewUri() {
		final Uri data = getIntent().getData();

		// Scheme and host must each equal the configured strings exactly; the path must start with
		// the configured prefix.
		return "android.intent.action.VIEW".equals(getIntent().getAction())
			&& data != null
			&& getString(R.string.filter_action_view_scheme).equals(data.getScheme())
			&& getString(R.string.filter_action_view_host).equals(data.getHost())
			&& data.getPath() != null
			&& data.getPath().startsWith(getString(R.string.filter_action_view_path_prefix));
	}

	/**
	 * <p>Start parsing deep linking data.</p>
	 * <p>
	 * For most of deep links we need to request server to get proper deep link.
	 * Also, even then we receive redirect HTML file from server.
	 * We need to extract redirect URL from it and the handle this link.
	 *
	 * @see #onActionViewIntentFail()
	 * @see #onActionViewIntentString(String)
	 */
	private void handleActionViewIntent() {
		String uri = getIntent().getData().toString();

		Timber.w("DLNK. Start parse link: %s", uri);

		// The callbacks below run on an OkHttp worker thread, not the main thread.
		OkHttpClient client = new OkHttpClient();

		Request request = new Request.Builder()
			.url(uri)
			.build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				onActionViewIntentFail();
			}

			@Override
			public void onResponse(Response response) {
				try {
					// Any response, whatever its status, is read in full and parsed. Only a read
					// error takes the fail path.
					onActionViewIntentString(response.body().string());
				} catch (IOException e) {
					onActionViewIntentFail();
				}
			}
		});
	}

	/**
	 * Handle deep link URI
	 *
	 * @param uri deep link
	 */
	private void handleDeepLink(Uri uri) {
		// The first matching check wins. A redirect target that matches none is opened in the
		// browser.
		if (isDeepLinkInboxConversation(uri)) {
			handleDeepLinkInboxConversation(uri);
		} else if (isDeepLinkInboxUnread(uri)) {
			handleDeepLinkInboxUnread();
		} else if (isDeepLinkSearch(uri)) {
			handleDeepLinkSearch(uri);
		} else if (isDeepLinkEmailAccept(uri)) {
			handleDeepLinkEmailAccept(uri);
		} else {
			startBrowser(uri.toString());
			finish();
		}
	}

	/**
	 * Checks if URI is search deep link.
	 * <p>
	 * If URL has correct path parameter and if it has one of {@link #DEEP_LINK_SEARCH_KEYWORD_PARAM}
	 * or {@link #DEEP_LINK_SEARCH_CATEGORY_ID_PARAM} parameters then it is a deep link for search
	 *
	 * @param uri to check
	 * @return {@code true} if URL fits criteria, {@code false} otherwise
	 */
	private boolean isDeepLinkSearch(Uri uri) {
		String pathParam = uri.getPath();

		String searchKeyword = uri.getQueryParameter(DEEP_LINK_SEARCH_KEYWORD_PARAM);
		String searchCategoryId = uri.getQueryParameter(DEEP_LINK_SEARCH_CATEGORY_ID_PARAM);

		// The path must match exactly, and at least one of keyword or category id must be
		// non-empty.
		return DEEP_LINK_SEARCH_PATH.equals(pathParam) && (!TextUtils.isEmpty(searchKeyword) || !TextUtils.isEmpty(searchCategoryId));
	}

	/**
	 * Handles deep link URI that opens search page.
	 * <p>
	 * Creates {@link android.os.Bundle} with present deep link data and start the main application activity.
	 *
	 * @param uri to handle
	 */
	private void handleDeepLinkSearch(Uri uri) {
		String keyword = uri.getQueryParameter(DEEP_LINK_SEARCH_KEYWORD_PARAM);
		String categoryId = uri.getQueryParameter(DEEP_LINK_SEARCH_CATEGORY_ID_PARAM);

		Bundle bundle = new Bundle();
		bundle.putBoolean("dl_search", true);
		bundle.putString("dl_search_keyword", keyword);
		bundle.putString("dl_search_category_id", categoryId);

		try {
			// Integer.parseInt throws NumberFormatException for null too. So radius=25 stores 25,
			// while a missing or "abc" radius stores no key.
			int radius = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_RADIUS_PARAM));
			bundle.putInt("dl_search_radius", radius);
		} catch (NumberFormatException ignore) {
		}

		Integer cityId = null;
		String cityName = null;
		String zipCode = null;
		Integer vtLat = null;
		Integer vtLong = null;

		try {
			cityId = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_CITY_ID_PARAM));
		} catch (NumberFormatException ignore) {
		}
		cityName = uri.getQueryParameter(DEEP_LINK_SEARCH_CITY_PARAM);
		zipCode = uri.getQueryParameter(DEEP_LINK_SEARCH_ZIP_PARAM);

		try {
			vtLat = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_LAT_PARAM));
		} catch (NumberFormatException ignore) {
		}
		try {
			vtLong = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_LONG_PARAM));
		} catch (NumberFormatException ignore) {
		}

		// A location is attached only if all five values are present. Latitude and longitude must
		// be integers, so "50.1" drops the whole location.
		if (cityId != null && cityName != null && zipCode != null && vtLat != null && vtLong != null) {
			GeoInformationItemModel location = new GeoInformationItemModel();
			location.setCityId(cityId);
			location.setCityName(cityName);
			location.setZipCode(zipCode);
			location.setVtLat(vtLat);
			location.setVtLong(vtLong);
			bundle.putParcelable("dl_search_location", location);
		}

		startApp(bundle);
		finish();

	}

	/**
	 * Checks if URI is inbox conversation deep link.
	 * <p>
	 * If URL has correct target and utm campaign parameters and if it has {@link #DEEP_LINK_INBOX_CONVERSATION_ID_PARAM}
	 * parameter then it is a deep link for opening conversation page in inbox
	 *
	 * @param uri to check
	 * @return {@code true} if URL fits criteria, {@code false} otherwise
	 */
	private boolean isDeepLinkInboxConversation(Uri uri) {
		String target = uri.getQueryParameter(DEEP_LINK_TARGET_PARAM);
		String conversationId = uri.getQueryParameter(DEEP_LINK_INBOX_CONVERSATION_ID_PARAM);
		String utmCampaign = uri.getQueryParameter(DEEP_LINK_UTM_CAMPAIGN_PARAM);

		return DEEP_LINK_INBOX_TARGET.equals(target)
			&& DEEP_LINK_INBOX_CONVERSATION_UTM_CAMPAIGN.equals(utmCampaign)
			&& !TextUtils.isEmpty(conversationId);
	}

	/**
	 * Handles deep link URI that opens conversation page in inbox.
	 * <p>
	 * Creates {@link android.os.Bundle} with present deep link data and start the main application activity.
	 *
	 * @param uri to handle
	 */
	private void handleDeepLinkInboxConversation(Uri uri) {
		String conversationId = uri.getQueryParameter(DEEP_LINK_INBOX_CONVERSATION_ID_PARAM);

		Bundle bundle = new Bundle();
		bundle.putBoolean("dl_inbox", true);
		bundle.putString("dl_inbox_conversation_id", conversationId);

		startApp(bundle);
		finish();
	}

	/**
	 * Checks if URI is unread inbox messages deep link.
	 * <p>
	 * If URL has correct target and utm campaign parameters then it is a deep link for unread messages page in inbox
	 *
	 * @param uri to check
	 * @return {@code true} if URL fits criteria, {@code false} otherwise
	 */
	private boolean isDeepLinkInboxUnread(Uri uri) {
		String target = uri.getQueryParameter(DEEP_LINK_TARGET_PARAM);
		String utmCampaign = uri.getQueryParameter(DEEP_LINK_UTM_CAMPAIGN_PARAM);

		return DEEP_LINK_INBOX_TARGET.equals(target) && DEEP_LINK_INBOX_UNREAD_UTM_CAMPAIGN.equals(utmCampaign);
	}

	/**
	 * Handles deep link URI that opens the inbox.
	 * <p>
	 * Creates {@link android.os.Bundle} and set flag why application started and start the main application activity.
	 */
	private void handleDeepLinkInboxUnread() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("dl_inbox", true);

		startApp(bundle);
		finish();
	}

	/**
	 * Checks if URI is email accept deep link.
	 * <p>
	 * If URL has correct target and utm campaign and token parameters then it is a deep link for email accept page
	 *
	 * @param uri to check
	 * @return {@code true} if URL fits criteria, {@code false} otherwise
	 */
	private boolean isDeepLinkEmailAccept(Uri uri) {
		String sourceParam = uri.getQueryParameter(DEEP_LINK_TARGET_PARAM);
		String campaignParam = uri.getQueryParameter(DEEP_LINK_UTM_CAMPAIGN_PARAM);
		String tokenParam = uri.getQueryParameter(DEEP_LINK_EMAIL_CONFIRM_TOKEN_PARAM);

		return DEEP_LINK_MY_ADS_TARGET.equals(sourceParam)
			&& DEEP_LINK_EMAIL_CONFIRM_UTM_CAMPAIGN.equals(campaignParam)
			&& !TextUtils.isEmpty(tokenParam);
	}

	/**
	 * Handles email accept deep link URI.
	 * <p>
	 * Creates {@link android.os.Bundle} with present deep link data and start the main application activity.
	 *
	 * @param uri to handle
	 */
	private void handleDeepLinkEmailAccept(Uri uri) {
		String token = uri.getQueryParameter(DEEP_LINK_EMAIL_CONFIRM_TOKEN_PARAM);

		Bundle bundle = new Bundle();
		bundle.putBoolean("dl_email_confirm", true);
		bundle.putString("dl_email_confirm_token", token);

		startApp(bundle);
		finish();
	}

	/**
	 * Perform actions if failed to parse deep link
	 *
	 * @see #handleActionViewIntent()
	 */
	private void onActionViewIntentFail() {
		Timber.w("DLNK. Couldn't parse link");
		startApp(null);
		finish();
	}

	/**
	 * Process deep link response, extract real redirect link and perform deep link handling
	 *
	 * @param response to parse
	 * @see #handleActionViewIntent()
	 * @see #handleDeepLink(Uri)
	 */
	private void onActionViewIntentString(String response) {
		Timber.i("DLNK. Get redirect data");
		Timber.i("DLNK. [%s]", response);

		if (TextUtils.isEmpty(response)) {
			onActionViewIntentFail();
			return;
		}

		// Indices found in the lowercase copy are applied to the original, so the extracted URL
		// keeps its case.
		String responseLower = response.toLowerCase();

		int start = responseLower.indexOf(DEEP_LINK_REDIRECT_URL_START);
		if (start == -1) {
			onActionViewIntentFail();
			return;
		}
		// Moves start to the first character after the opening marker.
		start += DEEP_LINK_REDIRECT_URL_START.length();

		// Searching from start ensures the closing marker comes after the opening one.
		int finish = responseLower.indexOf(DEEP_LINK_REDIRECT_URL_FINISH, start);
		if (finish == -1) {
			onActionViewIntentFail();
			return;
		}

		// Rejects an empty URL between the markers.
		if (finish <= start) {
			onActionViewIntentFail();
			return;
		}

		// Only &amp; is unescaped; other HTML entities stay as they are.
		String uri = response.substring(start, finish).replaceAll("&amp;", "&");
		Timber.i("DLNK. Url [%s]", uri);

		handleDeepLink(Uri.parse(uri));
	}
}
