/*
 * Contract for the ad contact screen: it displays or opens editors for the phone number, email and
 * address, reports invalid or non-mobile numbers, toggles progress and input, and hands the chosen
 * contact and address back through sendResult.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import java.util.ArrayList;

public interface AdvertiseContactView {

    void showError(String msg);

    void openAddMobilePhoneNumber();

    void openSelectPhoneNumber(ArrayList<MenuSheetModel> menuSheetModels);

    void openEditAddress(GeoInformationItemModel address);

    /**
     * Takes the contact id alongside the number, so the view always receives both values together.
     */
    void displayPhoneNumber(int userContactId, String phoneNumber);

    void openAddAnyPhoneNumber();

    void displayPhoneNumberLabel(boolean show);

    void displayEmail(String email);

    void displayAddress(String address);

    void displayAddressEmpty();

    void displayPhoneNumberEmpty(boolean hideFromAdvert);

    /**
     * Delivers the contact and the address in a single call, so they are handed over as a pair.
     */
    void sendResult(ContactItemModel contactModel,
                    GeoInformationItemModel address);

    void close();

    void showProgress(boolean show);

    void setUiEnabled(boolean enabled);

    void showAddress(boolean visible);

    void showAddressError(boolean visible);

    void showContacts(boolean visible);

    void showDialogPhoneNumberInvalidFormat();

    void showDialogNotMobilePhoneNumber(String notMobilePhoneNumber);

    /**
     * Exposes the view's Android Resources, so callers can resolve resource values through the
     * view.
     */
    Resources getResources();
}
