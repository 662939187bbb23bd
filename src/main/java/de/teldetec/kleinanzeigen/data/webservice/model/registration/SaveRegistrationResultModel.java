/*
 * Carries a success flag and an int elmid from a save-registration response, and is Parcelable so
 * it can be passed between Android components.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveRegistrationResultModel implements Parcelable
{
	/**
	 * An instance built with the no-argument constructor reports false and elmid 0 until the
	 * setters run.
	 */
	private boolean success;
	private int elmid;

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public int getElmid()
	{
		return this.elmid;
	}

	public void setElmid(int elmid)
	{
		this.elmid = elmid;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The layout is one byte for the flag, 1 or 0, then a four-byte int. The Parcel
		// constructor reads them in this same order, and any nonzero byte reads back as true.
		dest.writeByte(this.success ? (byte) 1 : (byte) 0);
		dest.writeInt(this.elmid);
	}

	public SaveRegistrationResultModel()
	{

	}

	protected SaveRegistrationResultModel(Parcel in)
	{
		this.success = in.readByte() != 0;
		this.elmid = in.readInt();
	}

	public static final Creator<SaveRegistrationResultModel> CREATOR = new Creator<SaveRegistrationResultModel>()
	{
		@Override
		public SaveRegistrationResultModel createFromParcel(Parcel source)
		{
			return new SaveRegistrationResultModel(source);
		}

		@Override
		public SaveRegistrationResultModel[] newArray(int size)
		{
			return new SaveRegistrationResultModel[size];
		}
	};
}
