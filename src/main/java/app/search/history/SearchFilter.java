/*
 * Parcelable filter holding a query, a category id and two flags. It is created through
 * SearchFilterBuilder.build and rebuilt through the same builder when read back from a parcel.
 * writeToParcel and createFromParcel must keep the same order: two strings, then two bytes.
 */
package app.search.history;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchFilter implements Parcelable {

	public final String query;
	public final String categoryId;
	public final boolean isFree;
	public final boolean isOnlyAdsWithImages;

	public SearchFilter (SearchFilterBuilder b) {
		query = b.query;
		categoryId = b.categoryId;
		isFree = b.isFree;
		isOnlyAdsWithImages = b.isOnlyAdsWithImages;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(query);
		dest.writeString(categoryId);
		// Each boolean is written as one byte, 1 or 0.
		dest.writeByte((byte) (isFree ? 1 : 0));
		dest.writeByte((byte) (isOnlyAdsWithImages ? 1 : 0));
	}

	public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
		public SearchFilter createFromParcel(Parcel in) {
			SearchFilterBuilder builder = new SearchFilterBuilder();
			builder.query = in.readString();
			builder.categoryId = in.readString();
			// Any nonzero byte reads as true.
			builder.isFree = in.readByte() != (byte) 0;
			builder.isOnlyAdsWithImages = in.readByte() != (byte) 0;
			return builder.build();
		}

		public SearchFilter[] newArray(int size) {
			return new SearchFilter[size];
		}
	};

	public static final class SearchFilterBuilder {

		public String query;
		public String categoryId;
		public boolean isFree;
		public boolean isOnlyAdsWithImages;

		public SearchFilterBuilder(){}

		public SearchFilter build() {
			return new SearchFilter(this);
		}
	}
}
