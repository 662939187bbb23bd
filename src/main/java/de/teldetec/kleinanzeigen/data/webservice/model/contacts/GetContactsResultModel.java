/*
 * Wraps a list of contact items so the whole result can be passed between Android components as a
 * Parcelable.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetContactsResultModel implements Parcelable
{
	private List<ContactItemModel> contactItems;

	public GetContactsResultModel()
	{

	}

	public List<ContactItemModel> getContactItems()
	{
		return this.contactItems;
	}

	public void setContactItems(List<ContactItemModel> contactItems)
	{
		this.contactItems = contactItems;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// A null list is written as a marker and comes back as null, not as an empty list.
		dest.writeTypedList(this.contactItems);
	}

	protected GetContactsResultModel(Parcel in)
	{
		// Each element is rebuilt through ContactItemModel.CREATOR into a new ArrayList, so the
		// list read back is a fresh object, not the one that was written.
		this.contactItems = in.createTypedArrayList(ContactItemModel.CREATOR);
	}

	public static final Parcelable.Creator<GetContactsResultModel> CREATOR = new Parcelable.Creator<GetContactsResultModel>()
	{
		@Override
		public GetContactsResultModel createFromParcel(Parcel source)
		{
			return new GetContactsResultModel(source);
		}

		@Override
		public GetContactsResultModel[] newArray(int size)
		{
			return new GetContactsResultModel[size];
		}
	};
}
