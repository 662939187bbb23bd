/*
 * Describes one upsell option: its order, two price ids, a free flag, runtime and auto-push
 * counts, several float price and VAT values, and display texts with colours and a badge. It is
 * Parcelable. The copy constructor, writeToParcel and the Parcel constructor each list all
 * nineteen fields, so a new field must be added to all three, and at the same position in both
 * Parcel methods.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.upselloptions;

import android.os.Parcel;
import android.os.Parcelable;

public class UpsellModel implements Parcelable
{
	public static final String SHOPPING_TIP = "shoppingTip";

	private int order;
	private long priceId;
	private long priceValId;
	private boolean isFree;
	private int runtime;
	private int autoPushCount;
	private int autoPushCountBonus;
	/**
	 * Prices are floats, so a value such as 0.1 is held only approximately, but each float
	 * round-trips through a Parcel bit for bit.
	 */
	private float priceNetto;
	private float priceBrutto;
	private float vatValue;
	private float priceNormalNetto;
	private float priceNormalBrutto;
	private float vatNormalValue;
	private String priceColour;
	private String headline;
	private String headlineColour;
	private String description;
	private String descriptionColour;
	private String badge;

	public int getOrder()
	{
		return order;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}

	public long getPriceId()
	{
		return priceId;
	}

	public void setPriceId(long priceId)
	{
		this.priceId = priceId;
	}

	public long getPriceValId()
	{
		return priceValId;
	}

	public void setPriceValId(long priceValId)
	{
		this.priceValId = priceValId;
	}

	public boolean isFree()
	{
		return isFree;
	}

	public void setFree(boolean free)
	{
		isFree = free;
	}

	public int getRuntime()
	{
		return runtime;
	}

	public void setRuntime(int runtime)
	{
		this.runtime = runtime;
	}

	public int getAutoPushCount()
	{
		return autoPushCount;
	}

	public void setAutoPushCount(int autoPushCount)
	{
		this.autoPushCount = autoPushCount;
	}

	public int getAutoPushCountBonus()
	{
		return autoPushCountBonus;
	}

	public void setAutoPushCountBonus(int autoPushCountBonus)
	{
		this.autoPushCountBonus = autoPushCountBonus;
	}

	public float getPriceNetto()
	{
		return priceNetto;
	}

	public void setPriceNetto(float priceNetto)
	{
		this.priceNetto = priceNetto;
	}

	public float getPriceBrutto()
	{
		return priceBrutto;
	}

	public void setPriceBrutto(float priceBrutto)
	{
		this.priceBrutto = priceBrutto;
	}

	public float getVatValue()
	{
		return vatValue;
	}

	public void setVatValue(float vatValue)
	{
		this.vatValue = vatValue;
	}

	public float getPriceNormalNetto()
	{
		return priceNormalNetto;
	}

	public void setPriceNormalNetto(float priceNormalNetto)
	{
		this.priceNormalNetto = priceNormalNetto;
	}

	public float getPriceNormalBrutto()
	{
		return priceNormalBrutto;
	}

	public void setPriceNormalBrutto(float priceNormalBrutto)
	{
		this.priceNormalBrutto = priceNormalBrutto;
	}

	public float getVatNormalValue()
	{
		return vatNormalValue;
	}

	public void setVatNormalValue(float vatNormalValue)
	{
		this.vatNormalValue = vatNormalValue;
	}

	public String getPriceColour()
	{
		return priceColour;
	}

	public void setPriceColour(String priceColour)
	{
		this.priceColour = priceColour;
	}

	public String getHeadline()
	{
		return headline;
	}

	public void setHeadline(String headline)
	{
		this.headline = headline;
	}

	public String getHeadlineColour()
	{
		return headlineColour;
	}

	public void setHeadlineColour(String headlineColour)
	{
		this.headlineColour = headlineColour;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescriptionColour()
	{
		return descriptionColour;
	}

	public void setDescriptionColour(String descriptionColour)
	{
		this.descriptionColour = descriptionColour;
	}

	public String getBadge()
	{
		return badge;
	}

	public void setBadge(String badge)
	{
		this.badge = badge;
	}

	public UpsellModel()
	{

	}

	/**
	 * Copies every field one by one. The strings are shared references, which does no harm because
	 * String is immutable. A null model throws NullPointerException at the first read.
	 */
	public UpsellModel(UpsellModel model)
	{
		this.order = model.order;
		this.priceId = model.priceId;
		this.priceValId = model.priceValId;
		this.isFree = model.isFree;
		this.runtime = model.runtime;
		this.autoPushCount = model.autoPushCount;
		this.autoPushCountBonus = model.autoPushCountBonus;
		this.priceNetto = model.priceNetto;
		this.priceBrutto = model.priceBrutto;
		this.vatValue = model.vatValue;
		this.priceNormalNetto = model.priceNormalNetto;
		this.priceNormalBrutto = model.priceNormalBrutto;
		this.vatNormalValue = model.vatNormalValue;
		this.priceColour = model.priceColour;
		this.headline = model.headline;
		this.headlineColour = model.headlineColour;
		this.description = model.description;
		this.descriptionColour = model.descriptionColour;
		this.badge = model.badge;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The Parcel layout, in order, is one int, two longs, the free flag as one byte, three
		// ints, six floats and then six strings. The Parcel constructor must read exactly this
		// sequence, or every later field is decoded from the wrong bytes.
		dest.writeInt(this.order);
		dest.writeLong(this.priceId);
		dest.writeLong(this.priceValId);
		// True is written as 1 and false as 0; reading treats any nonzero byte as true.
		dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
		dest.writeInt(this.runtime);
		dest.writeInt(this.autoPushCount);
		dest.writeInt(this.autoPushCountBonus);
		dest.writeFloat(this.priceNetto);
		dest.writeFloat(this.priceBrutto);
		dest.writeFloat(this.vatValue);
		dest.writeFloat(this.priceNormalNetto);
		dest.writeFloat(this.priceNormalBrutto);
		dest.writeFloat(this.vatNormalValue);
		// Any of these strings may be null; writeString and readString keep a null as null.
		dest.writeString(this.priceColour);
		dest.writeString(this.headline);
		dest.writeString(this.headlineColour);
		dest.writeString(this.description);
		dest.writeString(this.descriptionColour);
		dest.writeString(this.badge);
	}

	/**
	 * Reads fields in the order writeToParcel wrote them. For example, swapping the reads of
	 * priceNetto and priceBrutto would silently exchange the two prices, because both are floats
	 * and nothing checks them.
	 */
	protected UpsellModel(Parcel in)
	{
		this.order = in.readInt();
		this.priceId = in.readLong();
		this.priceValId = in.readLong();
		this.isFree = in.readByte() != 0;
		this.runtime = in.readInt();
		this.autoPushCount = in.readInt();
		this.autoPushCountBonus = in.readInt();
		this.priceNetto = in.readFloat();
		this.priceBrutto = in.readFloat();
		this.vatValue = in.readFloat();
		this.priceNormalNetto = in.readFloat();
		this.priceNormalBrutto = in.readFloat();
		this.vatNormalValue = in.readFloat();
		this.priceColour = in.readString();
		this.headline = in.readString();
		this.headlineColour = in.readString();
		this.description = in.readString();
		this.descriptionColour = in.readString();
		this.badge = in.readString();
	}

	/**
	 * Android uses this creator to rebuild instances, including each element of the typed upsell
	 * list in UpsellOptionsModel.
	 */
	public static final Parcelable.Creator<UpsellModel> CREATOR = new Parcelable.Creator<UpsellModel>()
	{
		@Override
		public UpsellModel createFromParcel(Parcel source)
		{
			return new UpsellModel(source);
		}

		@Override
		public UpsellModel[] newArray(int size)
		{
			// Returns an array of the given size whose slots are all null.
			return new UpsellModel[size];
		}
	};
}
