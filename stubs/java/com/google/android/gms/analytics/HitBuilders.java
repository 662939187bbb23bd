/*
 * Stand-in for Google Analytics v4 (play-services-analytics) HitBuilders: build the parameter map
 * of a screen or event hit (Measurement Protocol keys).
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public ScreenViewBuilder() {
            hit.put("&t", "screenview");
        }

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            hit.put("&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("&ev", Long.toString(value));
            return this;
        }

        /** Copies the utm_* parameters of a campaign URL into the hit. */
        public EventBuilder setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url);
            String[][] keys = {{"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
                    {"utm_term", "&ck"}, {"utm_content", "&cc"}};
            // Only these five utm_ keys are copied here; the SDK also takes click ids such as
            // gclid from the URL.
            for (String[] key : keys) {
                String value = uri.isHierarchical() ? uri.getQueryParameter(key[0]) : null;
                if (value != null) {
                    hit.put(key[1], value);
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
