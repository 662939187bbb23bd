/*
 * Defines the selectable phone number kinds and resolves a numeric type id back to one of them.
 * ALL_TYPES lists landline, mobile and fax in that order. findByTypeId scans the list in that
 * order and falls back to landline when no entry matches.
 */
package app.country;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;

public final class PhoneTypes
{
	public static final PhoneTypeEntry LANDLINE = new PhoneTypeEntry(
			R.drawable.ic_phone_type_landline, R.string.phone_type_landline, ContactItemModel.TYPE_ID_LAND_LINE);
	/**
	 * Relies on LANDLINE being initialised just above; moving this line higher would leave DEFAULT
	 * null.
	 */
	public static final PhoneTypeEntry DEFAULT = LANDLINE;
	public static final PhoneTypeEntry MOBILE = new PhoneTypeEntry(
			R.drawable.ic_phone_type_mobile, R.string.phone_type_mobile, ContactItemModel.TYPE_ID_MOBILE_PHONE);

	public static final ArrayList<PhoneTypeEntry> ALL_TYPES = new ArrayList<PhoneTypeEntry>()
	{
		{
			add(PhoneTypes.LANDLINE);
			add(PhoneTypes.MOBILE);
			add(new PhoneTypeEntry(R.drawable.ic_phone_type_fax, R.string.phone_type_fax, ContactItemModel.TYPE_ID_FAX));
		}
	};

	public static PhoneTypeEntry findByTypeId(int typeId)
	{
		for (int i = 0; i < PhoneTypes.ALL_TYPES.size(); i++)
		{
			final PhoneTypeEntry entry = PhoneTypes.ALL_TYPES.get(i);
			if (entry.typeId == typeId)
			{
				return entry;
			}
		}

		return DEFAULT;
	}
}
