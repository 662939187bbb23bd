/*
 * Lists ad categories with their numeric id strings and looks them up from path numbers whose
 * segments are joined by underscores. A static map, built once from values(), gives lookup by id.
 * isNoPrice flags paths under the dating id, except one sub-path.
 */
package de.teldetec.kleinanzeigen.enums;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Category {
    ALL("0"),
    ANYTHING_AND_EVERYTHING("03"),
    BABY_CHILD_TOYS("06"),
    HOUSEHOLD_AND_FURNITURE("09"),
    FASHION_AND_ACCESSORIES("12"),
    BEAUTY_AND_HEALTH("15"),
    PLANTS_AND_GARDEN("18"),
    ESTATES("27"),
    RENTING("21"),
    CRAFT_HOUSEBUILDING("30"),
    JOB_MARKET("33"),
    EDUCATION_AND_LITERATURE("36"),
    COLLECTIONS_AND_RARITIES("39"),
    HOLIDAY_AND_TRAVELLING("42"),
    MODELMAKING_AND_HOBBY("45"),
    ANIMAL_MARKET("48"),
    SPORTS_AND_FITNESS("51"),
    DATING("53"),
    LEISURE_ACTIVITES("56"),
    PHONE_AND_COMMUNICATION("60"),
    MUSIC_AND_EQUIPMENT("63"),
    MULTIMEDIA("66"),
    GAMES("69"),
    COMPUTER("72"),
    B2B("75"),
    CAR_MARKET("82"),
    MOTORCYCLE_MARKET("85");

    private String catId;

    /**
     * Keyed by catId; the ids are distinct, so no entry overwrites another. It is wrapped
     * unmodifiable, so the map cannot change after class initialisation.
     */
    private static final Map<String, Category> CATEGORIES;
    static {
        Map<String, Category> map = new HashMap<>();
        for (Category category: values()) {
            map.put(category.getCatId(), category);
        }
        CATEGORIES = Collections.unmodifiableMap(map);
    }

    Category(String id) {
        catId = id;
    }

    public String getCatId() {
        return catId;
    }

    /**
     * null-safe
     * @return matching Category or null if Cat is not known.
     */
    public static Category fromPathNumber(String catId) {
        // Only the part before the first underscore is looked up: "53_5306" uses "53" and gives
        // DATING. Ids are compared as strings, so "3" does not match "03" and gives null.
        if (!TextUtils.isEmpty(catId)) {
            int firstSeparator = catId.indexOf("_");
            String id = firstSeparator != -1 ? catId.substring(0, firstSeparator) : catId;
            return CATEGORIES.get(id);
        }
        return null;
    }

    public static boolean isNoPrice(String pathNumber) {
        // Null or empty paths are never no-price.
        if (TextUtils.isEmpty(pathNumber)) {
            return false;
        }

        // dating, except sub-category 53_5306_530602
        return (pathNumber.startsWith(DATING.getCatId()) && !pathNumber.startsWith("53_5306_530602"));
    }
}
