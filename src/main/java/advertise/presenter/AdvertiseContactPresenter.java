/*
 * Drives the phone-number and address sections of a contact screen. It builds the phone-number
 * picker sheet from the contacts list. It also fills the activity's phoneNumberItems and
 * addressItems lists with a single entry each and sets their visibility and error markers. The
 * methods read selectedContact, address, contacts and the four flags on each call, so these must
 * be assigned before showMenuSheet, updateAddress or updateContact runs.
 */
package advertise.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import account2.PasswordRepository;
import app.address.Address2;
import app.contacts2.PreferenceStore;
import app.country.DialCodeRegistry;
import app.country.PhoneTypes;
import app.dialog.MenuSheetDialog;
import app.menusheet.MenuSheetItem;
import app.resources.ResourcesProvider;
import app.status.StatusResult;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import java.util.ArrayList;
import java.util.List;

public final class AdvertiseContactPresenter {
    public final PreferenceStore config;
    public final PhoneLinkifier validator;
    public final AnalyticsTracker tracker;
    public final PasswordRepository settings;

    /**
     * Must be set before any method runs, because formatPhoneNumber takes its Resources from it.
     * showMenuSheet, updateAddress and updateContact also cast it to AdvertiseContactActivity, so
     * any other ResourcesProvider here throws ClassCastException.
     */
    public ResourcesProvider view;

    public ContactItemModel selectedContact;
    public Address2 address;
    public List<ContactItemModel> contacts;
    /**
     * When true, the picker lists only mobile entries and the empty-phone row uses the MOBILE
     * type. When false, land line, mobile and fax entries are listed and the empty row uses
     * DEFAULT.
     */
    public boolean mobileOnly;
    public boolean phoneHidden;
    public boolean addressHidden;
    /**
     * Only decides whether the address error shows while there is no address text; a non-empty
     * address always hides the error.
     */
    public boolean addressEnabled;
    public vo.g_2 listener;

    public AdvertiseContactPresenter(PreferenceStore config, PhoneLinkifier validator, AnalyticsTracker tracker, PasswordRepository settings) {
        this.config = config;
        this.validator = validator;
        this.tracker = tracker;
        this.settings = settings;
    }

    /**
     * The id is passed through unchanged and becomes the row's id. Verified contacts also get the
     * verified label and colour.
     */
    public final MenuSheetItem createItem(ContactItemModel contactItem, int id) {
        int typeId = Integer.valueOf(contactItem.getTypeId());
        String number = formatPhoneNumber(contactItem.getCountry(), contactItem.getValue());

        PhoneTypes type = PhoneTypes.findByTypeId(typeId);
        MenuSheetItem item = new MenuSheetItem(number, type.typeId, id);

        if (contactItem.isVerified()) {
            item.textRes = R.string.advertise_contact_verified_status;
            item.colorRes = R.color.d03_verified_status;
        }

        return item;
    }

    /**
     * Looks up the country's dial code, then inserts it and the raw value into the
     * settings_phone_number_format string, so the final layout comes from that resource.
     */
    public final String formatPhoneNumber(String country, String value) {
        int dialcode = DialCodeRegistry.getDialCodeCountry(country).dialCode;
        Resources r = view.getResources();

        return r.getString(R.string.settings_phone_number_format, dialcode, value);
    }

    public final void showMenuSheet() {
        ArrayList<MenuSheetItem> items;
        if (mobileOnly) {
            Resources resources = view.getResources();
            // Sized for every contact plus the leading not-defined row. That row carries id -10, a
            // value no contact index can take, since indices start at 0.
            items = new ArrayList<>(contacts.size() + 1);
            items.add(new MenuSheetItem(resources.getString(R.string.advertise_contact_not_define), 0, -10));

            for (int i = 0; i < contacts.size(); i++) {

                ContactItemModel contactItem = contacts.get(i);
                if (!ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItem.getTypeId())) {
                    continue;
                }

                // The row id is the contact's index in contacts, not its position in items, so
                // skipped entries leave gaps. With contacts [fax, mobile] and mobileOnly set,
                // items become the not-defined row (-10) and the mobile row (1).
                items.add(createItem(contactItem, i));
            }
        } else {
            Resources resources = view.getResources();
            items = new ArrayList<>(contacts.size() + 1);
            items.add(new MenuSheetItem(resources.getString(R.string.advertise_contact_not_define), 0, -10));

            for (int i = 0; i < contacts.size(); i++) {

                ContactItemModel contactItem = contacts.get(i);
                if (!ContactItemModel.TYPE_ID_LAND_LINE.equals(contactItem.getTypeId()) &&
                        !ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItem.getTypeId()) &&
                        !ContactItemModel.TYPE_ID_FAX.equals(contactItem.getTypeId())) {
                    continue;
                }

                items.add(createItem(contactItem, i));
            }
        }

        AdvertiseContactActivity activity = (AdvertiseContactActivity) this.view;
        String title = activity.getString(R.string.advertise_contact_title_phone_number);
        MenuSheetDialog dialog = new MenuSheetDialog();
        Bundle args = new Bundle();
        args.putString(MenuSheet.TAG_KEY, "MenuSheetPhoneNumber");
        args.putParcelableArrayList(MenuSheet.DATA_KEY, items);
        args.putString(MenuSheet.TITLE_KEY, title);
        dialog.setArguments(args);
        dialog.showSheet(activity.getSupportFragmentManager(), "MenuSheet");
    }

    /**
     * Visibility is applied before the early return, so a hidden address section keeps its
     * previous rows untouched.
     */
    public final void updateAddress() {
        ((AdvertiseContactActivity) this.view).setAddressVisible(!addressHidden);
        if (addressHidden) {
            return;
        }

        // A null address and one whose toString is empty are handled alike. The list is cleared
        // and gets a single not-defined row with the address icon, and the error shows only if
        // addressEnabled is true.
        if (this.address == null) {
            boolean showError = addressEnabled;
            AdvertiseContactActivity despatcher = (AdvertiseContactActivity) this.view;
            String stringValue = despatcher.getString(R.string.advertise_contact_not_define);
            despatcher.addressItems.clear();
            despatcher.addressItems.add(new StatusResult(R.drawable.ic_address, stringValue));
            ((AdvertiseContactActivity) this.view).setAddressErrorVisible(showError);

        } else {
            String addressText = this.address.toString();
            if(TextUtils.isEmpty(addressText)) {
                boolean showError = addressEnabled;
                AdvertiseContactActivity despatcher = (AdvertiseContactActivity) this.view;
                String stringValue = despatcher.getString(R.string.advertise_contact_not_define);
                despatcher.addressItems.clear();
                despatcher.addressItems.add(new StatusResult(R.drawable.ic_address, stringValue));
                ((AdvertiseContactActivity) this.view).setAddressErrorVisible(showError);

            } else {
                AdvertiseContactActivity despatcher = (AdvertiseContactActivity) this.view;
                despatcher.addressItems.clear();
                despatcher.addressItems.add(new StatusResult(R.drawable.ic_address, addressText));
                ((AdvertiseContactActivity) this.view).setAddressErrorVisible(false);
            }
        }
    }

    /**
     * As in updateAddress, visibility is applied before the hidden check, so a hidden phone
     * section keeps its old row.
     */
    public final void updateContact() {
        ((AdvertiseContactActivity) this.view).setPhoneNumberVisible(!phoneHidden);
        if (phoneHidden) {
            return;
        }

        if (this.selectedContact == null) {
            boolean mobileOnly = this.mobileOnly;
            AdvertiseContactActivity despatcher = (AdvertiseContactActivity) this.view;
            int type = mobileOnly ? PhoneTypes.MOBILE.typeId : PhoneTypes.DEFAULT.typeId;
            String stringValue = despatcher.getString(R.string.advertise_contact_not_define);
            despatcher.phoneNumberItems.clear();
            despatcher.phoneNumberItems.add(new StatusResult(type, stringValue));

        } else {
            // Uses the same formatting as the picker rows, so the selected number reads exactly as
            // it did in the sheet.
            PhoneTypes type = PhoneTypes.findByTypeId(this.selectedContact.getTypeId());
            String phoneNumber = formatPhoneNumber(this.selectedContact.getCountry(), this.selectedContact.getValue());
            AdvertiseContactActivity despatcher = (AdvertiseContactActivity) this.view;
            despatcher.phoneNumberItems.clear();
            despatcher.phoneNumberItems.add(new StatusResult(type.typeId, phoneNumber));
        }
    }
}
