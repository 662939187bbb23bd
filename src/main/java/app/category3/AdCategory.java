/*
 * Lists the ad categories, each tied to a numeric string code, and builds a read-only map from
 * code to constant once, when the enum class is initialised.
 */
package app.category3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum AdCategory {
    ALL("0"),
    ANYTHING_AND_EVERYTHING("03"),
    BABY_CHILD_TOYS("06"),
    HOUSEHOLD_AND_FURNITURE("09"),
    FASHION_AND_ACCESSORIES("12"),
    BEAUTY_AND_HEALTH("15"),
    PLANTS_AND_GARDEN("18"),
    /**
     * Declaration order is not code order here (27 comes before 21), so ordinal order does not
     * sort by code.
     */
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
    MOTORCYCLE_MARKET("85"),;

    /**
     * Keys are exact strings: "03" finds ANYTHING_AND_EVERYTHING but "3" finds nothing, and get
     * returns null for unknown codes. Every code is distinct, so no put overwrites another.
     */
    public static final Map<String, AdCategory> byCode;

    static {
        Map<String, AdCategory> values = new HashMap<>();
        for (AdCategory v : AdCategory.values()) {
            values.put(v.code, v);
        }
        byCode = Collections.unmodifiableMap(values);
    }

    public final String code;

    AdCategory(String code) {
        this.code = code;
    }
}
