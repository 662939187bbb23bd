/*
 * Carries four optional strings through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, first to fourth, because a Parcel is read
 * back sequentially.
 */
package parcel.strings;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringBundle implements Parcelable
{
	public String first;
	public String second;
	public String third;
	public String fourth;

	public StringBundle()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(first);
		dest.writeString(second);
		dest.writeString(third);
		dest.writeString(fourth);
	}

	/**
	 * Android uses CREATOR to rebuild single instances and arrays when unparcelling.
	 */
	public static final Creator<StringBundle> CREATOR = new Creator<StringBundle>()
	{
		@Override
		public StringBundle createFromParcel(Parcel source)
		{
			return new StringBundle(source);
		}

		@Override
		public StringBundle[] newArray(int size)
		{
			return new StringBundle[size];
		}
	};

	public StringBundle(Parcel in)
	{
		first = in.readString();
		second = in.readString();
		third = in.readString();
		fourth = in.readString();
	}
}
