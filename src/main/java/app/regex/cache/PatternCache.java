/*
 * Caches compiled regex Patterns by their source string in a size-bounded, least-recently-used
 * map, so repeated lookups skip Pattern.compile. getPattern reads under the LruCache lock and, on
 * a miss, compiles and stores through the synchronized put.
 */
package app.regex.cache;

import com.google.android.gms.internal.ads.y_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class PatternCache {

    public final LruCache<String, Pattern> cache;

    public PatternCache(int size) {
        this.cache = new LruCache<>(size);
    }

    public Pattern getPattern(String pattern) {
        Pattern p;
        // The lock is needed even for reads, because get on an access-ordered LinkedHashMap moves
        // the entry and so changes the map.
        synchronized (cache) {
            p = cache.map.get(pattern);
        }
        if (p == null) {
            p = Pattern.compile(pattern);
            cache.put(pattern, p);
        }
        return p;
    }

    public static final class LruCache<K, V> {

        public final LinkedHashMap<K, V> map;

        public final int maxSize;

        public LruCache(final int maxSize) {
            this.maxSize = maxSize;
            // accessOrder true makes each get move its entry to the end, so removeEldestEntry
            // drops the least recently used one. For example, with maxSize 2, putting a and b,
            // reading a, then putting c evicts b.
            this.map = new LinkedHashMap<K, V>(y_2.e(maxSize, 4, 3, 1), 0.75f, true) {

                @Override
                public final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > maxSize;
                }

            };
        }

        public synchronized void put(K key, V value) {
            map.put(key, value);
        }
    }
}
