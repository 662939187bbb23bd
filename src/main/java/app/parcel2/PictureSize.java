/*
 * Parcelable description of a picture size option with a name, a description, optional min and max
 * bounds, a count and a one-letter size code. The first constructor stores negative bounds as null
 * and derives the code from a numeric size. The parcel constructor reads the fields back in the
 * same order that writeToParcel writes them.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class PictureSize implements Parcelable {
    public static final Parcelable.Creator<PictureSize> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new PictureSize(parcel);
        }

        public final Object[] newArray(int size) {
            return new PictureSize[size];
        }
    };
    public final Integer count;
    public final String description;
    public final String name;
    public final Character sizeCode;
    public final Long minValue;
    public final Long maxValue;

	public PictureSize(String _name, String _description, Long _minValue, Long _maxValue, Integer _count, int size) {
		// Negative bounds are stored as null. Either bound being null throws NullPointerException
		// at longValue.
		boolean isLong1 = _minValue.longValue() < 0L;
		Long _minValue1 = _minValue;
		if (isLong1) {
			 _minValue1 = null;
		}
		boolean isLong2 = _maxValue.longValue() < 0L;
		Long _maxValue1 = _maxValue;
		if (isLong2) {
			 _maxValue1 = null;
		}
		this.name = _name;
		this.description = _description;
		this.minValue = _minValue1;
		this.maxValue = _maxValue1;
		this.count = _count;
		// Picks the code of the first limit at or above size. Size 200 gives 's' (limit 270), size
		// 90 gives 't', and size 1000 is above 600, so it keeps 'l'.
		int[] iArr = {90, 180, 270, 425, 600};
		char[] cArr = {'t', 'r', 's', 'm', 'l'};
		// first size class whose limit covers the given size, else the largest
		char code = cArr[4];
		for (int i = 0; i < 5; i++) {
			if (iArr[i] >= size) {
				code = cArr[i];
				break;
			}
		}
		this.sizeCode = code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The parcel constructor reads in exactly this order, so both sides must change together.
		parcel.writeString(this.name);
		parcel.writeString(this.description);
		// writeValue accepts null, so null bounds and count come back as null from readValue.
		parcel.writeValue(this.minValue);
		parcel.writeValue(this.maxValue);
		parcel.writeValue(this.count);
		parcel.writeSerializable(this.sizeCode);
	}

	public PictureSize(Parcel parcel) {
		this.name = parcel.readString();
		this.description = parcel.readString();
		this.minValue = (Long) parcel.readValue(Long.class.getClassLoader());
		this.maxValue = (Long) parcel.readValue(Long.class.getClassLoader());
		this.count = (Integer) parcel.readValue(Integer.class.getClassLoader());
		this.sizeCode = (Character) parcel.readSerializable();
	}
}
