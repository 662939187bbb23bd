package search.state;

/**
 * Auswahl.
 */
public final class SortableItem implements Comparable {
	/**
	 * Label des Elements.
	 */
	public String label = "";

	/**
	 * Wertung für die richtige Position der Auswahl.
	 */
	public Integer rank = 0;

	@Override
	public final int compareTo(Object x) {
		// Items are ordered by rank alone, and label is ignored. A null rank throws
		// NullPointerException, and a non-SortableItem argument throws ClassCastException.
		return this.rank.compareTo(((SortableItem)x).rank);
	}
}
