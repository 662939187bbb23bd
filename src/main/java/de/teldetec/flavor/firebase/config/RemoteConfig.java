/*
 * Wraps Firebase Remote Config in a lazily created singleton and exposes typed settings for ad
 * highlighting, surveys, banners and location requests. init() fetches values with a one-hour
 * cache, activates them only on success and posts a sticky RemoteConfigCompleteFetchEvent either
 * way. Each getter has a fallback for when the Firebase instance could not be obtained. Banner
 * config and location mode are cached in fields after their first read, so values activated later
 * do not reach those two getters. Highlight mode and survey are read fresh on every call.
 */
package de.teldetec.flavor.firebase.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.banners.BannersConfig;
import de.teldetec.kleinanzeigen.enums.AdResultsHighlightMode;
import de.teldetec.kleinanzeigen.enums.LocationRequestMode;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class RemoteConfig
{
    private static final AdResultsHighlightMode DEFAULT_SEARCH_RESULTS_HIGHLIGHT_AD_MODE = AdResultsHighlightMode.BACKGROUND;
    private static final LocationRequestMode DEFAULT_LOCATION_REQUEST_MODE = LocationRequestMode.NONE;
    private static final String SEARCH_RESULTS_HIGHLIGHT_AD_MODE = "ui_search_results_highlight_ad_mode";
    private static final String LOCATION_REQUEST_MODE = "location_request";
    private static final String SURVEY_ID = "survey_id";
    private static final String SURVEY_URL = "survey_url";
    private static final String SURVEY_ACTIVE = "survey_active";
    private static final String SURVEY_START_SESSION_NUMBER = "survey_start_session_number";
    private static final String SURVEY_START_SESSION_LENGTH = "survey_start_session_length";
    private static final String SURVEY_START_TABS_OPEN = "survey_start_tabs_open";
    private static final String SURVEY_SHOW_COUNT = "survey_show_count";

    private static final String BANNERS_SHOW = "banners_show";
    private static final String BANNERS_SIZE_MEDIUM_ENABLE = "banners_size_medium_enable";
    private static final String BANNERS_SIZE_LARGE_ENABLE = "banners_size_large_enable";
    private static final String BANNERS_SEARCH_LIST_FIRST_POSITION_INDEX = "banners_search_list_first_position_index";
    private static final String BANNERS_SEARCH_LIST_SPACE_BETWEEN = "banners_search_list_space_between";
    private static final String BANNERS_SEARCH_LIST_SIZE_MEDIUM_ENABLE = "banners_search_list_size_medium_enable";
    private static final String BANNERS_USE_AMAZON_SOURCE_ENABLE = "banners_use_amazon_source_enable";

    private static final long CACHE_EXPIRATION_SECONDS = 3600; // 1 hour

    private static RemoteConfig instance;

    private FirebaseRemoteConfig remoteConfig;
    private BannersConfig bannersConfig;
    private LocationRequestMode locationRequestMode;

    /**
     * If getInstance throws NullPointerException, remoteConfig stays null and every getter takes
     * its fallback branch.
     */
    private RemoteConfig()
    {
        try
        {
            remoteConfig = FirebaseRemoteConfig.getInstance();
        }
        catch (NullPointerException ignored)
        {
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RemoteConfig getInstance()
    {
        if (instance == null)
        {
            instance = new RemoteConfig();
        }

        return instance;
    }

    public void init()
    {
        if (remoteConfig == null)
        {
            return;
        }

        // Values cached for less than CACHE_EXPIRATION_SECONDS are reused instead of being fetched
        // again.
        remoteConfig.fetch(CACHE_EXPIRATION_SECONDS).addOnCompleteListener(task ->
        {
            Timber.i("Remote config. Init successful: %b", task.isSuccessful());

            if (task.isSuccessful())
            {
                // Fetched values become visible to the getters only after activation. A failed
                // fetch keeps the previously active values.
                remoteConfig.activateFetched();
            }

            // Posted sticky, so subscribers that register after the fetch still receive the latest
            // result.
            EventBus.getDefault().postSticky(new RemoteConfigCompleteFetchEvent(task.isSuccessful()));
        });
    }

    public AdResultsHighlightMode getShowSearchResultsHighlightMode()
    {
        if (remoteConfig == null)
        {
            return DEFAULT_SEARCH_RESULTS_HIGHLIGHT_AD_MODE;
        }

        // Registering the default as an in-app default means getString returns it when no fetched
        // value exists for the key.
        final Map<String, Object> map = new HashMap<>();
        map.put(SEARCH_RESULTS_HIGHLIGHT_AD_MODE, DEFAULT_SEARCH_RESULTS_HIGHLIGHT_AD_MODE.getValue());

        remoteConfig.setDefaults(map);

        return AdResultsHighlightMode.getByName(remoteConfig.getString(SEARCH_RESULTS_HIGHLIGHT_AD_MODE));
    }

    public Survey getSurvey()
    {
        if (remoteConfig == null)
        {
            return null;
        }

        // No defaults are registered for the survey keys, so missing keys yield Firebase's static
        // defaults. Survey.isActive then reports false when id or url is empty or all three start
        // thresholds are zero.
        return new Survey.Builder()
            .setId(remoteConfig.getString(SURVEY_ID))
            .setUrl(remoteConfig.getString(SURVEY_URL))
            .setIsActive(remoteConfig.getBoolean(SURVEY_ACTIVE))
            .setSessionLength(remoteConfig.getLong(SURVEY_START_SESSION_LENGTH))
            .setSessionNumber(remoteConfig.getLong(SURVEY_START_SESSION_NUMBER))
            .setTabsOpen(remoteConfig.getLong(SURVEY_START_TABS_OPEN))
            .setShowCount(remoteConfig.getLong(SURVEY_SHOW_COUNT))
            .build();
    }

    public BannersConfig getBannersConfig()
    {
        // Builds the offline config only when Firebase is unavailable. Its last flag is true,
        // whereas the remote default below is false.
        if (remoteConfig == null && bannersConfig == null)
        {
            bannersConfig = new BannersConfig.Builder()
                .setShow(true)
                .setMediumSizeEnable(true)
                .setLargeSizeEnable(true)
                .setSearchListFirstPositionIndex(3)
                .setSearchListSpaceBetween(4)
                .setSearchListMediumSizeEnable(true)
                .setUseAmazonSource(true)
                .build();
        }

        // Once built, the config is returned on every later call, even after a newer fetch has
        // been activated.
        if (bannersConfig != null)
        {
            return bannersConfig;
        }

        final Map<String, Object> map = new HashMap<>();
        map.put(BANNERS_SHOW, true);
        map.put(BANNERS_SIZE_MEDIUM_ENABLE, true);
        map.put(BANNERS_SIZE_LARGE_ENABLE, true);
        map.put(BANNERS_SEARCH_LIST_FIRST_POSITION_INDEX, 3);
        map.put(BANNERS_SEARCH_LIST_SPACE_BETWEEN, 4);
        map.put(BANNERS_SEARCH_LIST_SIZE_MEDIUM_ENABLE, true);
        map.put(BANNERS_USE_AMAZON_SOURCE_ENABLE, false);

        // These defaults apply only to keys the fetched config does not contain.
        remoteConfig.setDefaults(map);

        bannersConfig = new BannersConfig.Builder()
            .setShow(remoteConfig.getBoolean(BANNERS_SHOW))
            .setMediumSizeEnable(remoteConfig.getBoolean(BANNERS_SIZE_MEDIUM_ENABLE))
            .setLargeSizeEnable(remoteConfig.getBoolean(BANNERS_SIZE_LARGE_ENABLE))
            .setSearchListFirstPositionIndex(remoteConfig.getLong(BANNERS_SEARCH_LIST_FIRST_POSITION_INDEX))
            .setSearchListSpaceBetween(remoteConfig.getLong(BANNERS_SEARCH_LIST_SPACE_BETWEEN))
            .setSearchListMediumSizeEnable(remoteConfig.getBoolean(BANNERS_SEARCH_LIST_SIZE_MEDIUM_ENABLE))
            .setUseAmazonSource(remoteConfig.getBoolean(BANNERS_USE_AMAZON_SOURCE_ENABLE))
            .build();

        return bannersConfig;
    }

    public LocationRequestMode getLocationRequestMode()
    {
        // A cached mode wins even over values activated later.
        if (locationRequestMode != null)
        {
            return locationRequestMode;
        }

        if (remoteConfig == null)
        {
            // Not cached on this path, so a later call with Firebase present still reads the
            // remote value.
            return DEFAULT_LOCATION_REQUEST_MODE;
        }

        locationRequestMode = LocationRequestMode.getByName(remoteConfig.getString(LOCATION_REQUEST_MODE));
        // A name that getByName cannot map falls back to NONE, and that fallback is cached as
        // well.
        if (locationRequestMode == null)
        {
            locationRequestMode = DEFAULT_LOCATION_REQUEST_MODE;
        }

        return locationRequestMode;
    }

    /**
     * isSuccess is true only when the fetch task succeeded, which is also the only case in which
     * values were activated.
     */
    public static class RemoteConfigCompleteFetchEvent
    {
        final boolean isSuccess;

        public RemoteConfigCompleteFetchEvent(final boolean isSuccess)
        {
            this.isSuccess = isSuccess;
        }
    }
}
