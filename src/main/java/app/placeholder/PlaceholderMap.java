/*
 * A fixed lookup table, built once when the class loads, with no way to change it afterwards.
 */
package app.placeholder;

import de.teldetec.kleinanzeigen.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Maps ids to the matching description placeholder string resource.
public final class PlaceholderMap {

    /**
     * Keyed by id strings, so numeric ids must be converted before lookup; get on an unknown id
     * returns null, which callers must handle.
     */
    public static final Map<String, Integer> PLACEHOLDER_IDS;

    static {
        HashMap<String, Integer> m = new HashMap<>();

        // Four ids share the first resource, eleven share the second and three the third, 18 keys
        // in all, each listed once.
        Integer p1 = R.string.advertise_description_placeholder_acquaintance_1;
        m.put("221", p1);
        m.put("220", p1);
        m.put("223", p1);
        m.put("222", p1);

        Integer p2 = R.string.advertise_description_placeholder_acquaintance_2;
        m.put("1658", p2);
        m.put("728", p2);
        m.put("1656", p2);
        m.put("1657", p2);
        m.put("14182", p2);
        m.put("1659", p2);
        m.put("1660", p2);
        m.put("1688", p2);
        m.put("1689", p2);
        m.put("290", p2);
        m.put("1661", p2);

        Integer p3 = R.string.advertise_description_placeholder_acquaintance_3;
        m.put("15194", p3);
        m.put("1684", p3);
        m.put("24471", p3);

        // Wrapped read-only, so any put on PLACEHOLDER_IDS throws UnsupportedOperationException.
        PLACEHOLDER_IDS = Collections.unmodifiableMap(m);
    }
}
