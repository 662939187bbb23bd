/*
 * Holds a success flag and an optional message for the user, and can be passed between Android
 * components as a Parcelable.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BaseAuthenticateResultModel implements Parcelable
{
	private boolean success;
	private String userMessage;

	public BaseAuthenticateResultModel()
	{

	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public String getUserMessage()
	{
		return userMessage;
	}

	/**
	 * Falls back when the message is null or empty; for example a stored "" with default "Error"
	 * returns "Error".
	 */
	public String getUserMessage(String defaultMessage)
	{
		return !TextUtils.isEmpty(userMessage) ? userMessage : defaultMessage;
	}

	public void setUserMessage(String userMessage)
	{
		this.userMessage = userMessage;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The message is written before the flag, and the Parcel constructor reads them in the
		// same order; changing only one side mixes up the values.
		dest.writeString(this.userMessage);
		// The boolean travels as a byte, 1 or 0, and any nonzero byte reads back as true.
		dest.writeByte(this.success ? (byte) 1 : (byte) 0);
	}

	protected BaseAuthenticateResultModel(Parcel in)
	{
		this.userMessage = in.readString();
		this.success = in.readByte() != 0;
	}

	public static final Parcelable.Creator<BaseAuthenticateResultModel> CREATOR = new Parcelable.Creator<BaseAuthenticateResultModel>()
	{
		@Override
		public BaseAuthenticateResultModel createFromParcel(Parcel source)
		{
			return new BaseAuthenticateResultModel(source);
		}

		@Override
		public BaseAuthenticateResultModel[] newArray(int size)
		{
			return new BaseAuthenticateResultModel[size];
		}
	};
}
