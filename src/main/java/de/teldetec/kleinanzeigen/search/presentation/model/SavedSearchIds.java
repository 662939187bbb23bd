/*
 * Holds a database row id and a search id together, parcelable so the pair can travel in Intents
 * and Bundles. Equality and hashing use both fields, so two instances with the same ids are
 * interchangeable as map keys.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedSearchIds implements Parcelable {

	private long databaseId;
	private long searchId;

	public SavedSearchIds(long databaseId, long searchId) {
		this.databaseId = databaseId;
		this.searchId = searchId;
	}

	public long getDatabaseId() {
		return this.databaseId;
	}

	public long getSearchId() {
		return this.searchId;
	}

	public boolean isValid() {
		// Valid when either id is usable: (0, 0) passes because searchId 0 is above -1, while (0,
		// -1) fails.
		return this.databaseId > 0 || this.searchId > -1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.databaseId);
		dest.writeLong(this.searchId);
	}

	/**
	 * Reads the longs in the order writeToParcel writes them; changing one order without the other
	 * silently swaps the two ids.
	 */
	protected SavedSearchIds(Parcel in) {
		this.databaseId = in.readLong();
		this.searchId = in.readLong();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SavedSearchIds that = (SavedSearchIds) o;

		if (databaseId != that.databaseId) return false;
		return searchId == that.searchId;

	}

	@Override
	public int hashCode() {
		// Folds each 64-bit id into 32 bits by XORing its upper and lower halves, then combines
		// the two with the usual factor 31.
		int result = (int) (databaseId ^ (databaseId >>> 32));
		result = 31 * result + (int) (searchId ^ (searchId >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "SavedSearchIds{" +
				"databaseId=" + databaseId +
				", searchId=" + searchId +
				'}';
	}

	public static final Parcelable.Creator<SavedSearchIds> CREATOR = new Parcelable.Creator<SavedSearchIds>() {
		@Override
		public SavedSearchIds createFromParcel(Parcel source) {
			return new SavedSearchIds(source);
		}

		@Override
		public SavedSearchIds[] newArray(int size) {
			return new SavedSearchIds[size];
		}
	};
}
