/*
 * Holds a battery level code and label, next to a fixed lookup from "charged", "low" and "empty"
 * to the codes 0, 1 and 2.
 */
package battery;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BatteryState {
    public static final Map<String, Integer> LEVEL_CODES;
    public Integer level;
    public String label;

    static {
        HashMap<String, Integer> codes = new HashMap<>(3);
        codes.put("charged", 0);
        codes.put("low", 1);
        codes.put("empty", 2);
        // The wrapped map is read-only, so a put on LEVEL_CODES throws
        // UnsupportedOperationException.
        LEVEL_CODES = Collections.unmodifiableMap(codes);
    }
}
