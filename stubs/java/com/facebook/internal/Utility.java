/* Stand-in for the Facebook Android SDK (facebook-core) Utility: JSON helpers. */
package com.facebook.internal;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class Utility {
    private Utility() {
    }

    /** The array's entries as strings, in order. */
    public static List<String> convertJSONArrayToList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.optString(i));
        }
        return list;
    }
}
