/*
 * Parcelable history entry pairing a query and a title with the SearchFilter that was used, built
 * from a public-field builder. The parcel order is query, filter, title, and createFromParcel
 * reads the fields back in that same order.
 */
package app.search.history;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchHistoryEntry implements Parcelable {

	public final String query;
	public final SearchFilter lastSearch;
	public final String title;

	public SearchHistoryEntry(SearchHistoryEntryBuilder b) {
		query = b.query;
		lastSearch = b.lastSearch;
		title = b.title;
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The string form shows only the query; title and filter are left out.
	 */
	@Override public String toString() {
		return query;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(query);
		dest.writeParcelable(lastSearch, 0);
		dest.writeString(title);
	}

	public static final Parcelable.Creator<SearchHistoryEntry> CREATOR = new Parcelable.Creator<SearchHistoryEntry>() {
		public SearchHistoryEntry createFromParcel(Parcel in) {
			SearchHistoryEntryBuilder b = new SearchHistoryEntryBuilder();
			b.query = in.readString();
			// writeParcelable records the filter's class name, so reading it needs SearchFilter's
			// class loader to resolve that name.
			b.lastSearch = in.<SearchFilter>readParcelable(SearchFilter.class.getClassLoader());
			b.title = in.readString();
			return new SearchHistoryEntry(b);
		}

		public SearchHistoryEntry[] newArray(int size) {
			return new SearchHistoryEntry[size];
		}
	};

	public static final class SearchHistoryEntryBuilder {

		public String query;
		public SearchFilter lastSearch;
		public String title;

		public SearchHistoryEntryBuilder() {
		}

	}

}
