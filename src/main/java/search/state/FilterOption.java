/*
 * Plain mutable holder for one filter option's key, value, flag, order and label.
 */
package search.state;

public final class FilterOption {
	public String key;

	public String value;

	public boolean enabled;

	/**
	 * Reihenfolge.
	 */
	public int order;

	public String label;
}
