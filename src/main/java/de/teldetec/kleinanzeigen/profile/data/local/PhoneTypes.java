/*
 * Fixed list of landline, mobile and fax phone types, each tied to a ContactItemModel type id,
 * with lookup by that id that falls back to landline.
 */
package de.teldetec.kleinanzeigen.profile.data.local;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.ArrayList;
import java.util.List;

public class PhoneTypes {

    public final static PhoneTypeModel DEFAULT_PHONE_TYPE = new PhoneTypeModel(R.drawable.ic_phone_type_landline, R.string.phone_type_landline, ContactItemModel.TYPE_ID_LAND_LINE);
    /**
     * Same instance as DEFAULT_PHONE_TYPE, so identity comparisons against either one match.
     */
    public static final PhoneTypeModel LANDLINE_PHONE_TYPE = DEFAULT_PHONE_TYPE;
    public final static PhoneTypeModel MOBILE_PHONE_TYPE = new PhoneTypeModel(R.drawable.ic_phone_type_mobile, R.string.phone_type_mobile, ContactItemModel.TYPE_ID_MOBILE_PHONE);

    public static final List<PhoneTypeModel> DEFAULT_PHONE_TYPES = new ArrayList<PhoneTypeModel>() {{
        add(DEFAULT_PHONE_TYPE);
        add(MOBILE_PHONE_TYPE);
        add(new PhoneTypeModel(R.drawable.ic_phone_type_fax, R.string.phone_type_fax, ContactItemModel.TYPE_ID_FAX));
    }};

    private PhoneTypes() {
    }

    /**
     * Scans DEFAULT_PHONE_TYPES in order and returns the first entry whose type id matches; an id
     * that matches none of the three entries returns the landline entry instead of null.
     */
    public static PhoneTypeModel getPhoneTypeById(int typeId) {
        for (int i = 0; i < DEFAULT_PHONE_TYPES.size(); i++) {
            PhoneTypeModel phoneType = DEFAULT_PHONE_TYPES.get(i);

            if (phoneType.getTypeId() == typeId) {
                return phoneType;
            }
        }

        return DEFAULT_PHONE_TYPE;
    }
}
