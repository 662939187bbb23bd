/*
 * Builds an ad unit path from an item id and a placement number. The id's text before its first
 * underscore is looked up in a fixed prefix-to-category table, and the category and the
 * placement's name are formatted into the path. Placements 12 and 13 skip the lookup, and any
 * other id without a usable or known prefix yields null instead of a path.
 */
package app.ads2;

import util.ResultMapper;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

public final class AdUrlBuilder {
    // Maps a numeric id prefix to its category name
    public static final Map<String, String> categories;
    static {
        final HashMap<String, String> map = new HashMap<>(16);
        addCategory(map, "automotive", "82", "85");
        addCategory(map, "immobilien", "21", "27");
        addCategory(map, "tiermarkt", "48");
        addCategory(map, "haus_familie", "06", "09", "18", "12", "30");
        addCategory(map, "dating", "53");
        addCategory(map, "elektronik", "60", "66", "72");
        addCategory(map, "hobby", "69", "42", "56", "63", "39", "45", "36");
        addCategory(map, "wellness", "15", "51");
        addCategory(map, "stellenmarkt", "33", "75");
        addCategory(map, "alles_moegliche", "03");
        categories = Collections.unmodifiableMap(map);
    }

    /**
     * Every listed pid maps to the same name; if a pid were repeated across calls, the last name
     * put would win.
     */
    public static void addCategory(final HashMap<String, String> map, final String name, String... pids) {
        for (final String pid : pids) {
            map.put(pid, name);
        }
    }

    /**
     * One buffer and formatter are reused across calls, so each path is written after setLength(0)
     * and returned as a new String.
     */
    public static final StringBuilder builder = new StringBuilder();
    public static final Formatter formatter = new Formatter(builder);
    public static String buildPath(final String id, final int placement) {
        final StringBuilder builder = AdUrlBuilder.builder;
        final Formatter formatter = AdUrlBuilder.formatter;
        final String pid;
        switch (placement) {
        // These placements have no category segment
        case 12:
        case 13:
            builder.setLength(0);
            // The id is never read on this branch, so these placements get a path even when the id
            // is null.
            formatter.format("/%s/android_%s", "YOUR_NETWORK_CODE", ResultMapper.nameOf(placement));
            return builder.toString();
        }

        final int cut;
        // Example: "21_abc" cuts at index 2, giving pid "21"; "abc" has no underscore and "_abc"
        // gives an empty pid, and both end in null.
        if (TextUtils.isEmpty(id) || (cut = id.indexOf("_")) == -1) {
            pid = null;
        } else {
            pid = id.substring(0, cut);
        }

        if (TextUtils.isEmpty(pid)) {
            return null;
        }

        final String string = categories.get(pid);
        if (TextUtils.isEmpty(string)) {
            return null;
        }

        builder.setLength(0);
        // Example: pid "21" maps to immobilien, so placement p yields
        // /YOUR_NETWORK_CODE/android_immobilien_ followed by ResultMapper.nameOf(p).
        formatter.format("/%s/android_%s_%s", "YOUR_NETWORK_CODE", string, ResultMapper.nameOf(placement));
        return builder.toString();
    }
}
