/*
 * Bundles an offer's auto-push settings (flag, discount flag and image, credit, state text and
 * colour, frequency list) with its list of upsell options. The state text is mapped to an int code
 * through a fixed lookup table, and unknown values fall back to the empty code. The object is
 * Parcelable, writing the scalar fields first and the two typed lists last, and it can be copied
 * with a constructor that gives the copy its own lists.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.upselloptions;

import android.os.Parcel;
import android.os.Parcelable;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class UpsellOptionsModel implements Parcelable
{
	/**
	 * These are the codes that getAutoPushStateInt returns; the EMPTY code is also the fallback
	 * for unrecognised states.
	 */
	public static final int AUTO_PUSH_STATE_CHARGED = 0;
	public static final int AUTO_PUSH_STATE_LOW = 1;
	public static final int AUTO_PUSH_STATE_EMPTY = 2;
	private static final Map<String, Integer> AUTO_PUSH_STATES;

	static
	{
		// Keys are matched exactly, case included, and the table is wrapped as unmodifiable so
		// later code cannot change it.
		Map<String, Integer> aMap = new HashMap<>(3);
		aMap.put("charged", AUTO_PUSH_STATE_CHARGED);
		aMap.put("low", AUTO_PUSH_STATE_LOW);
		aMap.put("empty", AUTO_PUSH_STATE_EMPTY);
		AUTO_PUSH_STATES = Collections.unmodifiableMap(aMap);
	}

	private boolean autoPush;
	private boolean autopushDiscount;
	private String autopushDiscountImage;
	private int autoPushCredit;
	/**
	 * Holds the raw state text as received; getAutoPushStateInt turns it into one of the int
	 * codes.
	 */
	private String autoPushState;
	private String autoPushStateColour;
	private List<AutopushFrequencyModel> autopushFrequencyList;
	private List<UpsellModel> upsellList;

	public boolean isAutoPush()
	{
		return autoPush;
	}

	public void setAutoPush(boolean autoPush)
	{
		this.autoPush = autoPush;
	}

	public boolean isAutopushDiscount()
	{
		return autopushDiscount;
	}

	public void setAutopushDiscount(boolean autopushDiscount)
	{
		this.autopushDiscount = autopushDiscount;
	}

	public String getAutopushDiscountImage()
	{
		return autopushDiscountImage;
	}

	public void setAutopushDiscountImage(String autopushDiscountImage)
	{
		this.autopushDiscountImage = autopushDiscountImage;
	}

	public int getAutoPushCredit()
	{
		return autoPushCredit;
	}

	public void setAutoPushCredit(int autoPushCredit)
	{
		this.autoPushCredit = autoPushCredit;
	}

	public String getAutoPushState()
	{
		return autoPushState;
	}

	public void setAutoPushState(String autoPushState)
	{
		this.autoPushState = autoPushState;
	}

	public String getAutoPushStateColour()
	{
		return autoPushStateColour;
	}

	public void setAutoPushStateColour(String autoPushStateColour)
	{
		this.autoPushStateColour = autoPushStateColour;
	}

	public List<AutopushFrequencyModel> getAutopushFrequencyList()
	{
		return autopushFrequencyList;
	}

	public void setAutopushFrequencyList(List<AutopushFrequencyModel> autopushFrequencyList)
	{
		this.autopushFrequencyList = autopushFrequencyList;
	}

	public List<UpsellModel> getUpsellList()
	{
		return upsellList;
	}

	public void setUpsellList(List<UpsellModel> upsellList)
	{
		this.upsellList = upsellList;
	}

	public boolean hasUpsells()
	{
		// Null and empty lists both count as having no upsells.
		return (upsellList != null && (upsellList.size() > 0));
	}

	public int getAutoPushStateInt()
	{
		try {
			// Map.get returns null for a state that is not in the table or for a null state.
			// Unboxing that null to int throws NullPointerException, and the catch turns it into
			// the empty code. For example, "low" gives 1, while "Low" or null gives 2.
			return AUTO_PUSH_STATES.get(autoPushState);
		}
		catch (Exception e) {
			// Logs the exception message before falling back; the stored state text is left
			// unchanged.
			Timber.e(e.getMessage());
			return UpsellOptionsModel.AUTO_PUSH_STATE_EMPTY;
		}
	}

	public UpsellOptionsModel()
	{

	}

	/**
	 * A null list in the source stays null in the copy. The new lists can be changed
	 * independently of the source's lists.
	 * Their elements are still the same mutable objects, so editing an UpsellModel inside the copy
	 * also changes it in the source.
	 */
	public UpsellOptionsModel(UpsellOptionsModel model)
    {
        this.autoPush = model.autoPush;
        this.autopushDiscount = model.autopushDiscount;
        this.autopushDiscountImage = model.autopushDiscountImage;
        this.autoPushCredit = model.autoPushCredit;
        this.autoPushState = model.autoPushState;
        this.autoPushStateColour = model.autoPushStateColour;
        this.autopushFrequencyList = model.autopushFrequencyList != null ? new ArrayList<>(model.autopushFrequencyList) : null;
        this.upsellList = model.upsellList != null ? new ArrayList<>(model.upsellList) : null;
    }

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte(this.autoPush ? (byte) 1 : (byte) 0);
		dest.writeByte(this.autopushDiscount ? (byte) 1 : (byte) 0);
		dest.writeString(this.autopushDiscountImage);
		dest.writeInt(this.autoPushCredit);
		dest.writeString(this.autoPushState);
		dest.writeString(this.autoPushStateColour);
		// Both lists are written last, after the scalar fields; a null list comes back as null
		// rather than as an empty list.
		dest.writeTypedList(this.autopushFrequencyList);
		dest.writeTypedList(this.upsellList);
	}

	protected UpsellOptionsModel(Parcel in)
	{
		this.autoPush = in.readByte() != 0;
		this.autopushDiscount = in.readByte() != 0;
		this.autopushDiscountImage = in.readString();
		this.autoPushCredit = in.readInt();
		this.autoPushState = in.readString();
		this.autoPushStateColour = in.readString();
		// Elements are rebuilt through their own CREATORs, so AutopushFrequencyModel and
		// UpsellModel must each read back exactly what they wrote, or the upsell list that follows
		// is decoded from the wrong bytes.
		this.autopushFrequencyList = in.createTypedArrayList(AutopushFrequencyModel.CREATOR);
		this.upsellList = in.createTypedArrayList(UpsellModel.CREATOR);
	}

	public static final Creator<UpsellOptionsModel> CREATOR = new Creator<UpsellOptionsModel>()
	{
		@Override
		public UpsellOptionsModel createFromParcel(Parcel source)
		{
			return new UpsellOptionsModel(source);
		}

		@Override
		public UpsellOptionsModel[] newArray(int size)
		{
			return new UpsellOptionsModel[size];
		}
	};
}
