/*
 * Runs the contact data screen. It shows the stored email, a chosen phone number and an address,
 * and lets the user pick or add a phone number and edit the address. On continue it returns the
 * chosen contact and location. Contacts are read from PreferenceHelper and reloaded over the
 * network when its sync check says so; the load runs on an io thread, and the result is stored
 * with the current time before the picker opens. Calls are expected in this order: bindView,
 * onCreate, the user handlers, then onUnbindView, which clears the view and cancels a pending
 * load.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.AdvertiseScope;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseContactView;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.data.local.Countries;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodes;
import de.teldetec.kleinanzeigen.profile.data.local.PhoneTypeModel;
import de.teldetec.kleinanzeigen.profile.data.local.PhoneTypes;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@AdvertiseScope
public class AdvertiseContactPresenter {

    /**
     * A negative id cannot clash with contactItems indices, which start at 0 and serve as the
     * picker's action ids; selecting it clears the chosen contact.
     */
    private static final int NOT_SELECTED_ACTION_ID = -10;

    private final PreferenceHelper prefHelper;
    private final Formatter formatter;
    private final Analytics analytics;
    private final GetContactsUseCase getContactsUseCase;

    private AdvertiseContactView view;
    private ContactItemModel contact;
    private GeoInformationItemModel location;
    private boolean isHideContacts;
    private boolean isOnlyMobile;
    private boolean isHideLocation;
    /**
     * Picker action ids are indices into this list. It is replaced when contacts are reloaded and
     * appended to when a number is added, so ids are only meaningful for the list the picker was
     * built from.
     */
    private List<ContactItemModel> contactItems;
    private Subscription subscriptionGetContacts;
    private boolean isShowLocationError;

    @Inject
    AdvertiseContactPresenter(PreferenceHelper prefHelper, Formatter formatter, Analytics analytics,
                              GetContactsUseCase getContactsUseCase) {
        this.prefHelper = prefHelper;
        this.formatter = formatter;
        this.analytics = analytics;
        this.getContactsUseCase = getContactsUseCase;
    }

    public void bindView(AdvertiseContactView view) {
        this.view = view;
    }

    public void onCreate(Activity activity, ContactItemModel contact, GeoInformationItemModel location,
                         boolean isHideContacts, boolean isOnlyMobile, boolean isHideLocation, boolean isShowLocationError,
                         String trackPageName) {
        // The screen name is the caller's page name with a suffix, e.g. "Edit" becomes "Edit -
        // Contact Data".
        analytics.trackScreen(activity, trackPageName + " - Contact Data");

        this.contact = contact;
        this.location = location;
        this.isHideContacts = isHideContacts;
        this.isOnlyMobile = isOnlyMobile;
        this.isHideLocation = isHideLocation;
        this.isShowLocationError = isShowLocationError;
        // Cached contacts are loaded before anything is drawn, because the picker and
        // onPhoneNumberChange index into this list.
        contactItems = prefHelper.getAllContacts();

        updateEmail();
        view.displayPhoneNumberLabel(isOnlyMobile);
        updatePhoneNumber();
        updateAddress();
    }

    public void onUnbindView() {
        view = null;
        // Cancels an in-flight contact load, whose callbacks call the view that is now null.
        SubscriptionUtil.unsubscribe(subscriptionGetContacts);
    }

    public void onBackPressed() {
        view.close();
    }

    public void onOpenPhoneNumberClick() {
        // The sync check gets the current time: when it says a sync is due, contacts are fetched
        // first and the picker opens after; otherwise the picker opens straight away with the
        // cached list.
        if (prefHelper.isSyncContactsTime(System.currentTimeMillis())) {
            loadAllContacts();
        } else {
            openSelectPhoneNumber();
        }
    }

    public void onPhoneNumberChange(int position) {
        // -10 clears the phone number. Any other value is an index into contactItems.
        if (position == NOT_SELECTED_ACTION_ID) {
            contact = null;
        } else {
            ContactItemModel contactItemModel = contactItems.get(position);

            String phoneNumber = contactItemModel.getValue();
            // The contact's country is mapped to a full country code, because that is what the
            // format check expects.
            String fullCountryCode = Countries.getFullCountryCodeByTeldetecCountryCode(contactItemModel.getCountry());
            boolean isPhoneNumberValid = formatter.isPhoneNumberFormatValid(phoneNumber, fullCountryCode);
            // An invalid number shows a dialog and returns early, keeping the previous contact and
            // skipping the redraw.
            if (!isPhoneNumberValid) {
                view.showDialogPhoneNumberInvalidFormat();
                return;
            }
            contact = contactItemModel;
        }

        updatePhoneNumber();
    }

    public void onPhoneNumberAdd(ContactItemModel contactItemModel) {
        // When only mobile numbers are allowed, a non-mobile number gets a dialog and is not
        // selected. In both branches it is still added to the list and saved below.
        if (isOnlyMobile && contactItemModel.getTypeId() != PhoneTypes.MOBILE_PHONE_TYPE.getTypeId()) {
            String phoneNumberText = getPhoneText(contactItemModel.getCountry(), contactItemModel.getValue());
            view.showDialogNotMobilePhoneNumber(phoneNumberText);
        } else {
            contact = contactItemModel;

            updatePhoneNumber();
        }

        // The new number is appended and the whole list written back, so it shows up the next time
        // the picker opens.
        contactItems.add(contactItemModel);
        prefHelper.setAllContactsOnly(contactItems);
    }

    public void onAddPhoneNumberClick() {
        if (isOnlyMobile) {
            view.openAddMobilePhoneNumber();
        } else {
            view.openAddAnyPhoneNumber();
        }
    }

    public void onOpenAddressClick() {
        view.openEditAddress(location);
    }

    public void onAddressChange(GeoInformationItemModel location) {
        this.location = location;
        updateAddress();
    }

    public void onContinueClick() {
        // The address is required unless hidden. A missing or invalid location shows the error and
        // sends nothing, while a null contact is passed on as it is.
        if (!isHideLocation && (location == null || !location.isValid())) {
            view.showAddressError(true);
            return;
        }
        view.sendResult(contact, location);
    }

    private void loadAllContacts() {
        // The UI stays disabled with a progress indicator until onError or onNext turns them back.
        view.setUiEnabled(false);
        view.showProgress(true);

        // The request uses the stored authentication result and runs on the io scheduler. Results
        // are delivered on the main thread so the callbacks can touch the view.
        subscriptionGetContacts = getContactsUseCase.getContacts(prefHelper.getAuthenticateResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetContactsResultModel>() {
                    @Override
                    public void onCompleted() {
                        // Is not used.
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setUiEnabled(true);
                        view.showProgress(false);

                        // Only an ApiException supplies a user message; any other error reaches
                        // showError with a null title.
                        String errorTitle = null;
                        if (error instanceof ApiException) {
                            ApiException apiException = (ApiException) error;
                            errorTitle = apiException.getUserMessage();
                        }
                        view.showError(errorTitle);
                    }

                    @Override
                    public void onNext(GetContactsResultModel getContactsResult) {
                        view.setUiEnabled(true);
                        view.showProgress(false);

                        // The fetched list replaces the cached one and is saved with the current
                        // time. The picker is rebuilt right after, so its ids match the new
                        // indices.
                        contactItems = getContactsResult.getContactItems();
                        prefHelper.setContactPreferences(contactItems, System.currentTimeMillis());

                        openSelectPhoneNumber();
                    }
                });
    }

    private void updateEmail() {
        view.displayEmail(prefHelper.getLastContactEmail());
    }

    private void updatePhoneNumber() {
        // The section's visibility is set on every call; when contacts are hidden, nothing else is
        // drawn.
        view.showContacts(!isHideContacts);

        if (isHideContacts) {
            return;
        }

        if (contact == null) {
            // The empty placeholder gets isOnlyMobile, so it can reflect whether only mobile
            // numbers are accepted.
            view.displayPhoneNumberEmpty(isOnlyMobile);
        } else {
            PhoneTypeModel phoneType = PhoneTypes.getPhoneTypeById(contact.getTypeId());
            String phoneNumberText = getPhoneText(contact.getCountry(), contact.getValue());
            view.displayPhoneNumber(phoneType.getIconId(), phoneNumberText);
        }
    }

    private void updateAddress() {
        view.showAddress(!isHideLocation);

        if (isHideLocation) {
            return;
        }

        // A null location and an empty address text are handled the same way: show the
        // placeholder, with the error only if the caller asked for it. A non-empty address always
        // clears the error.
        if (location == null) {
            view.displayAddressEmpty();
            view.showAddressError(isShowLocationError);
        } else {
            String addressText = location.toString();
            if (TextUtils.isEmpty(addressText)) {
                view.displayAddressEmpty();
                view.showAddressError(isShowLocationError);
            } else {
                view.displayAddress(addressText);
                view.showAddressError(false);
            }
        }
    }

    private void openSelectPhoneNumber() {
        ArrayList<MenuSheetModel> items;
        // The mobile-only flag picks which contact types are offered; both lists start with the
        // "not defined" entry.
        if (isOnlyMobile) {
            items = getMobilePhoneNumbers(view.getResources());
        } else {
            items = getAllPhoneNumbers(view.getResources());
        }

        view.openSelectPhoneNumber(items);
    }

    private ArrayList<MenuSheetModel> getAllPhoneNumbers(Resources resources) {
        // Capacity is the contact count plus one for the "not defined" entry. Each menu id is the
        // contact's index in contactItems, not its place in this filtered list. For example,
        // contacts [fax, email, mobile] give ids -10, 0 and 2.
        ArrayList<MenuSheetModel> items = new ArrayList<>(contactItems.size() + 1);

        // Add the "not defined" entry.
        String itemTitle = resources.getString(R.string.advertise_contact_not_define);
        // The "not defined" entry is given icon id 0 and the reserved action id.
        MenuSheetModel item = new MenuSheetModel(itemTitle, 0, NOT_SELECTED_ACTION_ID);
        items.add(item);

        // Add phone numbers.
        for (int index = 0; index < contactItems.size(); index++) {
            ContactItemModel contactItem = contactItems.get(index);

            // Land lines, mobile phones and fax numbers only.
            if (ContactItemModel.TYPE_ID_LAND_LINE.equals(contactItem.getTypeId()) ||
                    ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItem.getTypeId()) ||
                    ContactItemModel.TYPE_ID_FAX.equals(contactItem.getTypeId())) {

                MenuSheetModel menuSheetModel = buildMenuSheetModel(contactItem, index);
                items.add(menuSheetModel);
            }
        }

        return items;
    }

    private ArrayList<MenuSheetModel> getMobilePhoneNumbers(Resources resources) {
        ArrayList<MenuSheetModel> items = new ArrayList<>(contactItems.size() + 1);

        // Add the "not defined" entry.
        String itemTitle = resources.getString(R.string.advertise_contact_not_define);
        MenuSheetModel item = new MenuSheetModel(itemTitle, 0, NOT_SELECTED_ACTION_ID);
        items.add(item);

        // Add phone numbers.
        for (int index = 0; index < contactItems.size(); index++) {
            ContactItemModel contactItem = contactItems.get(index);

            // Only mobile numbers are offered here, still keyed by their index in contactItems,
            // e.g. the only mobile at index 3 gets id 3.
            if (ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItem.getTypeId())) {
                MenuSheetModel menuSheetModel = buildMenuSheetModel(contactItem, index);
                items.add(menuSheetModel);
            }
        }

        return items;
    }

    /**
     * The title is the formatted number and the icon comes from the phone type; verified numbers
     * also get a verified-status description in its colour.
     */
    private MenuSheetModel buildMenuSheetModel(ContactItemModel contactItem, int index) {
        String itemTitle = getPhoneText(contactItem.getCountry(), contactItem.getValue());
        MenuSheetModel menuSheetModel = new MenuSheetModel(itemTitle,
                PhoneTypes.getPhoneTypeById(contactItem.getTypeId()).getIconId(), index);
        if (contactItem.isVerified()) {
            menuSheetModel.initDescription(R.string.advertise_contact_verified_status, R.color.d03_verified_status);
        }
        return menuSheetModel;
    }

    /**
     * Fills the settings phone format string with the dialling code looked up from the country
     * code and the raw number.
     */
    private String getPhoneText(String countryCode, String phoneNumber) {
        return view.getResources().getString(R.string.settings_phone_number_format,
                CountryCodes.getCodeByCountry(countryCode).getCode(), phoneNumber);
    }
}
