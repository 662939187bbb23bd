/*
 * Immutable set of basic search inputs passed together as one value; the constructor argument free
 * is stored as isFree.
 */
package app.search.history;

public final class SearchParams {

	public final String query;
	public final String cityId;
	public final String cityName;
	public final boolean isFree;
	public final String sorting;
	public final int radius;

	public SearchParams(final String query, final String cityId, final String cityName,
			final boolean free, final String sorting,final int radius) {
		this.query = query;
		this.cityId = cityId;
		this.cityName = cityName;
		this.isFree = free;
		this.sorting = sorting;
		this.radius = radius;
	}
}
