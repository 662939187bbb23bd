/*
 * Mutable search state: paging cursor and counters, sortable entries, an optional result cap and
 * the collected ad results, which start as an empty list.
 */
package search.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.AdResult;

/**
 * Konfiguration der Suche.
 */
public final class SearchState {
	/**
	 * Zuordnung der Zustandsnamen zu ihren Werten.
	 */
	public static final Map<String, Integer> BATTERY_STATES; static {
		// Keys charged, low and empty map to 0, 1 and 2. The wrapped map is unmodifiable, so put
		// throws UnsupportedOperationException and an unknown key yields null.
		HashMap<String, Integer> m = new HashMap(3);
		m.put("charged", 0);
		m.put("low", 1);
		m.put("empty", 2);
		BATTERY_STATES = Collections.unmodifiableMap(m);
	}

	public String cursor;

	public int position = 0;

	public int count;

	public int limit;

	public List<SortableItem> entries;

	public Integer maxResults;

	public List<AdResult> results = new ArrayList(0);
}
