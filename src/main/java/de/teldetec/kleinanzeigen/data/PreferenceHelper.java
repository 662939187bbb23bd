/*
 * Keeps the app's persisted user state in the default SharedPreferences file and reads it back.
 * This covers the current search filter and its location, login and account keys, contact details,
 * survey counters, last location, phone verification locks and billing products. Plain values go
 * under one key each. Lists, objects and the lock table are turned into JSON with Gson and parsed
 * back on read, and the saved-search delete queue is a string set. Many methods work in pairs over
 * the same keys, such as getCurrentSearch with setSearchParamsFromSavedSearch, or the login
 * writers with the logout writers, so a key written by one method is read by another. Every
 * instance reaches the same file, so these keys act as state shared across the app.
 */
package de.teldetec.kleinanzeigen.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseLongArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.teldetec.kleinanzeigen.billing.data.Product;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.FacebookUserData;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.Validation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Holds no cached values of its own. Each getter reads the preference file again, so a value
 * applied through any instance is seen by the next call on any other instance.
 */
public class PreferenceHelper {

    /**
     * Category path number meaning that no category is chosen. The category getters fall back to
     * it, and isCategorySelect treats it as "no category".
     */
    public static final String ALL_CAT_PATHNO = "0";

    /**
     * Has the same value as ALL_CAT_PATHNO, "0". That is why resetSearchFilter, which writes this
     * constant, leaves isCategorySelect returning false.
     */
    public static final String DEFAULT_CAT_PATHNO = ALL_CAT_PATHNO;

    /**
     * Stored as a position rather than a value. getCurrentSearch uses it as an index into
     * SavedSearchModel.CUSTOMER_TYPE_VALUES, so it must stay inside that array's range.
     */
    public static final int DEFAULT_CUSTOMER_TYPE = 0;

    /**
     * Position into SavedSearchModel.SORTING_TYPES, read by getCurrentSearch when nothing is
     * stored. It must be a valid index of that array.
     */
    public static final int DEFAULT_SORTING = 1;

    /**
     * Position into SavedSearchModel.AD_TYPE_VALUES, used by getAdType and resetSearchFilter. Like
     * the other search positions, it is used directly as an array index.
     */
    public static final int DEFAULT_AD_TYPE = 0;

    /**
     * Radius returned by getRadius and read by getSearchFiltersCount while no radius has been
     * stored.
     */
    public static final int DEFAULT_RADIUS = 50;

    public static final int RADIUS_NEW_SEARCH = 25;

    /**
     * 3 * 24 * 60 * 60 * 1000 is 259,200,000 milliseconds, which is three days. It is computed in
     * int arithmetic, stays below the int maximum of 2,147,483,647, and is then widened to long.
     */
    private static final long CONTACTS_SYNC_TIME_PERIOD_MILLIS = 3 * 24 * 60 * 60 * 1000;

    /**
     * The string values below are the names under which data sits in the preference file. Changing
     * one leaves the data saved under the old name unread, and the getter then returns its
     * default.
     */
    private static final String PREF_LAST_KEYWORD = "lastQuery";
    private static final String PREF_LAST_KEYWORD_SUGGESTIONS = "lastQuerySuggestions";
    private static final String PREF_LAST_CHOSEN_CAT_PATHNO = "lastChosenCategoryPathno";
    private static final String PREF_LAST_CHOSEN_CAT_NAME = "lastChosenCategoryName";
    private static final String PREF_LAST_CHOSEN_CAT_ICON_URL = "lastChosenCategoryIconUrl";
    private static final String PREF_LAST_CHOSEN_CAT_TYPE = "lastChosenCategoryType";
    private static final String PREF_LAST_CHOSEN_CAT_IS_NO_PRICE = "lastChosenCategoryIsNoPrice";
    private static final String PREF_LAST_CHOSEN_ROOT_CATEGORY = "lastChosenRootCategory";
    private static final String PREF_QUICK_SEARCH_DATE_HISTORY = "quickSearchDateHistory";
    private static final String PREF_MIN_PRICE = "minPrice";
    private static final String PREF_MAX_PRICE = "maxPrice";
    private static final String PREF_ONLY_FREE_ADS = "onlyFreeAds";
    private static final String PREF_SEARCH_SORTING = "searchSorting";
    private static final String PREF_SEARCH_CUSTOMER_TYPE = "customerType";
    private static final String PREF_SEARCH_AD_TYPE = "adType";
    private static final String PREF_SEARCH_VTLAT = "searchVtlat";
    private static final String PREF_SEARCH_LONG = "searchLong";
    private static final String PREF_SEARCH_LAT = "searchLat";
    private static final String PREF_SEARCH_VTLONG = "searchVtlong";
    private static final String PREF_SEARCH_RADIUS = "searchRadius";
    private static final String PREF_SEARCH_LAST_LOCATION_NAME = "searchLastLocationName";
    private static final String PREF_SEARCH_CITY_NAME = "searchCityName";
    private static final String PREF_SEARCH_CITY_ID = "searchCityId";
    private static final String PREF_SEARCH_SUBURB_ID = "searchSuburbId";
    private static final String PREF_SEARCH_SUBURB_NAME = "searchSuburbName";
    private static final String PREF_SEARCH_ZIPCODE_ID = "searchZipcodeId";
    private static final String PREF_SEARCH_ZIPCODE = "searchZipcode";
    private static final String PREF_SEARCH_COUNTRY = "searchCountry";
    private static final String PREF_SEARCH_INSTRUCTIONS_SHOWN = "searchInstructionsShown";
    private static final String PREF_SEARCH_TRACKING_CATEGORY_NAME = "searchTrackingCategoryName";
    private static final String PREF_SEARCH_TRACKING_CATEGORY_ID = "searchTrackingCategoryId";
    private static final String PREF_TELDETEC_LOGGED_IN = "teldetecLoggedIn";
    private static final String PREF_FACEBOOK_LOGGED_IN = "facebookLoggedIn";
    private static final String PREF_FACEBOOK_ID = "facebookId";
    private static final String PREF_FACEBOOK_FIRSTNAME = "facebookFirstName";
    private static final String PREF_FACEBOOK_LASTNAME = "facebookLastName";
    private static final String PREF_ELM_ID = "elmId";
    private static final String PREF_SECURITY_KEY = "securitykey";
    private static final String PREF_REMOTE_LOGIN_PASSWORD = "remotePassword";
    private static final String PREF_TERMS_ACCEPTED = "termsAccepted";
    private static final String PREF_RATE_CHOOSER_SHOWN = "rateInPlayStore";
    private static final String PREF_IS_NEW_NEARBY_SEARCH = "isNewNearbySearch";
    private static final String PREF_SHOW_STARTUP_MESSAGE = "showStartupMessage";
    private static final String PREF_UPDATE_STARTUP_MESSAGE = "updateStartupMessage";
    private static final String PREF_SHOW_AD_LOCATION_RATIONALE = "showAdLocationRationale";
    private static final String PREF_CUSTOMER_NUMBER = "customerNumber";
    private static final String PREF_GCM_REGISTRATION_ID = "gcmRegistrationId";
    private static final String PREF_APP_VERSION = "appVersion";
    private static final String PREF_DEVICE_ID = "deviceId";
    private static final String PREF_IS_USER_REGISTERED = "isUserRegistered";
    private static final String PREF_CONTACT_LIST = "contactList";
    private static final String PREF_CONTACT_LAST_MOBILE_PHONE = "contactLastMobilePhone";
    private static final String PREF_CONTACT_LAST_PHONE = "contactLastPhone";
    private static final String PREF_CONTACT_LAST_NICKNAME = "contactLastNickname";
    private static final String PREF_CONTACT_LAST_EMAIL = "contactLastEmail";
    private static final String PREF_CONTACT_LAST_LOCATION = "contactLastLocation";
    private static final String PREF_CONTACT_LAST_CITY_ID = "contactLastCityId";
    private static final String PREF_CONTACT_LAST_SUBURB_ID = "contactLastSuburbId";
    private static final String PREF_CONTACT_LAST_ZIPID = "contactLastZipcodeId";
    private static final String PREF_CONTACT_LAST_ZIP = "contactLastZipcode";
    private static final String PREF_CONTACT_COUNTRY = "contactCountry";
    private static final String PREF_CONTACT_LAST_COUNTRY_SELECTED = "contactLastCountrySelected";
    private static final String PREF_CONTACT_LIST_SAVE_TIME = "contactListSaveTime";
    private static final String PREF_CONTACT_FORCE_SYNC = "contactForceSync";
    private static final String PREF_IS_ONLY_ADS_WITH_IMAGES_SEARCH = "isOnlyAdsWithImagesSearch";
    private static final String PREF_QUEUE_DELETE_SAVED_SEARCH = "queueDeleteSavedSearch";
    private static final String PREF_INSERT_AD_EMAIL = "adEmail";
    private static final String PREF_CONTACTS_EMAIL = "contactsEmail";
    private static final String PREF_RECOMMENDS_EMAIL = "recommadsEmail";
    private static final String PREF_REPORTS_EMAIL = "reportEmail";

    private static final String PREF_PRIVACY_ANALYTICS_ENABLE = "isPrivacyAnalyticsEnable";

    private static final String PREF_NPS_LAST_DATE_SHOWN = "npsLastDateShown";
    private static final String PREF_NPS_LAST_DATE_SUBMITTED = "npsLastDateSubmitted";

    private static final String PREF_SEARCH_LAST_TIMESTAMP = "searchLastTimestamp";

    private static final String PREF_FAVORITE_ADS_REFRESH_TIMESTAMP = "favoriteAdsRefreshTimestamp";

    private static final String PREF_SEARCH_WHOLE_COUNTRY = "searchWholeCountry";

    private static final String PREF_SEARCH_LOCATION_HISTORY = "searchLocationHistory";

    private static final String PREF_SELECTED_SAVED_SEARCH_SERVER = "selectedSavedSearchServer";

    private static final String PREF_BOUGHT_CREDITS = "isBoughtCredits";

    private static final String PREF_SURVEY_ACTIVE_ID = "surveyActiveId";
    private static final String PREF_SURVEY_PROCESSED = "surveyProcessed";
    private static final String PREF_SURVEY_ACTIVE_SHOW_COUNT = "surveyShowCount";
    private static final String PREF_SURVEY_SESSIONS_SHOW = "surveySessionsShow";
    private static final String PREF_BADGE_COUNT = "badgeCount";

    private static final String PREF_LOCATION_REQUESTS_COUNT = "locationRequestsCount";
    private static final String PREF_LOCATION_REQUESTS_OVERLAY_SHOW_POSSIBLE = "locationRequestsOverlayShowPossible";
    private static final String PREF_LOCATION_LAST_TIME = "locationLastTime";
    private static final String PREF_LOCATION_LAST_VALUE = "locationLastValue";
    private static final String PREF_LOCATION_LAST_LAT = "locationLastLat";
    private static final String PREF_LOCATION_LAST_LON = "locationLastLon";

    private static final String PREF_PHONE_VERIFICATION_LOCK_TIME = "phoneVerificationLockTime";

    private static final String PREF_BILLING_PRODUCT_ONE_TIME = "billingProductOneTime";
    private static final String PREF_BILLING_PRODUCT_SUBSCRIPTION = "billingProductSubscription";
    private static final String PREF_ACCOUNT_INFO_CREDIT_NAME = "accountInfoCreditName";
    private static final String PREF_ACCOUNT_INFO_CREDIT_AVAILABLE = "accountInfoCreditAvailable";

    /**
     * Context used only to look up the default preference file on each access.
     */
    private Context appContext;

    public PreferenceHelper(Context context) {
        this.appContext = context;
    }

    /**
     * Every read and write in this class goes through here, so all of them address the one default
     * preference file for this context's package.
     */
    private SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Builds a SavedSearchModel from the stored search state. The stored ad type, customer type
     * and sorting are positions, so they are mapped back to model values through the
     * SavedSearchModel arrays. For example, a stored ad type of 0 becomes AD_TYPE_VALUES[0]. A
     * stored position outside an array's range makes the lookup throw
     * ArrayIndexOutOfBoundsException. Location fields come back as the strings written by
     * setSearchLocationData, with "" standing for a missing id.
     */
    public SavedSearchModel getCurrentSearch() {
        return new SavedSearchModel.Builder()
                .query(getLastKeyword())
                .minprice(getMinPrice())
                .maxprice(getMaxPrice())
                .radius(getRadius())
                .freeOnly(isOnlyFreeAds())
                .categoryid(getLastChosenCategoryPathNo())
                .categoryname(getLastChosenCategoryName())
                .adType(SavedSearchModel.AD_TYPE_VALUES[getAdType()])
                .customerType(SavedSearchModel.CUSTOMER_TYPE_VALUES[getCustomerType()])
                .sorting(SavedSearchModel.SORTING_TYPES[getSorting()])
                .vtlat(getVtlat())
                .vtlon(getVtlong())
                .cityId(getSearchCityId())
                .cityName(getSearchCityName())
                .zipcode(getSearchZipCode())
                .zipcodeId(getSearchZipCodeId())
                .suburbId(getSearchSuburbId())
                .suburbName(getSearchSuburbName())
                .build();
    }

    /**
     * Returns the category, price, ad type, customer type, sorting and image filters to their
     * defaults. The keyword, radius, whole-country flag and location are left as they are. Each
     * setter applies its own edit, so the values change one after another rather than together.
     */
    public void resetSearchFilter() {
        setLastChosenCategoryPathno(DEFAULT_CAT_PATHNO);
        // Writing null through putString removes the key. getLastChosenCategoryName then returns
        // its default of "", and getLastChosenCategoryType returns null.
        setLastChosenCategoryName(null);
        setLastChosenCategoryType(null);
        setLastChosenCategoryIconUrl(null);
        setLastChosenCategoryNoPrice(false);
        setIsNewNearbySearch(false);
        setOnlyAdsWithImages(false);
        setAdType(DEFAULT_AD_TYPE);
        setCustomerType(DEFAULT_CUSTOMER_TYPE);
        setSorting(PreferenceHelper.DEFAULT_SORTING);
        // An empty price counts as "no price filter" in getSearchFiltersCount, because
        // TextUtils.isEmpty is true for both "" and null.
        setMinPrice("");
        setMaxPrice("");
        setOnlyFreeAds(false);
    }

    /**
     * Copies a saved search into the stored search state so that getCurrentSearch rebuilds it. Ad
     * type and customer type are turned back into positions through the model's maps, and sorting
     * through TeldetecHelper.getSortArrayPosition; with setSortingToNewest the sorting is
     * "datetime_desc" instead of the saved one. The keyword suggestion count is reset to 0, the
     * category icon URL is cleared, and the category type is removed. The whole-country flag is
     * derived from the radius, so 999999999 sets it true and any other radius sets it false.
     */
    public void setSearchParamsFromSavedSearch(SavedSearchModel search, boolean setSortingToNewest) {
        // a radius of 999999999 means the whole country is searched
        getDefaultSharedPreferences().edit()
                .putString(PREF_LAST_KEYWORD, search.getQuery())
                .putInt(PREF_LAST_KEYWORD_SUGGESTIONS, 0)
                .putInt(PREF_SEARCH_RADIUS, search.getRadius())
                .putString(PREF_MIN_PRICE, search.getMinprice())
                .putString(PREF_MAX_PRICE, search.getMaxprice())
                .putBoolean(PREF_ONLY_FREE_ADS, search.isFreeOnly())
                .putString(PREF_LAST_CHOSEN_CAT_NAME, search.getCategoryname())
                .putString(PREF_LAST_CHOSEN_CAT_ICON_URL, "")
                .putString(PREF_LAST_CHOSEN_CAT_PATHNO, search.getCategoryid())
                .putString(PREF_LAST_CHOSEN_CAT_TYPE, null)
                .putInt(PREF_SEARCH_AD_TYPE, SavedSearchModel.AD_TYPE_MAP.get(search.getAdType()))
                .putInt(PREF_SEARCH_CUSTOMER_TYPE, SavedSearchModel.CUSTOMER_TYPE_MAP.get(search.getCustomerType()))
                .putInt(PREF_SEARCH_SORTING, TeldetecHelper.getSortArrayPosition(appContext,
                        setSortingToNewest ? "datetime_desc" : search.getSorting()))
                .putBoolean(PREF_SEARCH_WHOLE_COUNTRY, search.getRadius() == 999999999)
                .apply();

        // The location is written through a second editor after the first apply. apply updates the
        // in-memory values at once, so the two groups are both readable right after this method
        // returns.
        setSearchLocationData(search.getLocationData());
    }

    /**
     * Saves the search location field by field. Numeric ids and coordinates become strings, and a
     * null becomes "", which getSearchLocationData turns back into null. Names are written as
     * given, and a null name removes its key, so it reads back as "". item.toString() is stored as
     * the display name, and item must not be null.
     */
    public void setSearchLocationData(GeoInformationItemModel item) {
        // null ids and coordinates are stored as empty strings
        getDefaultSharedPreferences().edit()
                .putString(PREF_SEARCH_LAST_LOCATION_NAME, item.toString())
                .putString(PREF_SEARCH_CITY_ID, item.getCityId() == null ? "" : String.valueOf(item.getCityId()))
                .putString(PREF_SEARCH_CITY_NAME, item.getCityName())
                .putString(PREF_SEARCH_SUBURB_ID, item.getSubUrbId() == null ? "" : String.valueOf(item.getSubUrbId()))
                .putString(PREF_SEARCH_SUBURB_NAME, item.getSubUrb())
                .putString(PREF_SEARCH_ZIPCODE_ID, item.getZipCodeId() == null ? "" : String.valueOf(item.getZipCodeId()))
                .putString(PREF_SEARCH_ZIPCODE, item.getZipCode())
                .putString(PREF_SEARCH_COUNTRY, item.getCountry())
                .putString(PREF_SEARCH_VTLAT, item.getVtLat() == null ? "" : String.valueOf(item.getVtLat()))
                .putString(PREF_SEARCH_VTLONG, item.getVtLong() == null ? "" : String.valueOf(item.getVtLong()))
                .putString(PREF_SEARCH_LAT, item.getLatDecimal() == null ? "" : String.valueOf(item.getLatDecimal()))
                .putString(PREF_SEARCH_LONG, item.getLonDecimal() == null ? "" : String.valueOf(item.getLonDecimal()))
                .apply();
    }

    /**
     * Rebuilds the location saved by setSearchLocationData. Empty strings become null for the
     * numeric fields, and every text field defaults to "" when absent.
     */
    public GeoInformationItemModel getSearchLocationData() {
        SharedPreferences prefs = getDefaultSharedPreferences();

        String nameLocation = prefs.getString(PREF_SEARCH_LAST_LOCATION_NAME, "");
        String cityId = prefs.getString(PREF_SEARCH_CITY_ID, "");
        String cityName = prefs.getString(PREF_SEARCH_CITY_NAME, "");
        String subUrbId = prefs.getString(PREF_SEARCH_SUBURB_ID, "");
        String subUrbName = prefs.getString(PREF_SEARCH_SUBURB_NAME, "");
        String zipCodeId = prefs.getString(PREF_SEARCH_ZIPCODE_ID, "");
        String zipCode = prefs.getString(PREF_SEARCH_ZIPCODE, "");
        String country = prefs.getString(PREF_SEARCH_COUNTRY, "");
        String vtLat = prefs.getString(PREF_SEARCH_VTLAT, "");
        String vtLong = prefs.getString(PREF_SEARCH_VTLONG, "");
        String latDecimal = prefs.getString(PREF_SEARCH_LAT, "");
        String longDecimal = prefs.getString(PREF_SEARCH_LONG, "");

        GeoInformationItemModel model = new GeoInformationItemModel();
        model.setLocationText(nameLocation);
        // Integer.valueOf throws NumberFormatException if the stored text is not an integer.
        // Values written by setSearchLocationData are either "" or String.valueOf of an Integer,
        // so both parse.
        model.setCityId(TextUtils.isEmpty(cityId) ? null : Integer.valueOf(cityId));
        model.setCityName(cityName);
        model.setCountry(country);
        model.setSubUrb(subUrbName);
        model.setSubUrbId(TextUtils.isEmpty(subUrbId) ? null : Integer.valueOf(subUrbId));
        model.setZipCode(zipCode);
        model.setZipCodeId(TextUtils.isEmpty(zipCodeId) ? null : Integer.valueOf(zipCodeId));
        // The decimal coordinates are parsed as Double, while the vt coordinates below are parsed
        // as Integer. A stored vt value written with a fractional part would therefore fail to
        // parse here.
        model.setLatDecimal(TextUtils.isEmpty(latDecimal) ? null : Double.valueOf(latDecimal));
        model.setLonDecimal(TextUtils.isEmpty(longDecimal) ? null : Double.valueOf(longDecimal));
        model.setVtLat(TextUtils.isEmpty(vtLat) ? null : Integer.valueOf(vtLat));
        model.setVtLong(TextUtils.isEmpty(vtLong) ? null : Integer.valueOf(vtLong));
        return model;
    }

    public boolean isOnlyFreeAds() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_ONLY_FREE_ADS, false);
    }

    public void setOnlyFreeAds(boolean onlyFree) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putBoolean(PREF_ONLY_FREE_ADS, onlyFree);
        edit.apply();
    }

    public String getMaxPrice() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        // Defaults to null, not "", when no maximum price has been stored. Callers must handle
        // both null and "" as "no limit".
        return prefs.getString(PREF_MAX_PRICE, null);
    }

    public void setMaxPrice(String maxPrice) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_MAX_PRICE, maxPrice);
        edit.apply();
    }

    public String getMinPrice() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_MIN_PRICE, null);
    }

    public void setMinPrice(String minPrice) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_MIN_PRICE, minPrice);
        edit.apply();
    }

    public String getLastKeyword() {
        return getDefaultSharedPreferences().getString(PREF_LAST_KEYWORD, "");
    }

    public int getLastKeywordSuggestions() {
        return getDefaultSharedPreferences().getInt(PREF_LAST_KEYWORD_SUGGESTIONS, 0);
    }

    /**
     * The keyword and its suggestion count are written in one edit, so readers never see a new
     * keyword paired with an old count.
     */
    public void setLastKeyword(String keyword, int suggestions) {
        getDefaultSharedPreferences().edit()
                .putString(PREF_LAST_KEYWORD, keyword)
                .putInt(PREF_LAST_KEYWORD_SUGGESTIONS, suggestions)
                .apply();
    }

    /**
     * Clears both keyword values together. getLastKeyword then returns "" and
     * getLastKeywordSuggestions returns 0, the same as before any keyword was stored.
     */
    public void clearLastKeyword() {
        getDefaultSharedPreferences().edit()
                .putString(PREF_LAST_KEYWORD, "")
                .putInt(PREF_LAST_KEYWORD_SUGGESTIONS, 0)
                .apply();
    }

    public String getLastChosenCategoryPathNo() {
        return getDefaultSharedPreferences().getString(PREF_LAST_CHOSEN_CAT_PATHNO, DEFAULT_CAT_PATHNO);
    }

    /**
     * Because both constants are "0", only a stored path number other than "0" counts as a chosen
     * category. For example, "0" gives false and "12" gives true.
     */
    public boolean isCategorySelect() {
        String pathNo = getDefaultSharedPreferences().getString(PREF_LAST_CHOSEN_CAT_PATHNO, DEFAULT_CAT_PATHNO);
        return !(pathNo.equals(ALL_CAT_PATHNO) || pathNo.equals(DEFAULT_CAT_PATHNO));
    }

    /**
     * Counts the active filter groups for display, giving a result from 0 to 4. The groups are:
     * location (when not whole country, the radius is not 999999999, and a city name is set); a
     * chosen category; price (only-free, a minimum or a maximum, counted once and only when the
     * category allows prices); and images only. For example, a city search with radius 50,
     * category "12" and a minimum price of "10" in a priced category gives 3.
     */
    public int getSearchFiltersCount() {
        SharedPreferences pref = getDefaultSharedPreferences();
        int count = 0;

        // The default here is true, so a new install with no location stored never counts a
        // location filter.
        boolean searchWholeCountry = pref.getBoolean(PREF_SEARCH_WHOLE_COUNTRY, true);
        int radiusValue = pref.getInt(PREF_SEARCH_RADIUS, DEFAULT_RADIUS);
        String cityName = pref.getString(PREF_SEARCH_CITY_NAME, "");
        if (!searchWholeCountry && radiusValue != 999999999 && !TextUtils.isEmpty(cityName)) {
            count++;
        }

        if (isCategorySelect()) {
            count++;
        }

        // This default is true, while isLastChosenCategoryNoPrice defaults to false. Until the
        // flag is written, prices are therefore not counted here, even if a price is stored.
        boolean isCategoryWithoutPrices = pref.getBoolean(PREF_LAST_CHOSEN_CAT_IS_NO_PRICE, true);
        if (!isCategoryWithoutPrices) {
            boolean onlyFreeAds = pref.getBoolean(PREF_ONLY_FREE_ADS, false);
            String minPrice = pref.getString(PREF_MIN_PRICE, null);
            String maxPrice = pref.getString(PREF_MAX_PRICE, null);
            // Only-free, minimum and maximum are one group, so setting all three still adds just
            // 1.
            if (onlyFreeAds || !TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
                count++;
            }
        }

        boolean isOnlyAdsWithImages = pref.getBoolean(PREF_IS_ONLY_ADS_WITH_IMAGES_SEARCH, false);
        if (isOnlyAdsWithImages) {
            count++;
        }

        return count;
    }

    public void setLastChosenCategoryPathno(String catPathno) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_LAST_CHOSEN_CAT_PATHNO, catPathno);
        edit.apply();
    }

    public String getLastChosenCategoryName() {
        return getDefaultSharedPreferences().getString(PREF_LAST_CHOSEN_CAT_NAME, "");
    }

    public void setLastChosenCategoryName(String catName) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_LAST_CHOSEN_CAT_NAME, catName);
        edit.apply();
    }

    public String getLastChosenCategoryIconUrl() {
        return getDefaultSharedPreferences().getString(PREF_LAST_CHOSEN_CAT_ICON_URL, "");
    }

    public void setLastChosenCategoryIconUrl(String iconUrl) {
        getDefaultSharedPreferences().edit().putString(PREF_LAST_CHOSEN_CAT_ICON_URL, iconUrl).apply();
    }

    public String getLastChosenCategoryType() {
        // Defaults to null, unlike the other category getters, which default to "".
        return getDefaultSharedPreferences().getString(PREF_LAST_CHOSEN_CAT_TYPE, null);
    }

    public void setLastChosenCategoryType(String type) {
        getDefaultSharedPreferences().edit().putString(PREF_LAST_CHOSEN_CAT_TYPE, type).apply();
    }

    public boolean isLastChosenCategoryNoPrice() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        // The default is false here, but getSearchFiltersCount reads the same key with a default
        // of true. The two disagree only while the key has never been written.
        return prefs.getBoolean(PREF_LAST_CHOSEN_CAT_IS_NO_PRICE, false);
    }

    public void setLastChosenCategoryNoPrice(boolean isNoPrice) {
        getDefaultSharedPreferences().edit().putBoolean(PREF_LAST_CHOSEN_CAT_IS_NO_PRICE, isNoPrice).apply();
    }

    public int getSorting() {
        return getDefaultSharedPreferences().getInt(PREF_SEARCH_SORTING, DEFAULT_SORTING);
    }

    public void setSorting(int sorting) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putInt(PREF_SEARCH_SORTING, sorting);
        edit.apply();
    }

    public int getAdType() {
        return getDefaultSharedPreferences().getInt(PREF_SEARCH_AD_TYPE, DEFAULT_AD_TYPE);
    }

    public void setAdType(int adType) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putInt(PREF_SEARCH_AD_TYPE, adType);
        edit.apply();
    }

    public int getCustomerType() {
        return getDefaultSharedPreferences().getInt(PREF_SEARCH_CUSTOMER_TYPE, DEFAULT_CUSTOMER_TYPE);
    }

    public void setCustomerType(int customerType) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putInt(PREF_SEARCH_CUSTOMER_TYPE, customerType);
        edit.apply();
    }

    /**
     * Defaults to "0", which hasSavedLocation treats as "no saved location".
     */
    public String getVtlat() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_VTLAT, "0");
    }

    /**
     * Writes the decimal longitude key, which getSearchLocationData parses as a Double. The value
     * must be a decimal number or "".
     */
    public void setLong(String value) {
        getDefaultSharedPreferences().edit().putString(PREF_SEARCH_LONG, value).apply();
    }

    public String getVtlong() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_VTLONG, "0");
    }

    public int getRadius() {
        return getDefaultSharedPreferences().getInt(PREF_SEARCH_RADIUS, DEFAULT_RADIUS);
    }

    public void setRadius(int radius) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putInt(PREF_SEARCH_RADIUS, radius);
        editor.apply();
    }

    /**
     * True if either login flag is set. Logging out of one kind leaves the other flag unchanged.
     */
    public boolean isUserLoggedIn() {
        return getTeldetecLoggedIn() || getFacebookLoggedIn();
    }

    /**
     * Save preferences and should be called after any successful Facebook login
     */
    public void setPreferencesForFacebookLoggedIn(AuthenticateResultModel result) {
        // All keys for this login go into one editor and are applied once, so the shared account
        // keys and the Facebook fields become visible together.
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        String facebookId = result.getFacebookId();
        String firstname = result.getFirstName();
        String lastname = result.getLastName();

        // Writes the ID, security key, email and customer number into the same editor. Nothing is
        // stored until the apply at the end of this method.
        setGlobalPreferencesForLoggedIn(editor, result);

        //facebook specific fields
        editor.putString(PREF_FACEBOOK_ID, facebookId);
        editor.putBoolean(PREF_FACEBOOK_LOGGED_IN, true);
        editor.putString(PREF_FACEBOOK_FIRSTNAME, firstname);
        editor.putString(PREF_FACEBOOK_LASTNAME, lastname);
        editor.apply();
    }

    /**
     * Same as setPreferencesForFacebookLoggedIn but for default teldetec login
     */
    public void setPreferencesForTeldetecLoggedIn(AuthenticateResultModel result) {
        // Mirrors the Facebook login writer. The shared account keys are written into one editor,
        // then the password-login flag and the remote password are added, and everything is
        // applied together.
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        String remotePassword = result.getPassword();

        setGlobalPreferencesForLoggedIn(editor, result);

        editor.putBoolean(PREF_TELDETEC_LOGGED_IN, true);
        editor.putString(PREF_REMOTE_LOGIN_PASSWORD, remotePassword);
        editor.apply();
    }

    /**
     * Writes only into the editor it is given. The caller owns that editor and must call apply, or
     * nothing is saved.
     */
    private void setGlobalPreferencesForLoggedIn(SharedPreferences.Editor editor,
                                                 AuthenticateResultModel result) {

        String email = result.getEmail();
        String elmId = result.getElmId();
        String securityKey = result.getSecurityKey();
        String cusNo = result.getCusNo();

        //fields used in both cases
        editor.putString(PREF_ELM_ID, elmId);
        editor.putString(PREF_SECURITY_KEY, securityKey);
        // The login email is kept under the contact email key. getLastContactEmail,
        // getFacebookUserData and getAuthenticateResult all read it from there, and
        // setContactPreferences keeps it if it is a valid email.
        editor.putString(PREF_CONTACT_LAST_EMAIL, email);
        editor.putString(PREF_CUSTOMER_NUMBER, cusNo);
    }

    /**
     * Clears the account and contact keys shared by both login kinds, using the caller's editor.
     * Values that have readers with an "" default are set to "", and the location, saved-search id
     * and credit-available keys are removed.
     */
    private void setGlobalPreferencesForLoggedOut(SharedPreferences.Editor editor) {
        editor.putString(PREF_ELM_ID, "");
        editor.putString(PREF_SECURITY_KEY, "");
        editor.putString(PREF_CUSTOMER_NUMBER, "");
        editor.putBoolean(PREF_IS_USER_REGISTERED, false);
        editor.putString(PREF_CONTACT_LAST_PHONE, "");
        editor.putString(PREF_CONTACT_LAST_NICKNAME, "");
        editor.putString(PREF_CONTACT_LAST_MOBILE_PHONE, "");
        // Removing the contact location keys makes getContactLocationData return null until
        // setContactLocationData runs again.
        editor.remove(PREF_CONTACT_LAST_LOCATION)
                .remove(PREF_CONTACT_LAST_CITY_ID)
                .remove(PREF_CONTACT_LAST_SUBURB_ID)
                .remove(PREF_CONTACT_LAST_ZIPID)
                .remove(PREF_CONTACT_LAST_ZIP)
                .remove(PREF_CONTACT_COUNTRY);
        editor.putString(PREF_INSERT_AD_EMAIL, "");
        editor.putString(PREF_CONTACTS_EMAIL, "");
        editor.putString(PREF_RECOMMENDS_EMAIL, "");
        editor.putString(PREF_REPORTS_EMAIL, "");
        // Resetting to 0 makes getFavoriteAdsRefreshTime report no refresh, the same value as on a
        // fresh install.
        editor.putLong(PREF_FAVORITE_ADS_REFRESH_TIMESTAMP, 0L);
        editor.remove(PREF_SELECTED_SAVED_SEARCH_SERVER);
        // With this key gone, isAccountInfoInit returns false again.
        editor.remove(PREF_ACCOUNT_INFO_CREDIT_AVAILABLE);
    }

    /**
     * Clears the password-login flag and password, then the shared keys, in a single apply. The
     * Facebook flag and fields keep their values.
     */
    public void setPreferencesForTeldetecLoggedOut() {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putBoolean(PREF_TELDETEC_LOGGED_IN, false);
        editor.putString(PREF_REMOTE_LOGIN_PASSWORD, "");
        setGlobalPreferencesForLoggedOut(editor);
        editor.apply();
    }

    /**
     * Clears the Facebook flag and fields, then the shared keys, in a single apply. The
     * password-login flag and password are kept.
     */
    public void setPreferencesForFacebookLoggedOut() {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putBoolean(PREF_FACEBOOK_LOGGED_IN, false);
        editor.putString(PREF_FACEBOOK_ID, "");
        editor.putString(PREF_FACEBOOK_FIRSTNAME, "");
        editor.putString(PREF_FACEBOOK_LASTNAME, "");
        setGlobalPreferencesForLoggedOut(editor);
        editor.apply();
    }

    public boolean getTeldetecLoggedIn() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_TELDETEC_LOGGED_IN, false);
    }

    public boolean getFacebookLoggedIn() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_FACEBOOK_LOGGED_IN, false);
    }


    /**
     * Same as getAccountData, but the customer number is passed as null. The other three values
     * default to "" when absent.
     */
    public AccountData getSavedSearchAuthData() {
        SharedPreferences prefs = getDefaultSharedPreferences();

        String elmId = prefs.getString(PREF_ELM_ID, "");
        String securityKey = prefs.getString(PREF_SECURITY_KEY, "");
        String deviceId = prefs.getString(PREF_DEVICE_ID, "");
        return new AccountData(null, elmId, securityKey, deviceId);
    }

    public FacebookUserData getFacebookUserData() {
        SharedPreferences prefs = getDefaultSharedPreferences();

        String facebookId = prefs.getString(PREF_FACEBOOK_ID, "");
        String lastEmail = prefs.getString(PREF_CONTACT_LAST_EMAIL, "");
        String firstName = prefs.getString(PREF_FACEBOOK_FIRSTNAME, "");
        String lastName = prefs.getString(PREF_FACEBOOK_LASTNAME, "");
        return new FacebookUserData(facebookId, firstName, lastName, lastEmail);
    }

    /**
     * Rebuilds a login result from stored keys of both login kinds. Any key never written comes
     * back as "", so the result can mix fields from both logins.
     */
    public AuthenticateResultModel getAuthenticateResult() {
        SharedPreferences prefs = getDefaultSharedPreferences();

        String elmId = prefs.getString(PREF_ELM_ID, "");
        String securityKey = prefs.getString(PREF_SECURITY_KEY, "");
        String password = prefs.getString(PREF_REMOTE_LOGIN_PASSWORD, "");
        String customerNumber = prefs.getString(PREF_CUSTOMER_NUMBER, "");
        String facebookId = prefs.getString(PREF_FACEBOOK_ID, "");
        String lastEmail = prefs.getString(PREF_CONTACT_LAST_EMAIL, "");
        String firstName = prefs.getString(PREF_FACEBOOK_FIRSTNAME, "");
        String lastName = prefs.getString(PREF_FACEBOOK_LASTNAME, "");
        return new AuthenticateResultModel(lastEmail, password, elmId, customerNumber, securityKey, firstName, lastName, facebookId);
    }

    public AccountData getAccountData() {
        SharedPreferences prefs = getDefaultSharedPreferences();

        String customerNumber = prefs.getString(PREF_CUSTOMER_NUMBER, "");
        String elmId = prefs.getString(PREF_ELM_ID, "");
        String securityKey = prefs.getString(PREF_SECURITY_KEY, "");
        String deviceId = prefs.getString(PREF_DEVICE_ID, "");

        return new AccountData(customerNumber, elmId, securityKey, deviceId);
    }

    public String getFacebookId() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_FACEBOOK_ID, "");
    }

    public String getFacebookFirstName() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_FACEBOOK_FIRSTNAME, "");
    }

    public String getFacebookLastName() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_FACEBOOK_LASTNAME, "");
    }

    public String getCustomerNumber() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_CUSTOMER_NUMBER, "");
    }

    public void setCustomerNumber(String customerNumber) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putString(PREF_CUSTOMER_NUMBER, customerNumber);
        editor.apply();
    }

    public String getGcmRegistrationId() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_GCM_REGISTRATION_ID, "");
    }

    /**
     * The registration id and app version are stored together. getAppVersion lets callers compare
     * against the version that was current when this id was saved.
     */
    public void setGcmRegistrationData(String regId, int appVersion) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putString(PREF_GCM_REGISTRATION_ID, regId);
        editor.putInt(PREF_APP_VERSION, appVersion);
        editor.apply();
    }

    public String getDeviceId() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putString(PREF_DEVICE_ID, deviceId);
        editor.apply();
    }

    public void setUserIsRegistered(boolean registered) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putBoolean(PREF_IS_USER_REGISTERED, registered);
        editor.apply();
    }

    public boolean isUserRegistered() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_IS_USER_REGISTERED, false);
    }

    /**
     * Saves the contact list as JSON with its save time and clears the force-sync flag. A null or
     * empty list returns before anything is written, so the save time stays old and
     * isSyncContactsTime keeps reporting that a sync is due. The newest phone number replaces the
     * stored phone when one exists. An email from the list is used only if the stored email is not
     * already valid.
     */
    public void setContactPreferences(List<ContactItemModel> contacts, long saveTime) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }

        SharedPreferences prefs = getDefaultSharedPreferences();
        // The stored email is read before the edit so that a valid login email is never replaced
        // by one taken from the contacts.
        String lastEmail = prefs.getString(PREF_CONTACT_LAST_EMAIL, "");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_CONTACT_LIST, new Gson().toJson(contacts));
        editor.putLong(PREF_CONTACT_LIST_SAVE_TIME, saveTime);
        editor.putBoolean(PREF_CONTACT_FORCE_SYNC, false);

        // An empty result means there is no phone entry, and in that case the stored phone is left
        // unchanged.
        String lastPhone = getLatestPhoneNumber(contacts);
        if (!TextUtils.isEmpty(lastPhone)) {
            editor.putString(PREF_CONTACT_LAST_PHONE, lastPhone);
        }

        // Both conditions must hold before the email is written: the stored email fails
        // Validation.isValidEmail, and the list contains an email entry.
        if (!Validation.isValidEmail(lastEmail)) {
            String email = getLatestEmail(contacts);
            if (!TextUtils.isEmpty(email)) {
                editor.putString(PREF_CONTACT_LAST_EMAIL, email);
            }
        }

        editor.apply();
    }

    /**
     * A sync is due once more than three days have passed since the last save. If nothing was ever
     * saved, the save time is 0, so any current time is due. For example, with a save at
     * 1,000,000,000 ms, a check at 1,259,200,001 gives a difference of 259,200,001, which is
     * greater than 259,200,000, so the result is true. A difference of exactly three days gives
     * false.
     */
    public boolean isSyncContactsTime(long currentTime) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        long lastSaveTime = prefs.getLong(PREF_CONTACT_LIST_SAVE_TIME, 0);
        return (currentTime - lastSaveTime) > CONTACTS_SYNC_TIME_PERIOD_MILLIS;
    }

    /**
     * setContactPreferences resets this flag to false on each non-empty save.
     */
    public void setForceSyncContacts(boolean forceSync) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putBoolean(PREF_CONTACT_FORCE_SYNC, forceSync).apply();
    }

    public boolean isForceSyncContacts() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_CONTACT_FORCE_SYNC, false);
    }

    /**
     * Set data, but don't change save time.
     *
     * @param contacts allContacts.
     */
    public void setAllContactsOnly(List<ContactItemModel> contacts) {
        // Unlike setContactPreferences, this leaves the save time, force-sync flag, phone and
        // email as they are. A null list is written as the JSON text "null".
        String json = new Gson().toJson(contacts);
        getDefaultSharedPreferences().edit().putString(PREF_CONTACT_LIST, json).apply();
    }

    /**
     * get the saved list of contacts, or an empty list if none is saved
     */
    public List<ContactItemModel> getAllContacts() {
        // Parses the JSON written by setContactPreferences or setAllContactsOnly with a TypeToken,
        // so the element type survives Java's type erasure.
        SharedPreferences prefs = getDefaultSharedPreferences();
        String contactsAsJSON = prefs.getString(PREF_CONTACT_LIST, null);
        if (TextUtils.isEmpty(contactsAsJSON)) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<List<ContactItemModel>>() {
            }.getType();
            return new Gson().fromJson(contactsAsJSON, type);
        }
    }

    /**
     * Takes the phone entries, sorts them by id in descending order with null elements or null ids
     * last, and returns the first one. For example, ids 3, null and 7 sort to 7, 3, null, and the
     * value of id 7 is returned. The sort works on the filtered copy, so the caller's list keeps
     * its order.
     */
    private String getLatestPhoneNumber(List<ContactItemModel> contacts) {
        List<ContactItemModel> phoneContacts = filterForPhone(contacts);
        if (phoneContacts.size() == 0) {
            return "";
        }
        Collections.sort(phoneContacts, (lhs, rhs) -> {
            if (lhs == null || lhs.getId() == null) {
                return (rhs == null || rhs.getId() == null) ? 0 : 1;
            }
            if (rhs == null || rhs.getId() == null) {
                return -1;
            } else if (lhs.getId().equals(rhs.getId())) {
                return 0;
            } else {
                return lhs.getId() > rhs.getId() ? -1 : 1;
            }
        });
        // The phone is taken from getValueOriginal, while getLatestEmail uses getValue.
        return phoneContacts.iterator().next().getValueOriginal();
    }

    /**
     * Returns the value of the first email entry in list order, or null if there is none.
     * setContactPreferences checks for that null with TextUtils.isEmpty.
     */
    private String getLatestEmail(List<ContactItemModel> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            ContactItemModel contact = contacts.get(i);
            if (contact.getTypeId() != null && contact.getTypeId().equals(ContactItemModel.TYPE_ID_EMAIL)) {
                return contact.getValue();
            }
        }
        return null;
    }

    /**
     * Keeps land-line and mobile entries in a new list. The elements of contacts must not be null,
     * because getTypeId is called on each of them.
     */
    private static List<ContactItemModel> filterForPhone(List<ContactItemModel> contacts) {
        List<ContactItemModel> phoneContacts = new LinkedList<>();
        for (int i = 0; i < contacts.size(); i++) {
            ContactItemModel contact = contacts.get(i);
            if (contact.getTypeId() != null
                    && (contact.getTypeId().equals(ContactItemModel.TYPE_ID_LAND_LINE)
                    || contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE))) {
                phoneContacts.add(contact);
            }
        }
        return phoneContacts;
    }

    /**
     * String.valueOf turns a null Integer into the text "null". getContactLocationData maps that
     * text back to null. item must not be null, since toString and the getters are called on it.
     */
    public void setContactLocationData(GeoInformationItemModel item) {
        getDefaultSharedPreferences().edit()
                .putString(PREF_CONTACT_LAST_LOCATION, item.toString())
                .putString(PREF_CONTACT_LAST_CITY_ID, String.valueOf(item.getCityId()))
                .putString(PREF_CONTACT_LAST_SUBURB_ID, String.valueOf(item.getSubUrbId()))
                .putString(PREF_CONTACT_LAST_ZIPID, String.valueOf(item.getZipCodeId()))
                .putString(PREF_CONTACT_LAST_ZIP, item.getZipCode())
                .putString(PREF_CONTACT_COUNTRY, item.getCountry())
                .apply();
    }

    /**
     * Returns null unless the location text and all three ids are present as non-empty strings.
     * After a logout, which removes these keys, the result is null. Country and zip code may be
     * empty.
     */
    public GeoInformationItemModel getContactLocationData() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        String lastLocation = prefs.getString(PREF_CONTACT_LAST_LOCATION, "");
        String lastCityId = prefs.getString(PREF_CONTACT_LAST_CITY_ID, "");
        String lastSuburbId = prefs.getString(PREF_CONTACT_LAST_SUBURB_ID, "");
        String lastZipcodeId = prefs.getString(PREF_CONTACT_LAST_ZIPID, "");
        String lastZipcode = prefs.getString(PREF_CONTACT_LAST_ZIP, "");
        String lastCountry = prefs.getString(PREF_CONTACT_COUNTRY, "");

        if (!lastLocation.isEmpty() && !lastCityId.isEmpty() && !lastSuburbId.isEmpty() && !lastZipcodeId.isEmpty()) {
            GeoInformationItemModel item = new GeoInformationItemModel();
            item.setLocationText(lastLocation);
            // "null" is the text String.valueOf writes for a missing id in setContactLocationData.
            // It is read back as null instead of being parsed.
            item.setCityId(TextUtils.isEmpty(lastCityId) || lastCityId.equals("null") ? null : Integer.valueOf(lastCityId));
            item.setCountry(lastCountry);
            item.setSubUrbId(TextUtils.isEmpty(lastSuburbId) || lastSuburbId.equals("null") ? null : Integer.valueOf(lastSuburbId));
            item.setZipCode(lastZipcode);
            item.setZipCodeId(TextUtils.isEmpty(lastZipcodeId) || lastZipcodeId.equals("null") ? null : Integer.valueOf(lastZipcodeId));
            return item;
        }
        return null;
    }

    public String getLastContactEmail() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_CONTACT_LAST_EMAIL, "");
    }

    public String getLastNickname() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_CONTACT_LAST_NICKNAME, "");
    }

    public void setLastNickname(String nickname) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_CONTACT_LAST_NICKNAME, nickname);
        edit.apply();
    }

    public String getLastContactPhone() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_CONTACT_LAST_PHONE, "");
    }

    public void setLastContactPhone(String phone) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_CONTACT_LAST_PHONE, phone);
        edit.apply();
    }

    /**
     * The position in the country list of the contact form; 0, the first country, when none was
     * chosen.
     */
    public int getLastContactCountrySelected() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getInt(PREF_CONTACT_LAST_COUNTRY_SELECTED, 0);
    }

    public void setLastContactCountrySelected(int position) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putInt(PREF_CONTACT_LAST_COUNTRY_SELECTED, position);
        edit.apply();
    }

    /**
     * Writes only the location text. getContactLocationData still returns null until the three id
     * keys have also been written.
     */
    public void setLastContactLocationname(String locationName) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_CONTACT_LAST_LOCATION, locationName);
        edit.apply();
    }

    public void setContactsEmail(String email) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_CONTACTS_EMAIL, email);
        edit.apply();
    }

    public void setRecommendsEmail(String email) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_RECOMMENDS_EMAIL, email);
        edit.apply();
    }

    /**
     * Integer.MIN_VALUE means no version has been stored yet, which setGcmRegistrationData is the
     * one method here to do.
     */
    public int getAppVersion() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getInt(PREF_APP_VERSION, Integer.MIN_VALUE);
    }

    /**
     * A stored vt latitude of "-1", "0" or "" counts as "no location". "0" is the default of
     * getVtlat, and "" is what setSearchLocationData writes for a null latitude.
     */
    public boolean hasSavedLocation() {
        String latVal = getVtlat();
        return !latVal.equals("-1") && !latVal.equals("0") && !latVal.equals("");
    }

    public boolean searchInstructionsShown() {
        return getDefaultSharedPreferences().getBoolean(PREF_SEARCH_INSTRUCTIONS_SHOWN, false);
    }

    public void setTermsAccepted() {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putBoolean(PREF_TERMS_ACCEPTED, true);
        edit.apply();
    }

    public boolean termsAccepted() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_TERMS_ACCEPTED, false);
    }

    public void setSearchNewTrackingCategory(String trackingCatName, String trackingCatId) {
        getDefaultSharedPreferences().edit()
                .putString(PREF_SEARCH_TRACKING_CATEGORY_NAME, trackingCatName)
                .putString(PREF_SEARCH_TRACKING_CATEGORY_ID, trackingCatId)
                .apply();
    }

    public String getSearchNewTrackingCategoryName() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_SEARCH_TRACKING_CATEGORY_NAME, "");
    }

    public String getSearchNewTrackingCategoryId() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_SEARCH_TRACKING_CATEGORY_ID, "");
    }

    public void setRateChooserShown(boolean rateInPlayStore) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putBoolean(PREF_RATE_CHOOSER_SHOWN, rateInPlayStore);
        edit.apply();
    }

    public boolean isRateChooserShown() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_RATE_CHOOSER_SHOWN, false);
    }

    public void setIsNewNearbySearch(boolean isNewSearch) {
        getDefaultSharedPreferences().edit().putBoolean(PREF_IS_NEW_NEARBY_SEARCH, isNewSearch).apply();
    }

    public boolean isNewNearbySearch() {
        return getDefaultSharedPreferences().getBoolean(PREF_IS_NEW_NEARBY_SEARCH, false);
    }

    public String getRemotePassword() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_REMOTE_LOGIN_PASSWORD, "");
    }

    public void setRemotePassword(String password) {
        getDefaultSharedPreferences().edit().putString(PREF_REMOTE_LOGIN_PASSWORD, password).apply();
    }

    public void setShowStartupMessage(boolean showMessage) {
        getDefaultSharedPreferences().edit().putBoolean(PREF_SHOW_STARTUP_MESSAGE, showMessage).apply();
    }

    /**
     * Defaults to true, so the message is shown until setShowStartupMessage(false) is called.
     */
    public boolean showStartupMessage() {
        return getDefaultSharedPreferences().getBoolean(PREF_SHOW_STARTUP_MESSAGE, true);
    }

    public void setUpdateTimeStartupMessage(long time) {
        getDefaultSharedPreferences().edit().putLong(PREF_UPDATE_STARTUP_MESSAGE, time).apply();
    }

    public long getUpdateTimeStartupMessage() {
        return getDefaultSharedPreferences().getLong(PREF_UPDATE_STARTUP_MESSAGE, 0L);
    }

    public void setShowAdLocationRationale(boolean showMessage) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putBoolean(PREF_SHOW_AD_LOCATION_RATIONALE, showMessage);
        edit.apply();
    }

    /**
     * Defaults to true, so the rationale is shown until it is turned off.
     */
    public boolean showAdLocationRationale() {
        return getDefaultSharedPreferences().getBoolean(PREF_SHOW_AD_LOCATION_RATIONALE, true);
    }

    public String getSearchCityId() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_CITY_ID, "");
    }

    public String getSearchCityName() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_CITY_NAME, "");
    }

    private String getSearchSuburbId() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_SUBURB_ID, "");
    }

    private String getSearchSuburbName() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_SUBURB_NAME, "");
    }

    private String getSearchZipCodeId() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_ZIPCODE_ID, "");
    }

    private String getSearchZipCode() {
        return getDefaultSharedPreferences().getString(PREF_SEARCH_ZIPCODE, "");
    }

    /**
     * Defaults to true, the same default that getSearchFiltersCount uses for this key.
     */
    public boolean isSearchWholeCountry() {
        return getDefaultSharedPreferences().getBoolean(PREF_SEARCH_WHOLE_COUNTRY, true);
    }

    public void setSearchWholeCountry(boolean isWholeCountry) {
        getDefaultSharedPreferences().edit().putBoolean(PREF_SEARCH_WHOLE_COUNTRY, isWholeCountry).apply();
    }

    public String getLastChosenRootCategory() {
        return getDefaultSharedPreferences().getString(PREF_LAST_CHOSEN_ROOT_CATEGORY, "");
    }

    public void setLastChosenRootCategory(String category) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(PREF_LAST_CHOSEN_ROOT_CATEGORY, category);
        edit.apply();
    }

    /**
     * Returns element 0 of the two-entry history. The history starts as 0 and 0, and after
     * setLastQuickSearchDate(100) and then setLastQuickSearchDate(200) it holds 100 and 200, so
     * this returns 100. After zero or one call it returns 0.
     */
    public long getLastQuickSearchDate() {
        return getQuickSearchDateHistory().get(0);
    }

    /**
     * Drops the first entry, as long as more than one is stored, and appends the new date, so a
     * two-entry history stays at two entries. For example, 0 and 100 become 100 and 200 after
     * setLastQuickSearchDate(200).
     */
    public void setLastQuickSearchDate(long date) {
        List<Long> history = getQuickSearchDateHistory();
        if (history.size() > 1) {
            history.remove(0);
        }
        history.add(date);

        String historyJson = new Gson().toJson(history);
        getDefaultSharedPreferences().edit().putString(PREF_QUICK_SEARCH_DATE_HISTORY, historyJson).apply();
    }

    /**
     * With nothing stored, returns an ArrayList holding 0 and 0, so callers can always remove
     * index 0 and read index 0. Otherwise the JSON written by setLastQuickSearchDate is parsed.
     */
    private List<Long> getQuickSearchDateHistory() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        String historyJson = prefs.getString(PREF_QUICK_SEARCH_DATE_HISTORY, "");
        List<Long> historyList;

        if (TextUtils.isEmpty(historyJson)) {
            historyList = new ArrayList<>(2);
            historyList.add(0L);
            historyList.add(0L);
        } else {
            Type listType = new TypeToken<List<Long>>() {
            }.getType();
            historyList = new Gson().fromJson(historyJson, listType);
        }
        return historyList;
    }

    /**
     * Moves the location to the front of the history, keeping at most five entries. A location
     * already present, found through its equals method, is removed first so it is not listed
     * twice. For example, A, B, C, D, E plus F becomes F, A, B, C, D, and adding C to A, B, C, D,
     * E gives C, A, B, D, E. A null location is ignored.
     */
    public void addSearchLocationToHistory(GeoInformationItemModel location) {
        if (null == location) {
            return;
        }

        List<GeoInformationItemModel> history = getSearchLocationHistory();
        if (history.contains(location)) {
            history.remove(location);
        }

        history.add(0, location);
        if (history.size() > 5) {
            history.remove(history.size() - 1);
        }

        setSearchLocationHistory(history);
    }

    /**
     * A null or empty list writes nothing and leaves the stored history as it was.
     * addSearchLocationToHistory always passes at least one entry.
     */
    private void setSearchLocationHistory(List<GeoInformationItemModel> history) {
        if (history != null && !history.isEmpty()) {
            String historyJson = new Gson().toJson(history);
            getDefaultSharedPreferences().edit().putString(PREF_SEARCH_LOCATION_HISTORY, historyJson).apply();
        }
    }

    /**
     * Returns an empty list when nothing is stored. If parsing throws NumberFormatException, the
     * stored history is set to "" so the next read returns an empty list, and this call also
     * returns the empty list.
     */
    public List<GeoInformationItemModel> getSearchLocationHistory() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        String historyJson = prefs.getString(PREF_SEARCH_LOCATION_HISTORY, "");

        List<GeoInformationItemModel> historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyJson)) {
            Type listType = new TypeToken<List<GeoInformationItemModel>>() {
            }.getType();
            try {
                historyList = new Gson().fromJson(historyJson, listType);
            } catch (NumberFormatException e) {
                getDefaultSharedPreferences().edit().putString(PREF_SEARCH_LOCATION_HISTORY, "").apply();
            }
        }
        return historyList;
    }

    public long getNpsLastDateShown() {
        return getDefaultSharedPreferences().getLong(PREF_NPS_LAST_DATE_SHOWN, 0L);
    }

    public void setNpsLastDateShown(long date) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putLong(PREF_NPS_LAST_DATE_SHOWN, date);
        edit.apply();
    }

    public long getNpsLastDateSubmitted() {
        return getDefaultSharedPreferences().getLong(PREF_NPS_LAST_DATE_SUBMITTED, 0L);
    }

    public void setNpsLastDateSubmitted(long date) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putLong(PREF_NPS_LAST_DATE_SUBMITTED, date);
        edit.apply();
    }

    public void setPrivacyAnalyticsEnable(boolean isAnalyticsEnable) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putBoolean(PREF_PRIVACY_ANALYTICS_ENABLE, isAnalyticsEnable).apply();
    }

    /**
     * This is a kind of preference flag that determine if we can track data for statistics.
     * Default is true.
     */
    public boolean isPrivacyAnalyticsEnable() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_PRIVACY_ANALYTICS_ENABLE, true);
    }

    public void setBoughtCredits(boolean isBoughtCredits) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putBoolean(PREF_BOUGHT_CREDITS, isBoughtCredits).apply();
    }

    public boolean isBoughtCredits() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getBoolean(PREF_BOUGHT_CREDITS, false);
    }

    /**
     * With no stored timestamp, returns the current time minus one day instead of null. After
     * clearSearchLastTime, callers therefore get a time from one day earlier.
     */
    public Date getSearchLastTime() {
        if (getDefaultSharedPreferences().contains(PREF_SEARCH_LAST_TIMESTAMP)) {
            long time = getDefaultSharedPreferences().getLong(PREF_SEARCH_LAST_TIMESTAMP, 0L);
            return new Date(time);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            return calendar.getTime();
        }
    }

    public void setSearchLastTime(Date time) {
        getDefaultSharedPreferences().edit().putLong(PREF_SEARCH_LAST_TIMESTAMP, time.getTime()).apply();
    }

    public void clearSearchLastTime() {
        getDefaultSharedPreferences().edit().remove(PREF_SEARCH_LAST_TIMESTAMP).apply();
    }

    public long getFavoriteAdsRefreshTime() {
        return getDefaultSharedPreferences().getLong(PREF_FAVORITE_ADS_REFRESH_TIMESTAMP, 0L);
    }

    public void setFavoriteAdsRefreshTime(long time) {
        getDefaultSharedPreferences().edit().putLong(PREF_FAVORITE_ADS_REFRESH_TIMESTAMP, time).apply();
    }

    /**
     * Save the selected server saved search id to preferences.
     */
    public void setSavedSearchId(long searchId) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putLong(PREF_SELECTED_SAVED_SEARCH_SERVER, searchId).apply();
    }

    /**
     * -1 means no saved search is selected. This is also the value after clearSavedSearchId or a
     * logout, both of which remove the key.
     */
    public long getSavedSearchId() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getLong(PREF_SELECTED_SAVED_SEARCH_SERVER, -1L);
    }

    public void clearSavedSearchId() {
        getDefaultSharedPreferences().edit().remove(PREF_SELECTED_SAVED_SEARCH_SERVER).apply();
    }

    public String getSurveyActiveId() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getString(PREF_SURVEY_ACTIVE_ID, "");
    }

    public void setSurveyActiveId(String surveyId) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putString(PREF_SURVEY_ACTIVE_ID, surveyId).apply();
    }

    public long getSurveyShowCount() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getLong(PREF_SURVEY_ACTIVE_SHOW_COUNT, 0);
    }

    public void setSurveyShowCount(long surveyShowCount) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putLong(PREF_SURVEY_ACTIVE_SHOW_COUNT, surveyShowCount).apply();
    }

    /**
     * Removes the active survey, its show count and its session count. The list of processed
     * survey ids is kept, so isSurveyProcessed still reports surveys handled earlier.
     */
    public void clearActiveSurvey() {
        getDefaultSharedPreferences().edit()
                .remove(PREF_SURVEY_ACTIVE_ID)
                .remove(PREF_SURVEY_ACTIVE_SHOW_COUNT)
                .remove(PREF_SURVEY_SESSIONS_SHOW)
                .apply();
    }

    /**
     * Appends the id to a comma-separated list unless the stored text already contains it. For
     * example, "" plus "a" gives "a", and adding "b" then gives "a,b".
     */
    public void addSurveyToProcessed(String surveyId) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        String alreadyProcessed = prefs.getString(PREF_SURVEY_PROCESSED, "");
        if (alreadyProcessed.contains(surveyId)) {
            return;
        }
        alreadyProcessed = !TextUtils.isEmpty(alreadyProcessed) ? alreadyProcessed + "," + surveyId : surveyId;
        prefs.edit().putString(PREF_SURVEY_PROCESSED, alreadyProcessed).apply();
    }

    /**
     * Checks the stored comma-separated list with String.contains. With nothing stored, the list
     * is "", so this is false for any non-empty id.
     */
    public boolean isSurveyProcessed(String surveyId) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        String alreadyProcessed = prefs.getString(PREF_SURVEY_PROCESSED, "");
        return alreadyProcessed.contains(surveyId);
    }

    public long getSurveySessionsShow() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getLong(PREF_SURVEY_SESSIONS_SHOW, 0);
    }

    /**
     * Reads, increments and writes the count. Starting from an absent key, the first call stores
     * 1.
     */
    public void incSurveySessionsShow() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        long surveysSessionsShow = prefs.getLong(PREF_SURVEY_SESSIONS_SHOW, 0);
        prefs.edit().putLong(PREF_SURVEY_SESSIONS_SHOW, ++surveysSessionsShow).apply();
    }

    public long getBadgeCount() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.getLong(PREF_BADGE_COUNT, 0);
    }

    public void setBadgeCount(long count) {
        SharedPreferences prefs = getDefaultSharedPreferences();
        prefs.edit().putLong(PREF_BADGE_COUNT, count).apply();
    }

    public int getLocationRequestsCount() {
        return getDefaultSharedPreferences().getInt(PREF_LOCATION_REQUESTS_COUNT, 0);
    }

    /**
     * Like incSurveySessionsShow, the first call on an absent key stores 1.
     */
    public void incLocationRequestsCount() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        int count = prefs.getInt(PREF_LOCATION_REQUESTS_COUNT, 0);
        prefs.edit().putInt(PREF_LOCATION_REQUESTS_COUNT, ++count).apply();
    }

    public boolean isLocationRequestsOverlayShowPossible() {
        return getDefaultSharedPreferences().getBoolean(PREF_LOCATION_REQUESTS_OVERLAY_SHOW_POSSIBLE, false);
    }

    public void setLocationRequestsOverlayShowPossible(boolean isShowPossible) {
        getDefaultSharedPreferences().edit().putBoolean(PREF_LOCATION_REQUESTS_OVERLAY_SHOW_POSSIBLE, isShowPossible).apply();
    }

    public void setOnlyAdsWithImages(boolean isOnlyAdsWithImages) {
        getDefaultSharedPreferences().edit().putBoolean(PREF_IS_ONLY_ADS_WITH_IMAGES_SEARCH, isOnlyAdsWithImages).apply();
    }

    public boolean isOnlyAdsWithImages() {
        return getDefaultSharedPreferences().getBoolean(PREF_IS_ONLY_ADS_WITH_IMAGES_SEARCH, false);
    }

    /**
     * True only when both the time and the value keys exist. setLocationLastValue writes both in
     * one edit, and clearLastLocationValueExist removes both.
     */
    public boolean isLastLocationValueExist() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.contains(PREF_LOCATION_LAST_TIME) && prefs.contains(PREF_LOCATION_LAST_VALUE);
    }

    public void clearLastLocationValueExist() {
        getDefaultSharedPreferences().edit()
                .remove(PREF_LOCATION_LAST_TIME)
                .remove(PREF_LOCATION_LAST_VALUE)
                .apply();
    }

    /**
     * The time and the JSON form of the location are written together. The location is serialized
     * with Gson, so any field Gson writes is restored by getLocationLastValue.
     */
    public void setLocationLastValue(long time, GeoInformationItemModel geoInformationItemModel) {
        getDefaultSharedPreferences().edit()
                .putLong(PREF_LOCATION_LAST_TIME, time)
                .putString(PREF_LOCATION_LAST_VALUE, new Gson().toJson(geoInformationItemModel))
                .apply();
    }

    public long getLocationLastTime() {
        return getDefaultSharedPreferences().getLong(PREF_LOCATION_LAST_TIME, 0);
    }

    /**
     * Returns null when no location has been stored. Otherwise it parses the JSON written by
     * setLocationLastValue.
     */
    public GeoInformationItemModel getLocationLastValue() {
        String json = getDefaultSharedPreferences().getString(PREF_LOCATION_LAST_VALUE, null);
        return json != null ? new Gson().fromJson(json, GeoInformationItemModel.class) : null;
    }

    public boolean isLastLocationCoordinatesExist() {
        SharedPreferences prefs = getDefaultSharedPreferences();
        return prefs.contains(PREF_LOCATION_LAST_LAT) && prefs.contains(PREF_LOCATION_LAST_LON);
    }

    /**
     * Coordinates are narrowed to float, which keeps about seven significant digits. The getters
     * widen them back to double, so they return the rounded values. The getters default to 0, so
     * callers should check isLastLocationCoordinatesExist first.
     */
    public void setLocationLastCoordinates(double lat, double lon) {
        getDefaultSharedPreferences().edit()
                .putFloat(PREF_LOCATION_LAST_LAT, (float) lat)
                .putFloat(PREF_LOCATION_LAST_LON, (float) lon)
                .apply();
    }

    public double getLocationLastLat() {
        return getDefaultSharedPreferences().getFloat(PREF_LOCATION_LAST_LAT, 0);
    }

    public double getLocationLastLon() {
        return getDefaultSharedPreferences().getFloat(PREF_LOCATION_LAST_LON, 0);
    }

    public void addSavedSearchToDeleteQueue(long searchId) {
        // The lock is the interned string constant, so it is one lock shared by every instance in
        // the process. It keeps the read-copy-write of the queue from losing an id added at the
        // same time by another thread.
        synchronized (PREF_QUEUE_DELETE_SAVED_SEARCH) {
            SharedPreferences prefs = getDefaultSharedPreferences();
            // copy the stored set, the instance returned by getStringSet must not be modified
            Set<String> queue = new HashSet<>(prefs.getStringSet(PREF_QUEUE_DELETE_SAVED_SEARCH, new HashSet<>()));
            queue.add(String.valueOf(searchId));
            // commit writes synchronously, so the new set is saved before the lock is released and
            // the next queue operation reads it.
            prefs.edit().putStringSet(PREF_QUEUE_DELETE_SAVED_SEARCH, queue).commit();
        }
    }

    public void clearSavedSearchDeleteQueue() {
        synchronized (PREF_QUEUE_DELETE_SAVED_SEARCH) {
            getDefaultSharedPreferences().edit().remove(PREF_QUEUE_DELETE_SAVED_SEARCH).commit();
        }
    }

    public Set<String> getSavedSearchDeleteQueue() {
        synchronized (PREF_QUEUE_DELETE_SAVED_SEARCH) {
            SharedPreferences prefs = getDefaultSharedPreferences();
            // Returns the set held by SharedPreferences, or an empty HashSet when the key is
            // absent. As noted in addSavedSearchToDeleteQueue, the stored instance must not be
            // modified.
            return prefs.getStringSet(PREF_QUEUE_DELETE_SAVED_SEARCH, new HashSet<>());
        }
    }

    /**
     * Tests for the key rather than the set's size. This matches how the other methods behave:
     * adding always writes a non-empty set, and clearing removes the key.
     */
    public boolean isSavedSearchDeleteQueueEmpty() {
        synchronized (PREF_QUEUE_DELETE_SAVED_SEARCH) {
            SharedPreferences prefs = getDefaultSharedPreferences();
            return !prefs.contains(PREF_QUEUE_DELETE_SAVED_SEARCH);
        }
    }

    /**
     * Records the end time of a lock for the given reason. SparseLongArray.append replaces the
     * value if the reason is already present, so each reason keeps only its latest end time. With
     * nothing stored, a new table with room for one entry is started. The table is saved as Gson
     * JSON.
     */
    public void addPhoneVerificationLock(int reason, long endTime) {
        SparseLongArray times = getPhoneVerificationLockTime();
        if (times == null) {
            times = new SparseLongArray(1);
        }
        times.append(reason, endTime);
        getDefaultSharedPreferences().edit().putString(PREF_PHONE_VERIFICATION_LOCK_TIME, new Gson().toJson(times)).apply();
    }

    /**
     * Keeps only locks whose end time is after currentTime and removes the key when none are left.
     * For example, reason 1 ending at 500 and reason 2 ending at 1500, checked at 1000, leave only
     * reason 2. An end time equal to currentTime is dropped.
     */
    public void clearPhoneVerificationLock(long currentTime) {
        SparseLongArray times = getPhoneVerificationLockTime();
        if (times == null) {
            return;
        }

        SparseLongArray filteredTimeLock = new SparseLongArray(times.size());
        for (int i = 0; i < times.size(); i++) {
            long time = times.valueAt(i);
            if (time > currentTime) {
                int key = times.keyAt(i);
                filteredTimeLock.append(key, time);
            }
        }
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        if (filteredTimeLock.size() > 0) {
            editor.putString(PREF_PHONE_VERIFICATION_LOCK_TIME, new Gson().toJson(filteredTimeLock));
        } else {
            editor.remove(PREF_PHONE_VERIFICATION_LOCK_TIME);
        }
        editor.apply();
    }

    /**
     * Returns null when no lock has been recorded or after clearPhoneVerificationLock has removed
     * the last one. Otherwise it parses the JSON stored by the lock methods.
     */
    public SparseLongArray getPhoneVerificationLockTime() {
        String json = getDefaultSharedPreferences().getString(PREF_PHONE_VERIFICATION_LOCK_TIME, null);
        return json != null ? new Gson().fromJson(json, new TypeToken<SparseLongArray>() {
        }.getType()) : null;
    }

    public void saveBillingProductOneTime(Product product) {
        saveBillingProductOneTime(PREF_BILLING_PRODUCT_ONE_TIME, product);
    }

    public Product getBillingProductOneTime() {
        return getBillingProductOneTime(PREF_BILLING_PRODUCT_ONE_TIME);
    }

    /**
     * Uses the same private writer as the one-time product, under its own key, so the two stored
     * products never overwrite each other.
     */
    public void saveBillingProductSubscription(Product product) {
        saveBillingProductOneTime(PREF_BILLING_PRODUCT_SUBSCRIPTION, product);
    }

    public Product getBillingProductSubscription() {
        return getBillingProductOneTime(PREF_BILLING_PRODUCT_SUBSCRIPTION);
    }

    public void setAccountInfoCreditName(String creditName) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putString(PREF_ACCOUNT_INFO_CREDIT_NAME, creditName);
        editor.apply();
    }

    public String getAccountInfoCreditName() {
        return getDefaultSharedPreferences().getString(PREF_ACCOUNT_INFO_CREDIT_NAME, "");
    }

    public void setAccountInfoCreditAvailable(boolean isCreditAvailable) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putBoolean(PREF_ACCOUNT_INFO_CREDIT_AVAILABLE, isCreditAvailable);
        editor.apply();
    }

    public boolean isAccountInfoCreditAvailable() {
        return getDefaultSharedPreferences().getBoolean(PREF_ACCOUNT_INFO_CREDIT_AVAILABLE, false);
    }

    /**
     * True once the credit-available flag has been written. Logout removes that key, which makes
     * this false again until setAccountInfoCreditAvailable runs.
     */
    public boolean isAccountInfoInit() {
        return getDefaultSharedPreferences().contains(PREF_ACCOUNT_INFO_CREDIT_AVAILABLE);
    }

    /**
     * Shared writer for both billing keys. The product is stored as Gson JSON under the given key.
     */
    private void saveBillingProductOneTime(String key, Product product) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putString(key, new Gson().toJson(product));
        editor.apply();
    }

    /**
     * Shared reader for both billing keys. A fresh Product is returned when the key is absent, so
     * callers get a default object instead of null.
     */
    private Product getBillingProductOneTime(String key) {
        String productJson = getDefaultSharedPreferences().getString(key, null);
        return productJson == null
                ? new Product() : new Gson().fromJson(productJson, new TypeToken<Product>() {
        }.getType());
    }

}
