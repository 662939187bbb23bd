/*
 * Decides which screen the launcher opens from its starting intent. processIntent first looks for
 * a push-notification payload, then for a VIEW intent whose URI matches a scheme, host and path
 * prefix taken from string resources, and otherwise opens the base screen. A matching URI is
 * fetched with OkHttp, and the redirect URL is cut out of the returned page. That URL is then
 * routed to a browser, to app-parameter targets (which also report campaign parameters to
 * analytics) or to legacy query-parameter rules. Each path ends with a view open call followed by
 * closeSplash, so bindView must run before processIntent.
 */
package de.teldetec.kleinanzeigen.launcher.presentation.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.launcher.presentation.view.LauncherView;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LauncherPresenter {

    private static final String DEEP_LINK_APP_INBOX_CONVERSATION_TARGET = "inbox_conversation";
    private static final String DEEP_LINK_APP_INBOX_UNREAD_TARGET = "inbox_unread";
    private static final String DEEP_LINK_APP_SEARCH_TARGET = "search";
    private static final String DEEP_LINK_APP_EMAIL_CONFIRM_TARGET = "email_confirm";
    private static final String DEEP_LINK_APP_PARAM = "app-parameter";
    private static final String DEEP_LINK_INBOX_CONVERSATION_ID_PARAM = "conversationid";
    private static final String DEEP_LINK_INBOX_CONVERSATION_UTM_CAMPAIGN = "inbox_receivedmessage";
    /**
     * Compared with the target query parameter, not with the URI path.
     */
    private static final String DEEP_LINK_INBOX_TARGET = "/mein-konto/nachrichten.html";
    private static final String DEEP_LINK_INBOX_UNREAD_UTM_CAMPAIGN = "unanswered_messages_2";
    /**
     * Compared with the path of the redirect URL itself.
     */
    private static final String DEEP_LINK_SEARCH_PATH = "/qmca/search/search.html";
    private static final String DEEP_LINK_SEARCH_KEYWORD_PARAM = "search1";
    private static final String DEEP_LINK_SEARCH_CATEGORY_ID_PARAM = "catid";
    private static final String DEEP_LINK_SEARCH_CITY_ID_PARAM = "cityid";
    private static final String DEEP_LINK_SEARCH_CITY_PARAM = "city";
    private static final String DEEP_LINK_SEARCH_ZIP_PARAM = "zip";
    private static final String DEEP_LINK_SEARCH_LAT_PARAM = "vtlat";
    private static final String DEEP_LINK_SEARCH_LONG_PARAM = "vtlong";
    private static final String DEEP_LINK_SEARCH_RADIUS_PARAM = "radius";
    private static final String DEEP_LINK_EMAIL_CONFIRM_TOKEN_PARAM = "token";
    private static final String DEEP_LINK_TARGET_PARAM = "target";
    private static final String DEEP_LINK_MY_ADS_TARGET = "my-ads";
    private static final String DEEP_LINK_EMAIL_CONFIRM_UTM_CAMPAIGN = "login_aktivieren";
    private static final String DEEP_LINK_MEW_TARGET = "openmew";
    private static final String DEEP_LINK_UTM_CAMPAIGN_PARAM = "utm_campaign";
    /**
     * These markers bracket the redirect URL in the fetched page. They are searched for in a
     * lowercased copy of the body, so they must stay written in lowercase.
     */
    private static final String DEEP_LINK_REDIRECT_URL_START = "content=\"0; url='";
    private static final String DEEP_LINK_REDIRECT_URL_FINISH = "'\">";

    private static final String MESSAGE_TYPE_PROMO = "PROMO";
    private static final String MESSAGE_TYPE_LANDING = "LANDING";
    private static final String MESSAGE_TYPE_EDITOR_NEW = "EDITOR_NEW";

    /**
     * The message types getNotificationMessageType accepts; any other value is treated as PROMO.
     */
    private static final List<String> MESSAGE_TYPES = new ArrayList<String>() {{
        add(MESSAGE_TYPE_PROMO);
        add(MESSAGE_TYPE_LANDING);
        add(MESSAGE_TYPE_EDITOR_NEW);
    }};

    private static final String KEY_MESSAGE_ID = "google.message_id";
    private static final String KEY_MESSAGE_TYPE = "messageType";
    private static final String EXTRA_LANDING_SCREEN = "landingScreen";
    private static final String LANDING_TYPE_STORE = "STORE";
    private static final String LANDING_TYPE_BETA = "BETA";

    /**
     * Null until bindView runs, yet every handler calls it without a check.
     */
    @Nullable
    private LauncherView view;
    private final Analytics analytics;

    @Inject
    public LauncherPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void bindView(LauncherView view) {
        this.view = view;
    }

    public void processIntent(Resources resources, Intent intent) {
        // The notification check comes first, so an intent that carries both notification extras
        // and a matching URI is handled as a notification.
        if (isNotificationIntent(intent.getExtras())) {
            handleNotificationIntent(intent.getExtras());
        } else if (isActionViewUri(resources, intent.getData(), intent.getAction())) {
            handleActionViewIntent(intent.getData());
        } else {
            view.openBase();
            view.closeSplash();
        }
    }

    private boolean isNotificationIntent(Bundle bundle) {
        // Needs at least two extras and both keys, so a bundle holding only the message id does
        // not count as a notification.
        return (bundle != null) && (bundle.size() >= 2) && bundle.containsKey(KEY_MESSAGE_ID) && bundle.containsKey(KEY_MESSAGE_TYPE);
    }

    private void handleNotificationIntent(Bundle bundle) {
        String messageType = getNotificationMessageType(bundle.getString(KEY_MESSAGE_TYPE));
        Timber.w("FCM. Handle intent type \"%s\"", messageType);
        // messageType has already been normalized, so the switch never sees null, which a String
        // switch would reject with a NullPointerException.
        switch (messageType) {
            case MESSAGE_TYPE_PROMO:
                view.openBase();
                view.closeSplash();
                break;
            case MESSAGE_TYPE_LANDING:
                // Opens a store screen instead of the base screen before the splash closes.
                startLanding(bundle);
                view.closeSplash();
                break;
            case MESSAGE_TYPE_EDITOR_NEW:
                view.openNewEditor();
                view.closeSplash();
                break;
            default:
                view.openBase();
                view.closeSplash();
                break;
        }
    }

    private String getNotificationMessageType(String messageType) {
        // A null or unknown value, such as "SALE", is logged and replaced by PROMO.
        if (MESSAGE_TYPES.contains(messageType)) {
            return messageType;
        }
        Timber.w("FCM. Unknown type value \"%s\". Use \"%s\" type.", messageType, MESSAGE_TYPE_PROMO);
        return MESSAGE_TYPE_PROMO;
    }

    private void startLanding(Bundle bundle) {
        // A missing extra defaults to "", so the switch never gets null; it lands in the default
        // branch, which opens the store details just as STORE does.
        switch (bundle.getString(EXTRA_LANDING_SCREEN, "")) {
            case LANDING_TYPE_STORE:
                view.startStoreDetails();
                break;
            case LANDING_TYPE_BETA:
                view.startStoreBeta();
                break;
            default:
                Timber.w("FCM. Unknown landing type value \"%s\". Use \"%s\" type.", bundle.getString(EXTRA_LANDING_SCREEN, ""), LANDING_TYPE_STORE);
                view.startStoreDetails();
                break;
        }
    }

    /**
     * Scheme and host must match the configured filter values, and the path must start with the
     * configured path prefix.
     */
    private boolean isActionViewUri(Resources resources, @Nullable Uri uri, String action) {
        // The null check on getPath guards the startsWith call, so a URI with matching scheme and
        // host but no path is rejected.
        return Intent.ACTION_VIEW.equals(action) && uri != null
            && resources.getString(R.string.filter_action_view_scheme).equals(uri.getScheme())
            && resources.getString(R.string.filter_action_view_host).equals(uri.getHost())
            && uri.getPath() != null
            && uri.getPath().startsWith(resources.getString(R.string.filter_action_view_path_prefix));
    }

    private void handleActionViewIntent(Uri uri) {
        String url = uri.toString();
        Timber.w("DLNK. Start parse link: %s", url);
        // The incoming link itself is requested. The screen to open is read from the redirect in
        // the response body, not from the original URI.
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once, and the view is driven later from onFailure or onResponse.
        // Every failure path ends in onActionViewIntentFail.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                onActionViewIntentFail();
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Any response, including a non-success status, reaches
                    // onActionViewIntentString. Routing fails only when the body is empty or lacks
                    // the redirect markers.
                    onActionViewIntentString(response.body().string());
                } catch (IOException e) {
                    onActionViewIntentFail();
                }
            }
        });
    }

    /**
     * The fallback for every failed fetch or parse: the base screen opens just as on a plain
     * launch.
     */
    private void onActionViewIntentFail() {
        Timber.w("DLNK. Couldn't parse link");
        view.openBase();
        view.closeSplash();
    }

    /**
     * Extracts the redirect target. For example, a body containing content="0;
     * url='A?x=1&amp;y=2'"> yields A?x=1&y=2.
     */
    private void onActionViewIntentString(String response) {
        Timber.i("DLNK. Get redirect data");
        Timber.i("DLNK. [%s]", response);
        if (TextUtils.isEmpty(response)) {
            onActionViewIntentFail();
            return;
        }

        // Indices are found in the lowercased copy, so the markers match in any case, while the
        // later substring reads the original text so the URL keeps its case.
        String data = response.toLowerCase();
        int start = data.indexOf(DEEP_LINK_REDIRECT_URL_START);
        if (start == -1) {
            onActionViewIntentFail();
            return;
        }

        // Moves start past the 17-character marker. A marker found at index 10 puts the URL start
        // at 27, and the closing marker is searched for only from there.
        start += DEEP_LINK_REDIRECT_URL_START.length();
        int finish = data.indexOf(DEEP_LINK_REDIRECT_URL_FINISH, start);
        if (finish == -1) {
            onActionViewIntentFail();
            return;
        }

        // finish cannot be below start because the search begins at start. Equality means an empty
        // URL, as in url=''">, which is rejected.
        if (finish <= start) {
            onActionViewIntentFail();
            return;
        }

        // Only &amp; is decoded; any other HTML entity stays in the URL as written.
        String url = response.substring(start, finish).replaceAll("&amp;", "&");
        Timber.i("DLNK. Url [%s]", url);
        handleDeepLink(Uri.parse(url));
    }

    private void handleDeepLink(Uri uri) {
        // The openmew target wins even when app-parameter is present, and the app-parameter scheme
        // is tried before the legacy rules.
        if (isDeepLinkTargetMew(uri)) {
            // Opens the redirect URL, not the originally fetched link.
            view.startBrowser(uri.toString());
            view.closeSplash();
        } else if (isDeepLinkAppTarget(uri)) {
            handleDeepLinkSchemeApp(uri);
        } else {
            handleDeepLinkSchemeLegacy(uri);
        }
    }

    private boolean isDeepLinkTargetMew(Uri uri) {
        return DEEP_LINK_MEW_TARGET.equals(uri.getQueryParameter(DEEP_LINK_TARGET_PARAM));
    }

    private boolean isDeepLinkAppTarget(Uri uri) {
        // Any non-empty app-parameter routes the link to the app scheme, and an unknown value
        // there ends in the browser, never in the legacy rules.
        return !TextUtils.isEmpty(uri.getQueryParameter(DEEP_LINK_APP_PARAM));
    }

    private void handleDeepLinkSchemeApp(Uri uri) {
        if (isDeepLinkAppInboxConversation(uri)) {
            handleDeepLinkInboxConversation(uri);
            // Campaign tracking runs only for recognized app targets; neither the browser fallback
            // nor the legacy scheme reports anything.
            analytics.trackCampaignParamsFromUrl(uri);
        } else if (isDeepLinkAppInboxUnread(uri)) {
            handleDeepLinkInboxUnread();
            analytics.trackCampaignParamsFromUrl(uri);
        } else if (isDeepLinkAppSearch(uri)) {
            handleDeepLinkSearch(uri);
            analytics.trackCampaignParamsFromUrl(uri);
        } else if (isDeepLinkAppEmailConfirm(uri)) {
            handleDeepLinkEmailConfirm(uri);
            analytics.trackCampaignParamsFromUrl(uri);
        } else {
            view.startBrowser(uri.toString());
            view.closeSplash();
        }
    }

    /**
     * Legacy links are recognized by their target, utm_campaign and required parameters, since
     * they carry no app-parameter.
     */
    private void handleDeepLinkSchemeLegacy(Uri uri) {
        if (isDeepLinkInboxConversation(uri)) {
            handleDeepLinkInboxConversation(uri);
        } else if (isDeepLinkInboxUnread(uri)) {
            handleDeepLinkInboxUnread();
        } else if (isDeepLinkSearch(uri)) {
            handleDeepLinkSearch(uri);
        } else if (isDeepLinkEmailConfirm(uri)) {
            handleDeepLinkEmailConfirm(uri);
        } else {
            view.startBrowser(uri.toString());
            view.closeSplash();
        }
    }

    private boolean isDeepLinkAppInboxConversation(Uri uri) {
        return DEEP_LINK_APP_INBOX_CONVERSATION_TARGET.equals(uri.getQueryParameter(DEEP_LINK_APP_PARAM));
    }

    private boolean isDeepLinkInboxConversation(Uri uri) {
        String target = uri.getQueryParameter(DEEP_LINK_TARGET_PARAM);
        String conversationId = uri.getQueryParameter(DEEP_LINK_INBOX_CONVERSATION_ID_PARAM);
        String utmCampaign = uri.getQueryParameter(DEEP_LINK_UTM_CAMPAIGN_PARAM);

        // All three must hold: the target equals the inbox path constant, the campaign is the
        // received-message one, and the conversation id is non-empty.
        return DEEP_LINK_INBOX_TARGET.equals(target) && DEEP_LINK_INBOX_CONVERSATION_UTM_CAMPAIGN.equals(utmCampaign)
            && !TextUtils.isEmpty(conversationId);
    }

    private void handleDeepLinkInboxConversation(Uri uri) {
        // On the app-parameter path the id is not checked first, so this call may pass null or an
        // empty string.
        view.openInboxConversation(uri.getQueryParameter(DEEP_LINK_INBOX_CONVERSATION_ID_PARAM));
        view.closeSplash();
    }

    private boolean isDeepLinkAppInboxUnread(Uri uri) {
        return DEEP_LINK_APP_INBOX_UNREAD_TARGET.equals(uri.getQueryParameter(DEEP_LINK_APP_PARAM));
    }

    private boolean isDeepLinkInboxUnread(Uri uri) {
        String target = uri.getQueryParameter(DEEP_LINK_TARGET_PARAM);
        String utmCampaign = uri.getQueryParameter(DEEP_LINK_UTM_CAMPAIGN_PARAM);

        return DEEP_LINK_INBOX_TARGET.equals(target) && DEEP_LINK_INBOX_UNREAD_UTM_CAMPAIGN.equals(utmCampaign);
    }

    private void handleDeepLinkInboxUnread() {
        view.openInboxUnread();
        view.closeSplash();
    }

    private boolean isDeepLinkAppSearch(Uri uri) {
        return DEEP_LINK_APP_SEARCH_TARGET.equals(uri.getQueryParameter(DEEP_LINK_APP_PARAM));
    }

    private boolean isDeepLinkSearch(Uri uri) {
        String path = uri.getPath();
        String keyword = uri.getQueryParameter(DEEP_LINK_SEARCH_KEYWORD_PARAM);
        String category = uri.getQueryParameter(DEEP_LINK_SEARCH_CATEGORY_ID_PARAM);

        // True when the path matches and at least one of keyword or category is non-empty; for
        // example, an empty keyword with catid=12 passes.
        return DEEP_LINK_SEARCH_PATH.equals(path) && !((TextUtils.isEmpty(keyword)) && (TextUtils.isEmpty(category)));
    }

    private void handleDeepLinkSearch(Uri uri) {
        // Either value may be null here, since app-parameter search links require neither.
        String keyword = uri.getQueryParameter(DEEP_LINK_SEARCH_KEYWORD_PARAM);
        String category = uri.getQueryParameter(DEEP_LINK_SEARCH_CATEGORY_ID_PARAM);
        Integer radius = null;
        try {
            // parseInt throws NumberFormatException on a missing (null) or non-integer value,
            // which leaves radius null. "20" gives 20, while "abc" or "20.5" give null.
            radius = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_RADIUS_PARAM));
        } catch (NumberFormatException ignored) {
        }
        GeoInformationItemModel location = parseLocation(uri);

        view.openSearch(keyword, category, radius, location);
        view.closeSplash();
    }

    private boolean isDeepLinkAppEmailConfirm(Uri uri) {
        return DEEP_LINK_APP_EMAIL_CONFIRM_TARGET.equals(uri.getQueryParameter(DEEP_LINK_APP_PARAM));
    }

    private boolean isDeepLinkEmailConfirm(Uri uri) {
        String target = uri.getQueryParameter(DEEP_LINK_TARGET_PARAM);
        String utmCampaign = uri.getQueryParameter(DEEP_LINK_UTM_CAMPAIGN_PARAM);
        String token = uri.getQueryParameter(DEEP_LINK_EMAIL_CONFIRM_TOKEN_PARAM);
        // Requires the my-ads target, the activation campaign and a non-empty token together.
        return DEEP_LINK_MY_ADS_TARGET.equals(target) && DEEP_LINK_EMAIL_CONFIRM_UTM_CAMPAIGN.equals(utmCampaign)
            && !TextUtils.isEmpty(token);
    }

    private void handleDeepLinkEmailConfirm(Uri uri) {
        view.openEmailConfirm(uri.getQueryParameter(DEEP_LINK_EMAIL_CONFIRM_TOKEN_PARAM));
        view.closeSplash();
    }

    @Nullable
    private GeoInformationItemModel parseLocation(Uri uri) {
        GeoInformationItemModel location = null;
        try {
            // If any of the three integers is missing or not an integer, for example vtlat=52.5,
            // the whole location is dropped and null is returned.
            Integer cityId = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_CITY_ID_PARAM));
            Integer lat = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_LAT_PARAM));
            Integer vlong = Integer.parseInt(uri.getQueryParameter(DEEP_LINK_SEARCH_LONG_PARAM));
            String cityName = uri.getQueryParameter(DEEP_LINK_SEARCH_CITY_PARAM);
            String zipCode = uri.getQueryParameter(DEEP_LINK_SEARCH_ZIP_PARAM);
            // Only null is rejected here, so empty city or zip values still produce a location.
            if ((cityName != null) && (zipCode != null)) {
                location = new GeoInformationItemModel();
                location.setCityId(cityId);
                location.setCityName(cityName);
                location.setZipCode(zipCode);
                location.setVtLat(lat);
                location.setVtLong(vlong);
            }
        } catch (NumberFormatException ignored) {
        }
        return location;
    }
}
