/*
 * Static helpers that produce Ad Manager ad unit ids and ad requests. getAdUnitId takes the part
 * of a category id before the first underscore and maps it through a fixed tag-to-name table built
 * once in the static initializer. It then formats the id from the network id, the category name
 * and the position name; GRID and DETAIL_SEARCH leave out the category. All ids are built through
 * one shared StringBuilder and Formatter, which are cleared before each use.
 */
package de.teldetec.flavor.banners;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class BannersController {

    /**
     * Number of content banner slots in the search list; BannerPosition.getSearchPosition accepts
     * only positions below this.
     */
    public static final int SEARCH_LIST_BANNERS_COUNT = 6;

    public static final int SEARCH_LIST_TOP_BANNER_AD_INDEX = 0;

    /**
     * Index of the first ad.
     */
    public static final int SEARCH_LIST_FIRST_BANNER_AD_INDEX = 3;

    /**
     * Space between ads.
     */
    public static final int SEARCH_LIST_SPACE_BETWEEN_BANNERS_ADS = 4;

    public static final int INTERSTITIAL_FIRST_REQUEST = 5;

    private static final String DFP_ID = "DFP_NETWORK_ID";

    private static final String AD_UNIT_ID_INTERSTITIAL = "interstitial";

    private static final String FORMAT_AD_UNIT_ID = "/%s/android_%s_%s";
    private static final String FORMAT_SIMPLE_AD_UNIT_ID = "/%s/android_%s";

    private static final String FORMAT_DEBUG_AD_UNIT_ID = "/%s/example/android_%s_%s";
    private static final String FORMAT_SIMPLE_DEBUG_AD_UNIT_ID = "/%s/example/android_%s";

    private static final String FORMAT_PRODUCTION_AD_UNIT_ID = "/%s/android_%s_%s";
    private static final String FORMAT_SIMPLE_PRODUCTION_AD_UNIT_ID = "/%s/android_%s";

    /**
     * Shared by every id method, each of which resets the length to 0 first. toString returns a
     * new String, so ids already returned do not change on later calls.
     */
    private static final StringBuilder stringBuilder = new StringBuilder();
    private static final Formatter formatter = new Formatter(stringBuilder);

    private static final Map<String, String> CATEGORIES_NAME;
    static {
        // A tag listed under two names keeps the later name, and the second insert logs an error.
        Map<String, String> numMap = new HashMap<>(16);

        addCategoryNameToMap(numMap, "automotive", "82", "85");
        addCategoryNameToMap(numMap, "immobilien", "21", "27");
        addCategoryNameToMap(numMap, "tiermarkt", "48");
        addCategoryNameToMap(numMap, "haus_familie", "06", "09", "18", "12", "30");
        addCategoryNameToMap(numMap, "dating", "53");
        addCategoryNameToMap(numMap, "elektronik", "60", "66", "72");
        addCategoryNameToMap(numMap, "hobby", "69", "42", "56", "63", "39", "45", "36");
        addCategoryNameToMap(numMap, "wellness", "15", "51");
        addCategoryNameToMap(numMap, "stellenmarkt", "33", "75");
        addCategoryNameToMap(numMap, "alles_moegliche", "03");

        CATEGORIES_NAME = Collections.unmodifiableMap(numMap);
    }

    public static String getAdUnitId(final String categoryId, final BannerPosition bannerPosition) {
        // grid and detailSearch does not have category in adUnitId
        if (bannerPosition == BannerPosition.GRID || bannerPosition == BannerPosition.DETAIL_SEARCH) {
            stringBuilder.setLength(0);
            // For example, GRID yields /DFP_NETWORK_ID/android_grid_sticky.
            formatter.format(FORMAT_SIMPLE_AD_UNIT_ID, DFP_ID, bannerPosition.getName());
            return stringBuilder.toString();
        }

        String categoryFirstId = getCategoryFirstId(categoryId);

        // Null or empty ids, and ids without an underscore, give no prefix and therefore no ad
        // unit id.
        if (TextUtils.isEmpty(categoryFirstId)) {
            return null;
        }

        String categoryName = CATEGORIES_NAME.get(categoryFirstId);

        // A prefix missing from the table also returns null, so callers get null for unknown
        // categories.
        if (TextUtils.isEmpty(categoryName)) {
            return null;
        }

        stringBuilder.setLength(0);
        // For example, categoryId 82_x with SEARCH_TOP looks up 82, finds automotive, and yields
        // /DFP_NETWORK_ID/android_automotive_search_top.
        formatter.format(FORMAT_AD_UNIT_ID, DFP_ID, categoryName, bannerPosition.getName());
        return stringBuilder.toString();
    }

    public static String getInterstitialAdUnitId() {
        stringBuilder.setLength(0);
        formatter.format(FORMAT_SIMPLE_AD_UNIT_ID, DFP_ID, AD_UNIT_ID_INTERSTITIAL);
        return stringBuilder.toString();
    }

    /**
     * Every call builds a new request with the same fixed targeting: a content-rating extra for
     * the AdMob adapter and two custom targeting keys.
     */
    public static PublisherAdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");

        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        builder.tagForChildDirectedTreatment(false)
                .addCustomTargeting("gdpr", "1")
                .addCustomTargeting("gdpr_consent_available", "true")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras);

        return builder.build();
    }

    /**
     * Returns the part of the category id before the first underscore, or null if there is none.
     */
    private static String getCategoryFirstId(final String categoryId) {
        if (!TextUtils.isEmpty(categoryId)) {
            // Only the first underscore counts, so 06_12_3 gives 06. A leading underscore gives an
            // empty prefix, which getAdUnitId treats as missing.
            int index = categoryId.indexOf("_");

            if (index != -1) {
                return categoryId.substring(0, index);
            }
        }

        return null;
    }

    private static void addCategoryNameToMap(final Map<String, String> map, final String categoryName,
            final String... tags) {
        for (String tag : tags) {
            // A duplicate tag is logged, but the put below still replaces its name.
            if (map.containsKey(tag)) {
                Timber.e("Map already contains an entry for category: %s", tag);
            }

            map.put(tag, categoryName);
        }
    }

    public static String getErrorMessage(int errorCode) {
        return "Unknown";
    }

    public static String getAmazonSlotId(final String adUnitId) {
        return "AMAZON_SLOT_UUID";
    }
}
