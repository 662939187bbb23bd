/*
 * Sorts an incoming Intent into one INTENT_TYPE code by testing its action and extras in a fixed
 * order, where the first match wins. For deep links and saved searches, it also copies the extra
 * data into fields that the getters expose. Callers call handleIntent first, then read the getters
 * that match the returned type. The fields are never reset, so they keep values from earlier
 * intents until those values are overwritten.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;
import android.content.Intent;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

/**
 * Filters an intent and returns the information for
 * this intent, which needs to be passed between the Activities.
 */
public class IntentFilter {

    /**
     * Return values of handleIntent; 0 stands for a null intent or one that matches no rule.
     */
    public static final int INTENT_TYPE_UNKNOWN = 0;
    public static final int INTENT_TYPE_SEARCH = 1;
    public static final int INTENT_TYPE_SEARCH_PUSH = 2;
    public static final int INTENT_TYPE_SEARCH_SAVED = 3;
    public static final int INTENT_TYPE_RESULT_AD_NOT_EXIST = 4;
    public static final int INTENT_TYPE_OPEN_INBOX = 5;
    public static final int INTENT_TYPE_SHORTCUT_OPEN_INBOX = 6;
    public static final int INTENT_TYPE_OPEN_FAVORITES_SEARCH = 7;
    public static final int INTENT_TYPE_OPEN_NEW_EDITOR = 8;
    public static final int INTENT_TYPE_SHORTCUT_OPEN_NEW_EDITOR = 9;
    public static final int INTENT_TYPE_SHORTCUT_OPEN_MY_ADS = 10;
    public static final int INTENT_TYPE_DEEP_LINK_SEARCH = 11;
    public static final int INTENT_TYPE_DEEP_LINK_INBOX = 12;
    public static final int INTENT_TYPE_DEEP_LINK_EMAIL_CONFIRM = 13;

    /**
     * Set as a side effect of isSearchSavedIntent.
     */
    private SavedSearchModel search;
    private String dlSearchKeyword;
    private String dlSearchCategoryId;
    private GeoInformationItemModel dlSearchLocation;
    private int dlSearchRadius;
    private String dlInboxConversationId;
    private String dlEmailConfirmToken;

    /**
     * The order matters: shortcut actions come first, then deep-link flags, then the plain flags.
     * For example, an intent with the NEW_AD shortcut action and "inbox" set to true returns 9,
     * and the inbox flag is never checked.
     */
    public int handleIntent(Context context, Intent intent) {
        if (intent == null) {
            return IntentFilter.INTENT_TYPE_UNKNOWN;
        } else if (isShortcutNewEditor(intent)) {
            return IntentFilter.INTENT_TYPE_SHORTCUT_OPEN_NEW_EDITOR;
        } else if (isShortcutInbox(intent)) {
            return IntentFilter.INTENT_TYPE_SHORTCUT_OPEN_INBOX;
        } else if (isShortcutMyAds(intent)) {
            return IntentFilter.INTENT_TYPE_SHORTCUT_OPEN_MY_ADS;
        } else if (isDeepLinkSearch(intent)) {
            // These deep-link search fields are written only here; the radius becomes -1 when its
            // extra is missing.
            dlSearchKeyword = intent.getStringExtra("dl_search_keyword");
            dlSearchCategoryId = intent.getStringExtra("dl_search_category_id");
            dlSearchRadius = intent.getIntExtra("dl_search_radius", -1);
            // Null when the intent carries no location extra.
            dlSearchLocation = intent.getParcelableExtra("dl_search_location");
            return IntentFilter.INTENT_TYPE_DEEP_LINK_SEARCH;
        } else if (isDeepLinkInbox(intent)) {
            dlInboxConversationId = intent.getStringExtra("dl_inbox_conversation_id");
            return IntentFilter.INTENT_TYPE_DEEP_LINK_INBOX;
        } else if (isDeepLinkEmailConfirm(intent)) {
            dlEmailConfirmToken = intent.getStringExtra("dl_email_confirm_token");
            return IntentFilter.INTENT_TYPE_DEEP_LINK_EMAIL_CONFIRM;
        } else if (isSearchIntent(intent)) {
            return IntentFilter.INTENT_TYPE_SEARCH;
        } else if (isSearchPushIntent(intent)) {
            return IntentFilter.INTENT_TYPE_SEARCH_PUSH;
        } else if (isSearchSavedIntent(intent)) {
            return IntentFilter.INTENT_TYPE_SEARCH_SAVED;
        } else if (isResultAdNotExist(intent)) {
            return IntentFilter.INTENT_TYPE_RESULT_AD_NOT_EXIST;
        } else if (isOpenInboxIntent(intent)) {
            return IntentFilter.INTENT_TYPE_OPEN_INBOX;
        } else if (isOpenNewEditor(intent)) {
            return IntentFilter.INTENT_TYPE_OPEN_NEW_EDITOR;
        } else if (isOpenFavoritesSearchIntent(intent)) {
            return IntentFilter.INTENT_TYPE_OPEN_FAVORITES_SEARCH;
        }

        return IntentFilter.INTENT_TYPE_UNKNOWN;
    }

    /**
     * Only meaningful after handleIntent has returned INTENT_TYPE_SEARCH_SAVED.
     */
    public SavedSearchModel getSearch() {
        return search;
    }

    public String getDeepLinkSearchKeyword() {
        return dlSearchKeyword;
    }

    public String getDeepLinkSearchCategoryId() {
        return dlSearchCategoryId;
    }

    /**
     * -1 when the deep link had no radius; only meaningful after INTENT_TYPE_DEEP_LINK_SEARCH.
     */
    public int getDeepLinkSearchRadius() {
        return dlSearchRadius;
    }

    public GeoInformationItemModel getDeepLinkSearchLocation() {
        return dlSearchLocation;
    }

    public String getDeepLinkInboxConversationId() {
        return dlInboxConversationId;
    }

    public String getDeepLinkEmailConfirmToken() {
        return dlEmailConfirmToken;
    }

    private static boolean isSearchIntent(Intent intent) {
        return intent.getBooleanExtra("search", false);
    }

    private static boolean isSearchPushIntent(Intent intent) {
        return intent.getBooleanExtra("searchPush", false);
    }

    /**
     * Not static, because it stores the parcelable read from the extra under this key into search.
     */
    private boolean isSearchSavedIntent(Intent intent) {
        search = intent.getParcelableExtra("dbSearchId");
        return search != null;
    }

    private static boolean isResultAdNotExist(Intent intent) {
        return intent.getBooleanExtra("AdDetailActivity.adNotExist", false);
    }

    private static boolean isOpenInboxIntent(Intent intent) {
        return intent.getBooleanExtra("inbox", false);
    }

    private static boolean isOpenFavoritesSearchIntent(Intent intent) {
        return intent.getBooleanExtra("favorites_search", false);
    }

    private static boolean isOpenNewEditor(Intent intent) {
        return intent.getBooleanExtra("new_editor", false);
    }

    /**
     * equals is called on the literal, so an intent without an action gives false instead of
     * throwing.
     */
    private static boolean isShortcutNewEditor(Intent intent) {
        return "teldetec.shortcut.NEW_AD".equals(intent.getAction());
    }

    private static boolean isShortcutInbox(Intent intent) {
        return "teldetec.shortcut.INBOX".equals(intent.getAction());
    }

    private static boolean isShortcutMyAds(Intent intent) {
        return "teldetec.shortcut.MY_ADS".equals(intent.getAction());
    }

    /**
     * Flags are boolean extras, and a missing extra counts as false.
     */
    private static boolean isDeepLinkSearch(Intent intent) {
        return intent.getBooleanExtra("dl_search", false);
    }

    private static boolean isDeepLinkInbox(Intent intent) {
        return intent.getBooleanExtra("dl_inbox", false);
    }

    private static boolean isDeepLinkEmailConfirm(Intent intent) {
        return intent.getBooleanExtra("dl_email_confirm", false);
    }
}
