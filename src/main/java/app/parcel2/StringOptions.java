/*
 * Parcelable holder for a keyed option with a label, hint, unit and a list of string values.
 * writeToParcel writes the four strings and then the list. The parcel constructor reads them in
 * that same order, so changing one side alone breaks the other.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringOptions implements Parcelable {
	public static final Parcelable.Creator<StringOptions> CREATOR = new Parcelable.Creator() {
		public final Object createFromParcel(Parcel parcel) {
			return new StringOptions(parcel);
		}

		public final Object[] newArray(int size) {
			return new StringOptions[size];
		}
	};
	public final String key;
	public final String label;
	public final String hint;
	public final String unit;
	/**
	 * Declared as List, but the first constructor takes an ArrayList and stores it as given,
	 * without copying.
	 */
	public final List<String> values;

	public StringOptions(String _key, String _label, String _hint, String _uit, ArrayList<String> _values) {
		this.key = _key;
		this.label = _label;
		this.hint = _hint;
		this.unit = _uit;
		this.values = _values;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.key);
		parcel.writeString(this.label);
		parcel.writeString(this.hint);
		parcel.writeString(this.unit);
		// Paired with createStringArrayList on read. A null list is written as null and comes back
		// as null.
		parcel.writeStringList(this.values);
	}

	public StringOptions(Parcel parcel) {
		this.key = parcel.readString();
		this.label = parcel.readString();
		this.hint = parcel.readString();
		this.unit = parcel.readString();
		this.values = parcel.createStringArrayList();
	}

}
